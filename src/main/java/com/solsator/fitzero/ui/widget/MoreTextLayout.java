/*
 * Lays out two TextViews, built in code, inside a RelativeLayout: a main label at the left and a
 * second label at the right, both vertically centred. Their text, pixel size and colours come from
 * the SubTextLayout attributes read in the constructor. The setters change only the views
 * afterwards.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;

public class MoreTextLayout extends RelativeLayout {

    private String mainText;
    private String moreText;
    protected float mainTextSize;
    protected float moreTextSize;
    protected ColorStateList mainTextColor;
    protected ColorStateList moreTextColor;
    private TextView mainTextView;
    private TextView moreTextView;

    public MoreTextLayout(Context context) {
        this(context, null);
    }

    public MoreTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indexes follow the SubTextLayout styleable; index 4 is not read here.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SubTextLayout);
        mainText = ta.getString(0);
        moreText = ta.getString(1);
        // A missing size falls back to 0 px, and a missing colour to null.
        mainTextSize = ta.getDimensionPixelOffset(2, 0);
        moreTextSize = ta.getDimensionPixelOffset(3, 0);
        mainTextColor = ta.getColorStateList(5);
        moreTextColor = ta.getColorStateList(6);
        ta.recycle();

        initTextViews();
    }

    private void initTextViews() {
        mainTextView = new TextView(getContext());
        mainTextView.setText(mainText);
        mainTextView.setTextColor(mainTextColor);
        // Sizes are already in pixels from getDimensionPixelOffset, so COMPLEX_UNIT_PX keeps them
        // from being scaled again.
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(CENTER_VERTICAL, TRUE);
        addView(mainTextView, layoutParams1);

        moreTextView = new TextView(getContext());
        moreTextView.setText(moreText);
        moreTextView.setTextColor(moreTextColor);
        moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, moreTextSize);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(CENTER_VERTICAL, TRUE);
        // Pinned to the parent's right edge, independent of where the main label sits.
        layoutParams2.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(moreTextView, layoutParams2);
    }

    public void setMainText(String mainText) {
        // Updates the view only; the mainText field keeps the attribute value.
        mainTextView.setText(mainText);
    }

    public void setMainText(@StringRes int resId) {
        mainTextView.setText(resId);
    }

    public void setMoreText(String moreText) {
        moreTextView.setText(moreText);
    }

    public void setMoreText(@StringRes int resId) {
        moreTextView.setText(resId);
    }
}

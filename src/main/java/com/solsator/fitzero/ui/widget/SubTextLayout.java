/*
 * Shows a main line of text with a sub line, inflated from the layout that getLayoutId returns, so
 * a subclass can supply a different layout. Text, size, colour, typeface, a top icon and spacing
 * are read from XML attributes. init runs from the constructor, so an overridden getLayoutId runs
 * before the subclass's own fields are set. Selection state is passed down to both texts. When
 * font padding is off, onLayout trims the main text's height once, after its first non-zero
 * layout, to its baseline plus a fifth of the font descent.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.FontUtils;

public class SubTextLayout extends FrameLayout {

    protected TextView mFirstTextView;
    protected TextView mSecondTextView;
    protected ColorStateList mMainTextColor;
    protected ColorStateList mSubTextColor;
    /**
     * Top padding of the sub text; defaults to the top padding the inflated layout gives it.
     */
    protected int mSubPadding;

    protected float mMainTextSize;
    protected float mSubTextSize;

    private View mRootView;

    /**
     * Defaults to true; false also adds a fixed 10 px vertical padding and enables the height trim
     * in onLayout.
     */
    private boolean mIncludeFontPadding;
    /**
     * Main text height recorded on the first usable layout; once it is non-zero, the trim is never
     * redone.
     */
    private int mHeight;

    public SubTextLayout(Context context) {
        this(context, null);
    }

    public SubTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    protected int getLayoutId() {
        return R.layout.layout_default_two_line_text;
    }

    @SuppressWarnings("ResourceType")
    protected void init(AttributeSet attrs) {
        // Inflated without attaching so it can be added with its own params: full width, wrapped
        // height, centred vertically.
        mRootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(mRootView, params);

        // These ids must exist in the layout from getLayoutId; otherwise the fields stay null and
        // later calls throw.
        mFirstTextView = (TextView) findViewById(R.id.tv_first);
        mSecondTextView = (TextView) findViewById(R.id.tv_second);

        String mainText = "";
        String secondText = "";
        int style = Typeface.NORMAL;
        String fontName = "";
        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.SubTextLayout);
            // getString gives null for an unset attribute, and setText then shows an empty line.
            mainText = t.getString(0);
            secondText = t.getString(8);
            // 0 means unset and keeps the layout's own size, as the checks after the attribute
            // block show.
            mMainTextSize = t.getDimensionPixelOffset(7, 0);
            mSubTextSize = t.getDimensionPixelOffset(11, 0);
            mSubPadding =
                    t.getDimensionPixelOffset(10, mSecondTextView.getPaddingTop());
            mMainTextColor = t.getColorStateList(2);
            mSubTextColor = t.getColorStateList(9);
            fontName = t.getString(5);
            boolean mainTextBold = t.getBoolean(1, false);
            style = mainTextBold ? Typeface.BOLD : Typeface.NORMAL;
            Drawable drawable = t.getDrawable(4);
            setMainTextViewTopDrawable(drawable);
            int padding = t.getDimensionPixelOffset(3, 0);
            mFirstTextView.setCompoundDrawablePadding(padding);
            mIncludeFontPadding = t.getBoolean(6, true);
            mFirstTextView.setIncludeFontPadding(mIncludeFontPadding);

            if (!mIncludeFontPadding) {
                // Raw pixels, so the gap does not scale with screen density.
                mFirstTextView.setPadding(0, 10, 0, 10);
            }
            t.recycle();
        }

        // With no font name, the default family is used but the bold style is still applied.
        if (!TextUtils.isEmpty(fontName)) {
            Typeface typeface = FontUtils.getTypeface(getContext(), fontName);
            mFirstTextView.setTypeface(typeface, style);
        } else {
            mFirstTextView.setTypeface(null, style);
        }

        mFirstTextView.setText(mainText);
        if (mMainTextSize > 0) mFirstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMainTextSize);
        if (mMainTextColor != null) mFirstTextView.setTextColor(mMainTextColor);

        mSecondTextView.setText(secondText);
        if (mSubTextSize > 0) mSecondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTextSize);
        // Always applied, so it sets the layout's left, right and bottom padding on the sub text
        // to 0.
        mSecondTextView.setPadding(0, mSubPadding, 0, 0);
        if (mSubTextColor != null) mSecondTextView.setTextColor(mSubTextColor);

    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        mFirstTextView.setSelected(selected);
        mSecondTextView.setSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // If the height is still 0, this is retried on each layout until a positive height
        // appears.
        if (!mIncludeFontPadding && mHeight == 0) {
            int height = mFirstTextView.getHeight();
            if (mHeight != height && height > 0) {
                mHeight = height;
                float descent = mFirstTextView.getPaint().getFontMetricsInt().descent;
                // E.g. baseline 40 px and descent 10 give a height of 42; the new height applies
                // the next time the view is measured.
                mFirstTextView.getLayoutParams().height =
                        (int) (mFirstTextView.getBaseline() + descent * 0.2f);
            }
        }
    }

    public String getFirstText() {
        // Reads the same view as getMainText but returns a String.
        return mFirstTextView.getText().toString();
    }

    public void setMainTextSize(int mainTextSize) {
        this.mMainTextSize = mainTextSize;
        mFirstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mMainTextSize);
    }

    public void setSubTextSize(float subTextSize) {
        this.mSubTextSize = subTextSize;
        mSecondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTextSize);
    }

    public void setSubPadding(int subPadding) {
        this.mSubPadding = subPadding;
        mSecondTextView.setPadding(0, mSubPadding, 0, 0);
    }

    public void setMainText(String text) {
        mFirstTextView.setText(text);
    }

    public void setSubText(String text) {
        mSecondTextView.setText(text);
    }

    public void setSubText(@StringRes int resId) {
        mSecondTextView.setText(resId);
    }

    public void setMainTextViewTopDrawable(@DrawableRes int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        setMainTextViewTopDrawable(drawable);
    }

    /**
     * Bounds are set to the intrinsic size because setCompoundDrawables uses the bounds as given;
     * null leaves any existing icon in place.
     */
    private void setMainTextViewTopDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mFirstTextView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    public CharSequence getMainText() {
        return mFirstTextView.getText();
    }

    public void setMainText(@StringRes int resId) {
        mFirstTextView.setText(resId);
    }
}

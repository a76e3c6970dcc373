/*
 * Lays out a fixed-size horizontal pill button that holds an icon followed by a label, and leaves
 * click handling and default content to subclasses. The constructor styles the container and
 * registers the view as its own click listener. It then creates both children, asking the subclass
 * for default icon and text resources; a zero resource leaves that child empty. Subclasses change
 * the children later through the protected fields. Measuring keeps an exact size from the parent
 * and otherwise falls back to the button dimensions from resources.
 */
package com.solsator.fitzero.ui.widget.button;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

/**
 * 椭圆形带加号的按钮基类.
 */
public abstract class BaseEllipticalPlusButton extends LinearLayout implements View.OnClickListener {

    /**
     * Fallback size in pixels, read from dimension resources and used by onMeasure whenever the
     * parent does not give an exact size.
     */
    private int mWidth;
    private int mHeight;

    protected ImageView mIconView;
    protected TextView mTextView;

    public BaseEllipticalPlusButton(Context context) {
        this(context, null);
    }

    public BaseEllipticalPlusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEllipticalPlusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styling runs first, then initChildViews calls the abstract getters before any subclass
        // constructor body runs, so their results must not depend on subclass fields.
        initStyle(context);
        initChildViews(getContext());
    }

    public abstract @DrawableRes
    int getDefaultIconResId();
    public abstract @StringRes int getDefaultTextResId();

    private void initStyle(Context context) {
        mWidth = context.getResources().getDimensionPixelOffset(R.dimen.operation_btn_width);
        mHeight = context.getResources().getDimensionPixelOffset(R.dimen.operation_bth_height);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.selector_round_corner_red_wireframe);
        setOnClickListener(this);
    }

    private void initChildViews(Context context) {
        mIconView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 4dp right margin separates the icon from the label.
        params.setMargins(0,0, DisplayUtils.dp2px(4), 0);

        if (getDefaultIconResId() != 0) {
            mIconView.setBackgroundResource(getDefaultIconResId());
        }
        addView(mIconView, params);

        mTextView = new TextView(context);
        mTextView.setTextColor(getResources().getColorStateList(R.color.selector_red_wireframe_text_color));
        mTextView.setTextSize(13);
        if (getDefaultTextResId() != 0) {
            mTextView.setText(getDefaultTextResId());
        }
        addView(mTextView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children; the setMeasuredDimension below replaces only this
        // view's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width, height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            // For AT_MOST and UNSPECIFIED, for example wrap_content, the resource width is used
            // even when the parent offers less.
            width = mWidth;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = mHeight;
        }

        setMeasuredDimension(width, height);
    }



}

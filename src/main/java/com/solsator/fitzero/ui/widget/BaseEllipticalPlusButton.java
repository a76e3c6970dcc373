/*
 * Builds a horizontal, centred button from an icon followed by a text label, both created in code
 * during construction over a selector background. Subclasses pick the icon and label through the
 * two abstract resource getters. Subclasses must also supply onClick, because the view registers
 * itself as its own click listener. onMeasure keeps the child measurement LinearLayout does, then
 * reports either the exact size the parent imposes or fixed default dimensions read from
 * resources.
 */
package com.solsator.fitzero.ui.widget;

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

public abstract class BaseEllipticalPlusButton extends LinearLayout implements View.OnClickListener {

    protected ImageView mIvIcon;
    protected TextView mTvText;

    private int mDefaultWidth;
    private int mDefaultHeight;

    public BaseEllipticalPlusButton(Context context) {
        this(context, null);
    }

    public BaseEllipticalPlusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEllipticalPlusButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSelf(context);
        initChildView(getContext());
    }

    private void initSelf(Context context) {
        mDefaultWidth = context.getResources().getDimensionPixelOffset(R.dimen.operation_btn_width);
        mDefaultHeight = context.getResources().getDimensionPixelOffset(R.dimen.operation_bth_height);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.selector_round_corner_red_wireframe);

        // Clicks anywhere on the layout reach this object's onClick, which a concrete subclass has
        // to implement.
        setOnClickListener(this);
    }

    private void initChildView(Context context) {
        mIvIcon = new ImageView(context);
        LayoutParams imageLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageLayoutParams.setMargins(0, 0, DisplayUtils.dp2px(getContext(), 4), 0);

        // The abstract getters run inside the base constructor, before subclass fields are
        // assigned, so implementations should return constant ids; 0 means no icon and skips
        // setting a background.
        if (this.getDefaultIconResId() != 0) {
            mIvIcon.setBackgroundResource(this.getDefaultIconResId());
        }
        addView(mIvIcon, imageLayoutParams);

        mTvText = new TextView(context);
        mTvText.setTextColor(getResources().getColorStateList(R.color.selector_red_wireframe_text_color));
        mTvText.setTextSize(13);
        // A text id of 0 leaves the label empty.
        if (getDefaultTextResId() != 0) {
            mTvText.setText(getDefaultTextResId());
        }
        addView(mTvText);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still measures the icon and label children; only this view's own final size is
        // replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int width;
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            width = mDefaultWidth;
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            height = mDefaultHeight;
        }

        setMeasuredDimension(width, height);
    }

    @DrawableRes
    public abstract int getDefaultIconResId();

    @StringRes
    public abstract int getDefaultTextResId();
}

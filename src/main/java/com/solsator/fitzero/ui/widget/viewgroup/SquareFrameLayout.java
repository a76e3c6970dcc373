/*
 * A FrameLayout that is always square, with its side taken from the width it is offered.
 */
package com.solsator.fitzero.ui.widget.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 按照宽度计算是一个正方形
 */
public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        this(context,null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        this (context, attrs,0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; a width spec of size 300 turns into an EXACTLY 300 spec for
        // both dimensions, so children get a 300 by 300 frame.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec
                .getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY);
        super.onMeasure(measureSpec, measureSpec);
    }
}

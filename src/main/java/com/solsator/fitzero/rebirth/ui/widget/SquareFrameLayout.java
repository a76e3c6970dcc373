/*
 * A FrameLayout that passes its width spec in place of the height spec, so it is measured as a
 * square as wide as the parent allows.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 宽高相等的正方形布局，通过重新测量子VIEW宽高
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        this(context, null);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, an exact 300px width spec measures the view and its children at 300 by 300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

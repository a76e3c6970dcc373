package com.solsator.fitzero.ui.widget.viewgroup.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import com.solsator.fitzero.ui.widget.NonScrolledViewPager;

/**
 * The same pager as NonScrolledViewPager under the name the newer screens use.
 */
public class NonSwipeableViewPager extends NonScrolledViewPager {

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

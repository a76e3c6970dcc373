/*
 * On each nested pre-scroll of the explore app bar, this behavior turns the bar's offset into a
 * collapse fraction. It uses that fraction to resize the tab layout and to shrink and fade an
 * icon. Any other app bar gets only the default AppBarLayout behavior.
 */
package com.solsator.fitzero.util.clazz;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;

public class TitleBehavior extends AppBarLayout.Behavior {

    private static final float FACTOR = 1.5f;
    private static final float MAX_ALPHA = 1f;
    private static final float MIN_SCALE = 0.6f;
    /**
     * The tab layout's first measured height, read once while still 0 and then used as the lowest
     * height allowed.
     */
    private int mOriginHeight;

    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // explore tab
        if (child.getId() == R.id.appbar_explore) {
            // getY is the negative offset, so f runs from 0 when expanded to 1 when collapsed; Y
            // -150 with a 300 range gives 0.5.
            float f = -child.getY() / child.getTotalScrollRange();

            View tabLayout = child.findViewById(R.id.tl_explore_tab);
            View titleBar = child.findViewById(R.id.tb_explore_title_bar);
            if (titleBar != null) {
                int height = titleBar.getHeight();
                if (tabLayout != null) {
                    if (mOriginHeight == 0) {
                        mOriginHeight = tabLayout.getHeight();
                    }
                    // With a 200 px title bar and f 0.5 the result is 100, but it never drops
                    // below the cached original tab height.
                    height = Math.max((int) (height * f), mOriginHeight);
                    ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
                    params.height = height;
                    tabLayout.setLayoutParams(params);
                }
            }

            View iv = child.findViewById(R.id.iv_icon);
            if (iv != null) {
                // Scale is 1 - f, floored at 0.6. Alpha falls 1.5 times as fast, so it reaches 0
                // at two thirds collapsed.
                float scale = Math.max(MAX_ALPHA - f, MIN_SCALE);
                iv.setScaleX(scale);
                iv.setScaleY(scale);
                iv.setAlpha(MAX_ALPHA - f * FACTOR);
            }
        }

    }
}

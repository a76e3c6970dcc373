/*
 * Animates the explore app bar on scroll: after the default handling, each nested pre-scroll turns
 * the bar's offset into a collapse fraction that stretches the tab row and shrinks and fades the
 * icon.
 */
package com.solsator.fitzero.common.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;

/**
 * 探索标题上滑渐渐隐藏动画
 */
public class TitleBehavior extends AppBarLayout.Behavior {
    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 means not measured yet, so it is read again until nonzero.
     */
    private int tabMinHeight;

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (child.getId() != R.id.appbar_explore) return;

        // getY runs from 0 when expanded to minus the scroll range when collapsed, so y = -150
        // with a range of 300 gives 0.5.
        float percent = -child.getY() / child.getTotalScrollRange();
        View tabLayout = child.findViewById(R.id.tl_explore_tab);
        View titleBar = child.findViewById(R.id.tb_explore_title_bar);
        if (titleBar != null) {
            int titleBarHeight = titleBar.getHeight();
            if (tabLayout != null) {
                if (this.tabMinHeight == 0) {
                    this.tabMinHeight = tabLayout.getHeight();
                }
                // E.g. a 200px title bar at 0.5 gives 100px, never below the cached minimum.
                int tabLayoutHeight = Math.max((int) (titleBarHeight * percent), this.tabMinHeight);
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.height = tabLayoutHeight;
                tabLayout.setLayoutParams(layoutParams);
            }
        }

        View icon = child.findViewById(R.id.iv_icon);
        if (icon != null) {
            // Scale falls with collapse but holds at 0.6 from 0.4 on; alpha drops 1.5 times as
            // fast, reaching 0 at two thirds.
            float iconScale = Math.max(1 - percent, MIN_SCALE);
            icon.setScaleX(iconScale);
            icon.setScaleY(iconScale);

            icon.setAlpha(1 - percent * ALPHA_FACTOR);
        }
    }

    private static final float MIN_SCALE = 0.6f;
    private static final float ALPHA_FACTOR = 1.5f;
    private static final float MAX_SCALE = 1f;
}

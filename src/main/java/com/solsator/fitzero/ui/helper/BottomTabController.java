package com.solsator.fitzero.ui.helper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Keeps the main screen's bottom tab bar and its pager in step: a tap on the bar's n-th button
 * shows page n, and setCurrentTab(n) shows page n and checks the n-th button.
 */
public class BottomTabController {

    private final RadioGroup mTabBar;
    private final ViewPager mPager;

    public BottomTabController(RadioGroup tabBar, ViewPager pager) {
        mTabBar = tabBar;
        mPager = pager;
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int tab = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(tab);
                }
            });
        }
        setCurrentTab(pager.getCurrentItem());
    }

    public int getCurrentTab() {
        return mPager.getCurrentItem();
    }

    public void setCurrentTab(int tab) {
        mPager.setCurrentItem(tab, false);
        View button = mTabBar.getChildAt(tab);
        if (button != null && mTabBar.getCheckedRadioButtonId() != button.getId()) {
            mTabBar.check(button.getId());
        }
    }
}

/*
 * Base screen showing a title bar above a tab strip and a swipeable pager whose pages come from a
 * FragmentPagerAdapter supplied by the subclass. onCreate inflates the shared layout, binds the
 * three views, runs the unsubscribeAll hook and then wires pager, adapter and tabs in setupTabs.
 * Page selections go to the NBS trace engine, and each time the window gains focus the current
 * page's item is passed to PageTracker. Views are unbound in onDestroy.
 */
package com.solsator.fitzero.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.tracking.PageTracker;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.solsator.fitzero.ui.widget.TitleBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class MoreTabBaseActivity extends BaseActivity implements ViewPager.OnPageChangeListener  {

    @Bind(R.id.tb_more_tab_title_bar)
    protected TitleBar mTbMoreTabTitleBar;
    @Bind(R.id.tl_more_tab_tab)
    protected TabLayout mTlMoreTabTab;
    @Bind(R.id.vp_more_tab_pager)
    protected ViewPager mVpMoreTabPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_more_tab_base);
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; setupTabs below would otherwise meet null fields.
        ButterKnife.bind(this);

        unsubscribeAll();
        setupTabs();
    }

    protected void unsubscribeAll() {}

    /**
     * Overrides must call super, since the listener, the adapter and the tab link are only set up
     * here.
     */
    @CallSuper
    protected void setupTabs() {
        mVpMoreTabPager.addOnPageChangeListener(this);
        mVpMoreTabPager.setAdapter(createAdapter());
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set on the line before.
        mTlMoreTabTab.setupWithViewPager(mVpMoreTabPager);
        TabTextView.setUpTabTextView(mTlMoreTabTab);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    protected abstract FragmentPagerAdapter createAdapter();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The null check covers focus changes after unbind. The cast holds because the adapter
        // came from createAdapter; with current item 1, what getItem(1) returns for the second tab
        // is tracked.
        if (hasFocus && mVpMoreTabPager != null) {
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) mVpMoreTabPager.getAdapter();
            PageTracker.trackPage(adapter.getItem(mVpMoreTabPager.getCurrentItem()));
        }
    }
}

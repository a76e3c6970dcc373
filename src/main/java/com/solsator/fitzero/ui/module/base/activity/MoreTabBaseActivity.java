/*
 * Base screen with a title bar, a tab strip and a fragment pager. onCreate sets the layout and a
 * white window background, binds the views and registers on the event bus. It then runs the
 * initTitleBar hook, and initViewPager installs the adapter from createPagerAdapter and links the
 * tabs to the pager. Page selections are reported to the trace engine. Whenever the window gains
 * focus, the fragment for the current page goes to RefUtil.addCurrentFragmentToStack. The bus
 * registration made in onCreate is undone in onDestroy.
 */
package com.solsator.fitzero.ui.module.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.component.ref.RefUtil;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.solsator.fitzero.ui.widget.TitleBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class MoreTabBaseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tb_more_tab_title_bar)
    protected TitleBar mTbMoreTabTitleBar;
    @BindView(R.id.tl_more_tab_tab)
    protected TabLayout mTlMoreTabTab;
    @BindView(R.id.vp_more_tab_pager)
    protected ViewPager mVpMoreTabPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_more_tab_base);

        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        // Binding must come after setContentView, because the annotated views are looked up in
        // that content.
        ButterKnife.bind(this);
        // Paired with BusUtils.unregister in onDestroy. Subclasses must not register again
        // themselves.
        BusUtils.register(this);
        initTitleBar();
        initViewPager();
    }

    @Override
    protected void appendImmersionBarParams(ImmersionBar immersionBar) {
        super.appendImmersionBarParams(immersionBar);
        // Points the status bar settings at the title bar view from this layout and asks for dark
        // status bar text over the white background.
        immersionBar
                .statusBarDarkFont(true, 0.2f)
                .titleBar(R.id.tb_more_tab_title_bar);
    }

    /**
     * Called after the views are bound and before initViewPager, so overrides can use
     * mTbMoreTabTitleBar but not the pager's adapter.
     */
    protected void initTitleBar() {
        //default implementation ignored
    }

    /**
     * Overrides must call super. Without it the pager has no adapter and the tabs are never
     * linked.
     */
    @CallSuper
    protected void initViewPager() {
        mVpMoreTabPager.addOnPageChangeListener(this);
        mVpMoreTabPager.setAdapter(createPagerAdapter());
        // Must follow setAdapter, since the tab strip builds its tabs from the adapter the pager
        // already holds.
        mTlMoreTabTab.setupWithViewPager(mVpMoreTabPager);
        // Zero height hides the selection indicator.
        mTlMoreTabTab.setSelectedTabIndicatorHeight(0);
        TabTextView.setUpTabTextView(mTlMoreTabTab);

    }

    /**
     * Must return a FragmentPagerAdapter, because onWindowFocusChanged casts the pager's adapter
     * to that type.
     */
    protected abstract FragmentPagerAdapter createPagerAdapter();

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position,MoreTabBaseActivity.this);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusUtils.unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Uses the pager's current item as the index, so with the second tab showing this passes
        // getItem(1).
        if (hasFocus && mVpMoreTabPager != null) {
            RefUtil.addCurrentFragmentToStack(
                    ((FragmentPagerAdapter) mVpMoreTabPager.getAdapter()).getItem(mVpMoreTabPager.getCurrentItem()));
        }
    }

}

/*
 * Fragment version of the tabbed pager screen. It uses the same layout and bound views, builds the
 * pager from a subclass adapter once its view exists, and reports a page name and tag. A
 * NestedFragmentHelper, created in onCreate, is attached to the pager and is passed each
 * visibility hint that arrives after it exists. getPageName and getPageTag resolve, through
 * PageTracker, to the item currently shown in the pager, and fall back when the pager is not
 * bound.
 */
package com.solsator.fitzero.ui.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.component.tracking.PageNameProvider2;
import com.solsator.fitzero.component.tracking.PageTracker;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.solsator.fitzero.ui.widget.TitleBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class MoreTabBaseFragment extends BaseFragment implements ViewPager.OnPageChangeListener, PageNameProvider2 {

    @Bind(R.id.tb_more_tab_title_bar)
    protected TitleBar mTbMoreTabTitleBar;
    @Bind(R.id.tl_more_tab_tab)
    protected TabLayout mTlMoreTabTab;
    @Bind(R.id.vp_more_tab_pager)
    protected ViewPager mVpMoreTabPager;
    private NestedFragmentHelper nestedFragmentHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_tab_base;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewCreated calls setupTabs; a visibility hint can
        // arrive before onCreate, hence the null check in setUserVisibleHint.
        nestedFragmentHelper = new NestedFragmentHelper(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The hook runs after the views are bound but before createAdapter is called inside
        // setupTabs.
        onBeforeSetupTabs();
        setupTabs();
    }

    protected void onBeforeSetupTabs() {

    }

    /**
     * Overrides must call super: this links the helper to the pager, registers this fragment as
     * page listener, sets the adapter, and only then lets the tab strip build one tab per adapter
     * page.
     */
    @CallSuper
    protected void setupTabs() {
        nestedFragmentHelper.setupWithViewPager(mVpMoreTabPager);
        mVpMoreTabPager.addOnPageChangeListener(this);
        mVpMoreTabPager.setAdapter(createAdapter());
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

    protected abstract FragmentPagerAdapter createAdapter();

    @Override
    public String getPageName() {
        // Without a bound pager the class name is reported; otherwise, with the pager on index 2,
        // what getItem(2) returns for the third tab is named through PageTracker.
        return mVpMoreTabPager == null ? getClass().getName() : PageTracker.getPageName((Object) ((FragmentPagerAdapter) mVpMoreTabPager.getAdapter()).getItem(mVpMoreTabPager.getCurrentItem()));
    }

    @Override
    public String getPageTag() {
        // Falls back to an empty tag when the pager is not bound.
        return mVpMoreTabPager == null ? "" : PageTracker.getPageTag((Object) ((FragmentPagerAdapter) mVpMoreTabPager.getAdapter()).getItem(mVpMoreTabPager.getCurrentItem()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The helper is null until onCreate has run.
        if (nestedFragmentHelper != null) {
            nestedFragmentHelper.setUserVisibleHint(isVisibleToUser);
        }
    }
}

/*
 * Base for screens made of a tab strip over a ViewPager of child fragments, with an optional title
 * bar and app bar. After the view is created, the title bar hook runs and then the pager is wired.
 * A NestedFragmentHelper tracks the pager, the subclass supplies the adapter, the tabs follow the
 * pager, and custom tab views are applied if requested. getClassName and getDesc report the page
 * currently shown.
 */
package com.solsator.fitzero.ui.module.base.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.component.ref.HasMoreFragment;
import com.solsator.fitzero.component.ref.RefUtil;
import com.solsator.fitzero.ui.widget.TabTextView;
import com.solsator.fitzero.ui.widget.TitleBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class MoreTabBaseFragment extends BaseFragment implements ViewPager.OnPageChangeListener, HasMoreFragment {

    @Nullable
    @BindView(R.id.tb_more_tab_title_bar)
    protected TitleBar mTbMoreTabTitleBar;

    @BindView(R.id.tl_more_tab_tab)
    protected TabLayout mTlMoreTabTab;

    @BindView(R.id.vp_more_tab_pager)
    protected ViewPager mVpMoreTabPager;

    @Nullable
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * Created in onCreate, so anything that reaches it earlier must check for null.
     */
    private NestedFragmentHelper mNestedFragmentHelper;

    private int mTabTextSize;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_more_tab_base;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNestedFragmentHelper = new NestedFragmentHelper(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        initViewPager();
    }

    @Override
    protected void onImmersionBarInit(ImmersionBar immersionBar) {
        // The app bar is optional in the layout, and without it the immersion bar's init is not
        // called here.
        if (mAppBarLayout != null) {
            immersionBar.titleBar(mAppBarLayout).init();
        }
    }

    protected void initTitleBar() {

    }

    @CallSuper
    protected void initViewPager() {
        mNestedFragmentHelper.setupWithViewPager(mVpMoreTabPager);
        mVpMoreTabPager.addOnPageChangeListener(this);

        FragmentPagerAdapter pagerAdapter = createPagerAdapter();
        // The offscreen limit equals the page count, so created page fragments are kept instead of
        // being destroyed on swipe; with three pages the limit is 3.
        mVpMoreTabPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mVpMoreTabPager.setAdapter(pagerAdapter);
        // Linked after the adapter is set so the tabs are built from its pages. updateTabView runs
        // after this because it restyles the tabs that now exist.
        mTlMoreTabTab.setupWithViewPager(mVpMoreTabPager);

        updateTabView();
    }

    protected abstract FragmentPagerAdapter createPagerAdapter();

    private void updateTabView() {
        // mTabTextSize is only read here, so setTabTextSize must come before initViewPager or
        // before a later setUseCustomTabView call to have any effect.
        if (mUseCustomTabView && mTlMoreTabTab != null) {
            mTlMoreTabTab.setSelectedTabIndicatorHeight(0);
            TabTextView.setUpTabTextView(mTlMoreTabTab, mTabTextSize);
        }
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
    public String getClassName() {
        // Asks the adapter's getItem for the current position and reports that fragment's class
        // name. When the pager is null, before binding or after unbinding, this fragment's own
        // name is used.
        return mVpMoreTabPager == null
                ? getClass().getName() :
                RefUtil.getClassName(((FragmentPagerAdapter) mVpMoreTabPager.getAdapter()
                ).getItem(mVpMoreTabPager.getCurrentItem()));
    }

    @Override
    public String getDesc() {
        return mVpMoreTabPager == null
                ? "" :
                RefUtil.getDesc(((FragmentPagerAdapter) mVpMoreTabPager.getAdapter()
                ).getItem(mVpMoreTabPager.getCurrentItem()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The framework can call this before onCreate, when the helper does not yet exist.
        if (mNestedFragmentHelper != null) {
            mNestedFragmentHelper.setUserVisibleHint(isVisibleToUser);
        }
    }

    private boolean mUseCustomTabView;

    public void setUseCustomTabView(boolean useCustomTabView) {
        mUseCustomTabView = useCustomTabView;

        // 如果设置时控件为空，再次调用在 onCreateView 之后
        updateTabView();
    }

    public void setTabTextSize(int tabTextSize) {
        mTabTextSize = tabTextSize;
    }
}

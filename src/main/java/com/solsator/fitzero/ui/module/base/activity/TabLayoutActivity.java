/*
 * Base screen with a title, a tab strip, a pager and an empty view from activity_tablayout.
 * onCreate binds the views, creates a TabPagerAdapter on the support fragment manager, puts it on
 * the pager and links the tab strip to the pager. Subclasses reach the pager through getViewPager
 * and the adapter through mTabPagerAdapter. setTitle also writes the title into the title text
 * view, the back image calls onBackPressed and page selections go to the trace engine.
 */
package com.solsator.fitzero.ui.module.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public abstract class TabLayoutActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tl_more_tab_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_more_tab_pager)
    ViewPager mViewPager;
    @BindView(R.id.title_tv_text)
    TextView mTitleTvText;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    /**
     * Created in onCreate, so it is null before that runs.
     */
    protected TabPagerAdapter mTabPagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitleTvText.setText(title);
    }

    private void initView() {
        // The adapter must be on the pager before initTabLayout, because setupWithViewPager reads
        // the pager's current adapter.
        initViewPager();
        initTabLayout();
    }

    private void initTabLayout() {
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initViewPager() {
        mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mTabPagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    public ViewPager getViewPager(){
        return mViewPager;
    }

    @OnClick(R.id.title_iv_back)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Only shows the view. Nothing here hides it again.
     */
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reports each selected page index to the trace engine as a matching enter and exit pair.
        NBSEventTraceEngine.onPageSelectedEnter(position,TabLayoutActivity.this);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

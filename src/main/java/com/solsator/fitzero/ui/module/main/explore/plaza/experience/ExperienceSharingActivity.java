/*
 * Shows shared experiences in tabs, one per category. onCreate links the pager to the tab strip,
 * wires pull-to-refresh and then loads the categories through ExperienceSharingPresenter, with
 * this activity as its LceView. showContent replaces all tabs with one ExperienceShareListFragment
 * per category, built from that category's name and id. The pullToRefresh flag chooses between the
 * swipe spinner and a loading dialog.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.Classification;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.explore.plaza.experience.sub.ExperienceShareListFragment;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.mvp.LceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 经验分享: one tab of shared experiences per category that the server lists. Pulling down
 * reloads the categories.
 */
public class ExperienceSharingActivity extends BaseActivity implements LceView<List<Classification>> {

    ImageView mTitleIvBack;
    TextView mTitleTvText;
    SwipeRefreshLayout mSrlRefreshView;
    TabLayout mTlTabs;
    ViewPager mVpExperienceSharingCategories;
    EmptyView mEvEmpty;

    private Unbinder mUnbinder;
    private TabPagerAdapter mTabPagerAdapter;
    private ExperienceSharingPresenter mPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExperienceSharingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_sharing);
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(R.string.experience_share);

        mTabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mVpExperienceSharingCategories.setAdapter(mTabPagerAdapter);
        // Links the tab strip to the pager, so each tab's title comes from the adapter's tabs.
        mTlTabs.setupWithViewPager(mVpExperienceSharingCategories);
        mSrlRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes true so that showLoading uses the swipe spinner rather than the dialog.
                // mPresenter is read only when the user pulls, by which time onCreate has assigned
                // it.
                mPresenter.fetchExperienceCategory(true);
            }
        });

        mPresenter = new ExperienceSharingPresenter();
        mPresenter.attachView(this);
        // The first load passes false, so showLoading shows the loading dialog.
        mPresenter.fetchExperienceCategory(false);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    void onBack() {
        finish();
    }

    @Override
    public void showContent(List<Classification> classifications) {
        mEvEmpty.setVisibility(View.GONE);
        // An empty list produces no tabs. For categories named A and B, the pager gets two tabs
        // titled A and B in that order, each listing its own category id.
        List<TabPagerAdapter.Tab> tabs = new ArrayList<>(classifications.size());
        for (Classification classification : classifications) {
            tabs.add(new TabPagerAdapter.Tab(classification.name,
                    ExperienceShareListFragment.newInstance(classification.name, classification.id)));
        }
        // Replaces the whole tab set, so a refresh rebuilds every fragment from the new list.
        mTabPagerAdapter.setTabs(tabs);
    }

    @Override
    public void showEmpty() {
        mEvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        // An error shows the same empty view as having no data. Existing tabs are left as they
        // are.
        mEvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        if (pullToRefresh) {
            mSrlRefreshView.setRefreshing(true);
        } else {
            showLoadingDialog();
        }
    }

    @Override
    public void dismissLoading(boolean pullToRefresh) {
        // Stops both indicators whatever the flag is, so either loading mode ends here.
        mSrlRefreshView.setRefreshing(false);
        dismissLoadingDialog();
    }
}

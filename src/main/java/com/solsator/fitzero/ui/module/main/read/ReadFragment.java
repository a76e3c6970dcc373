/*
 * Hosts the reading tab area: two fixed tabs for recommendations and video are built with the
 * pager adapter, and category tabs fetched by refreshTabs are appended to the same adapter once
 * the request completes. Every page fragment is also collected in mScrollablePagers so scrollToTop
 * can forward to all of them. While the tab strip scrolls, a mask view is shown only while part of
 * the last tab child lies beyond the right edge. The subscription from the category request is
 * kept so onDestroyView can cancel it.
 */
package com.solsator.fitzero.ui.module.main.read;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Classification;
import com.solsator.fitzero.data.network.source.ClassificationDataSource;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.base.fragment.MoreTabBaseFragment;
import com.solsator.fitzero.ui.module.main.read.feed.ReadFeedListFragment;
import com.solsator.fitzero.ui.module.main.read.recommend.ReadRecommendFragment;
import com.solsator.fitzero.ui.module.main.read.video.ReadVideoListFragment;
import com.solsator.fitzero.ui.module.main.read.widget.ScrollListenerTabLayout;
import com.solsator.fitzero.ui.widget.MainViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Subscription;
import rx.functions.Func1;

/**
 * @description: 阅读标签页
 */
public class ReadFragment extends MoreTabBaseFragment
        implements MainViewPager.ScrollablePager {

    /**
     * Titles of the two fixed tabs, in pager order, and category tabs always come after them.
     */
    private static final String[] TITLES = {"推荐", "视频"};
    /**
     * Only an initial capacity, because the list built from it holds just the two fixed tabs.
     */
    private static final int CAPACITY = 10;

    private TabPagerAdapter mTabPagerAdapter;

    /**
     * Filled both when the adapter is created and from the category mapping step, which is why the
     * mapping and scrollToTop lock on it.
     */
    private Set<MainViewPager.ScrollablePager> mScrollablePagers = new HashSet<>();
    private Subscription mSubscription;

    @BindView(R.id.mask)
    View mMaskView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_read;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshTabs();
    }

    @Override
    protected void initViewPager() {
        setTabTextSize(15);
        mTlMoreTabTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 and 1 are the fixed tabs, so the page-shown event is only tracked
                // for appended category tabs.
                if (tab.getPosition() > 1) {
                    getEvent("悦览 - 分类 - 页面展示")
                            .put("分类", tab.getText().toString())
                            .track();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (mTlMoreTabTab instanceof ScrollListenerTabLayout) {
            ((ScrollListenerTabLayout) mTlMoreTabTab).setOnScrollListener(new ScrollListenerTabLayout.OnScrollListener() {

                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    View lastTab = mTlMoreTabTab.getChildAt(mTlMoreTabTab.getChildCount() - 1);
                    // Pixels of the last child still hidden past the visible right edge. For
                    // example, right 1200, width 1080 and scrollX 100 give 20, so the mask stays
                    // visible, while scrollX 120 gives 0 and hides it.
                    int diff = (lastTab.getRight() - (mTlMoreTabTab.getWidth() + mTlMoreTabTab.getScrollX()));

                    if (diff <= 0) {
                        mMaskView.setVisibility(View.INVISIBLE);
                    } else {
                        mMaskView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // The tab listeners are registered before the base class sets up the pager.
        super.initViewPager();
    }

    @Override
    protected FragmentPagerAdapter createPagerAdapter() {
        ReadRecommendFragment readArticleFragment = ReadRecommendFragment.newInstance();
        ReadVideoListFragment readVideoListFragment = ReadVideoListFragment.newInstance();

        ArrayList<TabPagerAdapter.Tab> tabs = new ArrayList<>(CAPACITY);
        tabs.add(new TabPagerAdapter.Tab(TITLES[0], readArticleFragment));
        tabs.add(new TabPagerAdapter.Tab(TITLES[1], readVideoListFragment));

        // Registered here so scrollToTop reaches the fixed pages as well as the category pages
        // added later.
        mScrollablePagers.add(readArticleFragment);
        mScrollablePagers.add(readVideoListFragment);

        mTabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabs);
        return mTabPagerAdapter;
    }

    @Override
    public void scrollToTop() {
        synchronized (mScrollablePagers) {
            for (MainViewPager.ScrollablePager scrollablePager : mScrollablePagers) {
                scrollablePager.scrollToTop();
            }
        }
    }

    private void refreshTabs() {
        mSubscription = ClassificationDataSource.getInstance().getClassification("read")
                .map(new Func1<List<Classification>, List<TabPagerAdapter.Tab>>() {
                    @Override
                    public List<TabPagerAdapter.Tab> call(List<Classification> categories) {
                        // Stays null when the request returns no categories, and success checks
                        // for that before touching the pager.
                        List<TabPagerAdapter.Tab> tabList = null;
                        if (categories != null && !categories.isEmpty()) {
                            tabList = new ArrayList<>(categories.size());
                            for (Classification category : categories) {
                                ReadFeedListFragment fragment = ReadFeedListFragment.newInstance(category.id, category.name);
                                tabList.add(new TabPagerAdapter.Tab(category.name, fragment));
                                synchronized (mScrollablePagers) {
                                    mScrollablePagers.add(fragment);
                                }
                            }
                        }
                        return tabList;
                    }
                })
                .compose(RxSchedulers.<List<TabPagerAdapter.Tab>>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<List<TabPagerAdapter.Tab>>() {
                    @Override
                    protected void success(List<TabPagerAdapter.Tab> result) {
                        if (result != null && !result.isEmpty()) {
                            // Keeps every page alive, because the limit covers the fetched
                            // categories plus the two fixed tabs. For example, 4 categories give 6
                            // pages and a limit of 6.
                            mVpMoreTabPager.setOffscreenPageLimit(result.size() + 2);
                            mTabPagerAdapter.appendTabs(result);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending category request so success cannot run against the pager after the
        // view is gone.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}

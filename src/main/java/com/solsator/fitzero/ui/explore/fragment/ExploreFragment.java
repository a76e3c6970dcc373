/*
 * Hosts the two-tab explore page and handles its title-bar buttons. The left button starts a new
 * post and the right one opens global search. When the main tab is selected, the call is passed on
 * to every child page that is still added. Pages are collected into a shared set both when the
 * adapter is built and when children attach. An Otto SwitchExploreTabEvent moves the pager to the
 * tab index it carries.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.SwitchExploreTabEvent;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.base.MoreTabBaseFragment;
import com.solsator.fitzero.ui.explore.activity.CreateFeedActivity;
import com.solsator.fitzero.ui.search.activity.SearchActivity;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ExploreFragment extends MoreTabBaseFragment implements MainViewPager.MainPageListener {

    private static final String[] tabTitles = new String[]{"发现", "关注"};
    /**
     * A HashSet, so a fragment added from both createAdapter and onAttachFragment is stored only
     * once.
     */
    private Set<MainViewPager.MainPageListener> pageListeners = new HashSet<>();

    @Override
    protected void onBeforeSetupTabs() {
        // Runs before the tabs are set up and only sets the two button icons.
        mTbMoreTabTitleBar.setLeftButtonBackground(R.drawable.selector_ic_title_bar_post);
        mTbMoreTabTitleBar.setRightButtonBackground(R.drawable.selector_ic_search);
    }

    @Override
    protected void setupTabs() {
        super.setupTabs();
    }

    /**
     * Each child page is registered as a listener when it is created or attached, so main-tab
     * selection reaches both pages.
     */
    @Override
    protected FragmentPagerAdapter createAdapter() {
        PlazaFragment2 plazaFragment = PlazaFragment2.newInstance();
        FeedTimeLineFragment followingFragment = FeedTimeLineFragment.newInstance();
        // Tab order follows tabTitles: index 0 is the plaza page and index 1 is the following
        // timeline.
        ArrayList<TabPagerAdapter.TabItem> items = new ArrayList<>(tabTitles.length);
        items.add(new TabPagerAdapter.TabItem(tabTitles[0], plazaFragment));
        items.add(new TabPagerAdapter.TabItem(tabTitles[1], followingFragment));

        pageListeners.add(plazaFragment);
        pageListeners.add(followingFragment);

        return new TabPagerAdapter(getChildFragmentManager(), items);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof MainViewPager.MainPageListener) {
            pageListeners.add((MainViewPager.MainPageListener) childFragment);
        }
    }

    @OnClick({R.id.fl_title_bar_btn_left})
    void onClickPostFeed() {
        // Passes 1 as the second argument to CreateFeedActivity.start.
        CreateFeedActivity.start(getActivity(), 1);
    }

    @OnClick(R.id.fl_title_bar_btn_right)
    void onClickSearch() {
        trackEvent("发现页面 - 搜索 - 点击");
        SearchActivity.start(getActivity(), SearchActivity.SearchScope.Global);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Subscribe
    public void onSwitchExploreTab(SwitchExploreTabEvent event) {
        // The index goes straight to the pager, so 0 selects the first tab and 1 the second.
        mVpMoreTabPager.setCurrentItem(event.getTab());
    }

    /**
     * The scroll callbacks are left empty; only onMainTabSelected is used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onMainTabSelected() {
        for (MainViewPager.MainPageListener listener : pageListeners) {
            // Skips listeners that are fragments but not added right now, such as instances built
            // in createAdapter that were never attached. Listeners that are not fragments are
            // always called.
            if (listener instanceof Fragment && !((Fragment) listener).isAdded()) {
                continue;
            }
            listener.onMainTabSelected();
        }
    }
}

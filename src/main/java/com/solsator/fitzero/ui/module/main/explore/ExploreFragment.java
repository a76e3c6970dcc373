/*
 * Builds the explore screen from three tabs (plaza, followed timeline and nearby feed) in the
 * pager inherited from the base tab fragment. It adds title-bar buttons that open post creation
 * and search, and an event handler that switches tabs. Every tab fragment the pager instantiates
 * is collected in a set. scrollToTop forwards to each fragment in that set, which is how this
 * fragment itself fulfils MainViewPager.ScrollablePager.
 */
package com.solsator.fitzero.ui.module.main.explore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.SwitchExploreTabEvent;
import com.solsator.fitzero.ui.adapter.TabPagerAdapter;
import com.solsator.fitzero.ui.module.base.fragment.MoreTabBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.PlazaFragment;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.AroundFeedTimeLineFragment;
import com.solsator.fitzero.ui.module.main.explore.post_feed.CreateFeedActivity;
import com.solsator.fitzero.ui.module.main.explore.timeline.FocusTimeLineFragment;
import com.solsator.fitzero.ui.search.activity.SearchActivity;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ExploreFragment extends MoreTabBaseFragment implements MainViewPager.ScrollablePager {

  /**
   * Tab titles in pager order: index 0, 1 and 2 map to the plaza, followed timeline and nearby
   * tabs built in createPagerAdapter.
   */
  private static final String[] mTitles = {"发现", "动态", "同城"};

  /**
   * A set, so a fragment that is instantiated again for the same position is kept once. Entries
   * are added from instantiateItem and are never removed in this class.
   */
  private Set<MainViewPager.ScrollablePager> mScrollablePagers = new HashSet<>();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setUseCustomTabView(true);
  }

  @Override
  protected void initTitleBar() {
    mTbMoreTabTitleBar.setLeftButtonBackground(R.drawable.ic_title_bar_post_normal);
    mTbMoreTabTitleBar.setRightButtonBackground(R.drawable.ic_search);
  }

  @Override
  protected FragmentPagerAdapter createPagerAdapter() {
    PlazaFragment plazaFragment = PlazaFragment.newInstance();
    FocusTimeLineFragment timelineFragment = FocusTimeLineFragment.newInstance();
    AroundFeedTimeLineFragment nearbyFragment = new AroundFeedTimeLineFragment();

    ArrayList<TabPagerAdapter.Tab> fragments = new ArrayList<>(2);
    fragments.add(new TabPagerAdapter.Tab(mTitles[0], plazaFragment));
    fragments.add(new TabPagerAdapter.Tab(mTitles[1], timelineFragment));
    fragments.add(new TabPagerAdapter.Tab(mTitles[2], nearbyFragment));

    // Each tab fragment that the pager shows is registered so that scrollToTop() can forward to it:
    // a restored child fragment manager shows its saved fragments, not the ones made above.
    return new TabPagerAdapter(getChildFragmentManager(), fragments) {
      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // The cast requires every tab fragment to implement ScrollablePager; a tab that does not
        // would throw ClassCastException here.
        mScrollablePagers.add((MainViewPager.ScrollablePager) fragment);
        return fragment;
      }
    };
  }

  @OnClick(R.id.fl_title_bar_btn_left)
  void onClickPostFeed() {
    CreateFeedActivity.start(getActivity(), 1);
  }

  @OnClick(R.id.fl_title_bar_btn_right)
  void onClickSearch() {
    eventLog("发现页面 - 搜索 - 点击");
    SearchActivity.start(getActivity(), SearchActivity.SearchScope.Global);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Subscribe
  public void onEvent(SwitchExploreTabEvent event) {
    // The event's tab is a pager index; with the order above, 2 selects the nearby tab.
    mVpMoreTabPager.setCurrentItem(event.getTab());
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void scrollToTop() {
    // Scrolls every registered tab, not only the one on screen.
    for (MainViewPager.ScrollablePager pager : mScrollablePagers) {
      pager.scrollToTop();
    }
  }
}

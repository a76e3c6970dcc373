/*
 * Hosts the Focus tab of the explore timeline: it builds a FocusTimeLinePresenter and keeps a
 * reference to it, re-subscribes the base fragment's bus handlers, and reacts to the pager's
 * visibility and scroll-to-top calls. When a recommend-follow row is hidden, it adjusts the
 * presenter's paging offset before removing that row from the adapter, so the next page request
 * stays aligned with the server's feed count.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline;

import android.os.Bundle;

import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.data.bean.event.HideRecommendFollowHolderEvent;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.squareup.otto.Subscribe;

/**
 * 关注 FeedTimeLineFragment
 */
public class FocusTimeLineFragment extends FeedTimeLineBaseFragment implements MainViewPager.ScrollablePager, NestedFragmentHelper.NestedFragment {

  private FocusTimeLinePresenter mPresenter;
  private boolean mIsVisible;

  public static FocusTimeLineFragment newInstance() {
    Bundle args = new Bundle();
    FocusTimeLineFragment fragment = new FocusTimeLineFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected FeedTimeLineBasePresenter<FeedTimeLineView> createPresenter() {
    // The typed reference is kept because the HideRecommendFollowHolderEvent handler calls
    // removeRecommendFollowOffset, which the base presenter type does not expose.
    mPresenter = new FocusTimeLinePresenter();
    return mPresenter;
  }

  @Subscribe
  public void onEvent(HideRecommendFollowHolderEvent event) {
    // The offset is decremented before the row is removed because the hidden row was counted in
    // the presenter's extra-item total. Without this, later page requests would skip one feed.
    mPresenter.removeRecommendFollowOffset();
    this.getAdapter().remove(event.getPosition());
  }

  @Override
  @Subscribe
  public void onEvent(FeedTimeLineEvent feedTimeLineEvent) {
    // The override only adds @Subscribe on this class and delegates unchanged to the base handler;
    // the two handlers below follow the same pattern.
    super.onEvent(feedTimeLineEvent);
  }

  @Override
  @Subscribe
  public void onEvent(FeedEvent event) {
    super.onEvent(event);
  }

  @Override
  @Subscribe
  public void onEvent(FollowEvent followEvent) {
    super.onEvent(followEvent);
  }

  @Override
  public void scrollToTop() {
    // Does nothing while the page is hidden or before the list view exists.
    if (getUserVisibleHint() && getRecyclerView() != null) {
      getRecyclerView().smoothScrollToPosition(0);
      setRefreshing(true);
      // The reload runs 500 ms after the smooth scroll and refresh spinner start, instead of in
      // the same step.
      getRecyclerView().postDelayed(new Runnable() {
        @Override
        public void run() {
          refresh();
        }
      }, 500);
    }
  }

  @Override
  public void setUserVisible(boolean visible) {
    // Stored so isVisibleToUser reports the pager's last value rather than the fragment's own
    // visibility hint.
    mIsVisible = visible;
    if (visible) {
      ZhuGeIO.Event.id("关注页面 - 展示").track();
    }
    // Runs for both shown and hidden calls; the tracking event above fires only on a shown call,
    // and again on every later shown call.
    prepareFetchData(false);
  }

  @Override
  public boolean isVisibleToUser() {
    return mIsVisible;
  }

  @Override
  public String getDesc() {
    return "发现 - 关注页面";
  }

  @Override
  public String getFromWhereTag() {
    return "FeedTimeLineFragment";
  }
}

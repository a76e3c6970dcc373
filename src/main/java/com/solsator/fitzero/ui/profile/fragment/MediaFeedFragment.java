/*
 * Shows one user's photos as a three-column grid, loaded from the user repository 18 items at a
 * time, and opens a shared full-screen image viewer on tap. FeedDataSource2 fetches pages and
 * reports back through the fragment's DataLoadListener callbacks, which switch between content and
 * empty views and send guest-side analytics. FeedAdapter builds the item holders, routes their
 * clicks into one ImageViewerFragment and keeps that viewer's list in step with newly loaded
 * pages. The empty text, page name and analytics depend on whether userId is the signed-in
 * account.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.app.AccountManager;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.component.tracking.PageNameProvider;
import com.solsator.fitzero.component.tracking.PageTracker;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.model.MediaFeed;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.fragment.BaseSwipeRecyclerFragment;
import com.solsator.fitzero.ui.holder.MediaFeedHolder;
import com.rubickcc.streaming.adapter.StreamingAdapter;
import com.rubickcc.streaming.holder.StreamingViewHolder;
import com.rubickcc.streaming.model.StreamingItem;
import com.rubickcc.streaming.source.DataLoadListener;
import com.rubickcc.streaming.source.StreamingDataSource;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class MediaFeedFragment extends BaseSwipeRecyclerFragment implements PageNameProvider, DataLoadListener<MediaFeed> {

  private static final String USER_ID_KEY = "extra_userinfo_id";

  /**
   * Page counter sent with the load analytics; it is reset to 0 by init and refresh loads and
   * advanced only for guest views.
   */
  private int pageNumber;

  private String userId;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userId = this.getArguments().getString(USER_ID_KEY);
  }

  public static MediaFeedFragment newInstance(String userId) {
    Bundle args = new Bundle(1);
    args.putString(USER_ID_KEY, userId);
    MediaFeedFragment fragment = new MediaFeedFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  protected StreamingDataSource createDataSource() {
    FeedDataSource2 dataSource2 = new FeedDataSource2(userId);
    // The fragment registers itself so that each load result comes back to onInitLoaded,
    // onRefreshLoaded or onMoreLoaded.
    dataSource2.setDataLoadListener(this);
    return dataSource2;
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    // GridSpacingDecoration relies on the same three columns through position % 3.
    return new GridLayoutManager(getActivity(), 3);
  }

  @Override
  protected RecyclerView.Adapter createAdapter(StreamingDataSource dataSource) {
    return new FeedAdapter(dataSource, getFragmentManager());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getContainerView().setBackgroundColor(Color.WHITE);
    // Pull-to-refresh is off, so in this fragment refreshes come from onFeedEvent.
    getSwipeLayout().setEnabled(false);
    getRecyclerView().addItemDecoration(new GridSpacingDecoration());
  }

  @Override
  protected void setupEmptyView(View rootView, ImageView mLogoIv, TextView mEmptyTextIv) {
    super.setupEmptyView(rootView, mLogoIv, mEmptyTextIv);
    rootView.setBackgroundColor(Color.WHITE);
    // The cast assumes the logo sits in a LinearLayout; the 90dp top margin is applied only when
    // layout params exist.
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLogoIv.getLayoutParams();
    if (layoutParams != null) {
      layoutParams.topMargin = DisplayUtils.dp2px(90.0F);
      mLogoIv.setLayoutParams(layoutParams);
    }
  }

  /**
   * Only the signed-in user's own profile reloads on a FeedEvent; grids of other users ignore it.
   */
  @Subscribe
  public void onFeedEvent(FeedEvent feedEvent) {
    if (AccountManager.isCurrentUser(userId)) {
      this.onRefresh();
    }
  }

  @Override
  public void onInitLoaded(List<MediaFeed> data) {
    // A null list does not switch to the empty state here, but an empty list does; onRefreshLoaded
    // treats null and empty alike.
    if (data != null && data.size() == 0) {
      showEmptyState();
    }
    pageNumber = 0;
    reportLoadSuccess();
  }

  @Override
  public void onRefreshLoaded(List<MediaFeed> data) {
    if (data != null && data.size() > 0) {
      showContentView();
    } else {
      showEmptyState();
    }
    pageNumber = 0;
    reportLoadSuccess();
  }

  @Override
  public void onMoreLoaded() {
    reportLoadSuccess();
  }

  private void reportLoadSuccess() {
    // Only guest views are reported, and pageNumber++ sends the current value before advancing it:
    // an init load sends 0, and the next two onMoreLoaded calls send 1 and 2. For the owner's view
    // the counter stays at 0.
    if (!AccountManager.isCurrentUser(userId)) {
      Analytics.EventBuilder.create("个人主页 - 客人态 - 照片 - 加载 - 成功")
          .put("页数", String.valueOf(pageNumber++)).send();
    }
  }

  public void showEmptyState() {
    showEmptyView();
    if (AccountManager.isCurrentUser(userId)) {
      setEmptyText("拍一张照片让更多人认识你");
    } else {
      setEmptyText("还没有发布健身照片");
    }
  }

  @Override
  public String getPageTag() {
    return this.getClass().getName();
  }

  @Override
  public String getPageName() {
    String pageName;
    if (AccountManager.isCurrentUser(userId)) {
      pageName = "个人主页 - 主人态 - 照片页面";
    } else {
      pageName = "个人主页 - 客人态 - 照片页面";
    }
    return pageName;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // Tracks the page only when it becomes visible; getPageName gives owner and guest views
      // different names.
      PageTracker.trackPage(this);
    }
  }

  /**
   * Each adapter owns one ImageViewerFragment for its whole life, and the viewer calls back into
   * the adapter for more pages.
   */
  private static class FeedAdapter extends StreamingAdapter implements ImageViewerFragment.ViewerCallback, FeedClickListener {

    private final FragmentManager fragmentManager;

    private final ImageViewerFragment viewerFragment;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Routed through createItemHolder so that every holder gets this adapter as its click
      // listener.
      return createItemHolder(parent, viewType);
    }

    FeedAdapter(StreamingDataSource streamingDataSource, FragmentManager fragmentManager) {
      super(streamingDataSource);
      this.fragmentManager = fragmentManager;
      viewerFragment = new ImageViewerFragment();
      viewerFragment.setViewerCallback(this);
    }

    @Override
    public StreamingViewHolder createItemHolder(ViewGroup parent, int viewType) {
      MediaFeedHolder feedHolder = (MediaFeedHolder) super.createItemHolder(parent, viewType);
      feedHolder.setOnFeedClickListener(this);
      return feedHolder;
    }

    @Override
    public void onFeedClick(Context context, MediaFeed feed) {
      // The viewer receives the whole loaded list plus the clicked item's index, so it can page
      // through the neighbouring photos.
      List feeds = getDataSource().getItems();
      viewerFragment.setImages(feeds, feeds.indexOf(feed));
      viewerFragment.showIn(fragmentManager);
    }

    @Override
    public void onRequestMore() {
      // Lets the viewer ask for the next page; when that page arrives, onDataChanged pushes the
      // longer list into the viewer.
      getDataSource().loadMore();
    }

    @Override
    public void onDataChanged() {
      super.onDataChanged();
      // Only an open viewer is updated, so it shows the same items as the grid.
      if (viewerFragment.isShowingIn(fragmentManager)) {
        List feeds = getDataSource().getItems();
        viewerFragment.updateImages(feeds);
      }
    }
  }


  private static class FeedDataSource2 extends StreamingDataSource {

    private static final int PAGE_SIZE = 18;

    private final String userId;

    FeedDataSource2(String userId) {
      this.userId = userId;
    }

    @Override
    protected void loadData(LoadType loadType, int start, int pageSize, final LoadCallback callback) {
      // Requests PAGE_SIZE rather than the pageSize argument, which keeps the request size equal
      // to the count updateHasMore checks. Refresh and more loads set setForceRefresh(true).
      RepositoryFactory.getUserRepo()
          .getMediaFeeds(userId, start, PAGE_SIZE)
          .setForceRefresh(loadType != LoadType.INIT)
          .subscribe(new ApiSubscriber() {
            @Override
            public void onSuccess(Object data) {
              handleFeeds((ArrayList<MediaFeed>) data);
            }

            public void handleFeeds(ArrayList<MediaFeed> feeds) {
              callback.onResult(null, feeds);
            }

            @Override
            public void onFailure(OkHttpException e) {
              super.onFailure(e);
              // Failures return the error with no items; successes return null plus the list.
              callback.onResult(e, null);
            }
          });
    }

    @Override
    public void updateHasMore(List<? extends StreamingItem> feeds) {
      // More pages are assumed only after a full page: 18 items sets hasMore, while 17 items or
      // null clears it.
      hasMore = feeds != null && feeds.size() == PAGE_SIZE;
    }
  }

  private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int unitSize = DisplayUtils.dp2px(1.0F);

    private final int doubleUnit = unitSize * 2;

    private final int tripleUnit = unitSize * 3;

    public GridSpacingDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int position = parent.getLayoutManager().getPosition(view);
      // Gives the column from the position; for example, position 7 gives index 1, the middle
      // cell.
      int index = position % 3;
      // Side offsets are 3+1, 2+2 and 1+3 units, so every cell loses the same 4 units of width.
      // Each inner gap is 3 units (1+2 and 2+1), matching the 3 at both outer edges. Each row gets
      // 3 units above and none below.
      if (index == 0) {
        // 最左边的 Item
        outRect.set(tripleUnit, tripleUnit, unitSize, 0);
      } else if (index == 1) {
        // 中间的 Item
        outRect.set(doubleUnit, tripleUnit, doubleUnit, 0);
      } else {
        // 最右边的 Item
        outRect.set(unitSize, tripleUnit, tripleUnit, 0);
      }
    }
  }

  /**
   * Implemented by FeedAdapter and handed to each MediaFeedHolder to report which feed was tapped.
   */
  public interface FeedClickListener {

    void onFeedClick(Context context, MediaFeed feed);

  }
}

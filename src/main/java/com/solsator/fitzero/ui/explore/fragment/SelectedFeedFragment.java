/*
 * Abstract two-column grid of SelectedFeed items that acts as the view side of
 * SelectedFeedContract. loadData shows the refresh indicator, builds a presenter through the
 * subclass hook createPresenter, attaches this fragment and starts it. The presenter then calls
 * back showFeeds, refreshFeeds, appendFeeds or showError, which update a ForumFeedAdapter. Swipe
 * refresh and load-more requests go to that same presenter, and onDestroyView detaches it.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.SelectedFeed;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.base.SpacingItemDecoration;
import com.solsator.fitzero.ui.base.SwipeBaseAdapterRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.contract.SelectedFeedContract;
import com.solsator.fitzero.ui.explore.adapter.ForumFeedAdapter;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;

import java.util.List;

public abstract class SelectedFeedFragment extends SwipeBaseAdapterRecyclerViewFragment<SelectedFeed> implements SelectedFeedContract.FeedView {

  private static final int SPAN_COUNT = 2;
  private SelectedFeedContract.FeedPresenter mPresenter;
  /**
   * Base spacing in pixels, converted from 8dp once per instance and used for both the list
   * padding and the grid gaps.
   */
  private int mPadding = DisplayUtils.dp2px(8.0F);

  @Override
  protected BaseFeedAdapter createItemAdapter() {
    return createFeedAdapter();
  }

  @Override
  public BaseFeedAdapter getItemAdapter() {
    return getFeedAdapter();
  }

  @Override
  protected RecyclerView.Adapter createAdapter() {
    return createFeedAdapter();
  }

  @Override
  public RecyclerView.Adapter getAdapter() {
    return getFeedAdapter();
  }

  @Override
  protected void setupRecyclerView(RecyclerView recyclerView) {
    super.setupRecyclerView(recyclerView);
    // Side padding is half of mPadding and vertical padding is the full value, so 8dp gives 4dp
    // left and right and 8dp top and bottom. With clipToPadding off, items scroll through the
    // padded area.
    recyclerView.setPadding(mPadding / 2, mPadding, mPadding / 2, mPadding);
    recyclerView.setClipToPadding(false);
  }

  @Override
  protected void loadData() {
    setRefreshing(true);

    // A new presenter is built on every loadData call. onRefresh and onLoadMoreItems dereference
    // mPresenter, so they depend on loadData having run first.
    mPresenter = createPresenter();
    mPresenter.attachView(this);
    mPresenter.start();
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new GridLayoutManager(getActivity(), SPAN_COUNT);
  }

  @Override
  protected RecyclerView.ItemDecoration createItemDecoration() {
    // Uses the same SPAN_COUNT as createLayoutManager and the header count as it stands when the
    // decoration is created.
    return new SpacingItemDecoration(SPAN_COUNT, getHeaderCount(), mPadding, mPadding);
  }

  protected abstract SelectedFeedContract.FeedPresenter createPresenter();

  protected ForumFeedAdapter createFeedAdapter() {
    // The concrete subclass's simple name is passed to the adapter; onItemClick passes the same
    // string to FeedDetailActivity.
    return new ForumFeedAdapter(this.getClass().getSimpleName());
  }

  public ForumFeedAdapter getFeedAdapter() {
    // The cast holds only while createItemAdapter still returns the ForumFeedAdapter from
    // createFeedAdapter.
    return (ForumFeedAdapter) super.getItemAdapter();
  }

  @Override
  public void showFeeds(List<SelectedFeed> data) {
    setRefreshing(false);
    getFeedAdapter().setNewData(data);
  }

  @Override
  public void appendFeeds(List<SelectedFeed> data) {
    // Adds rows without clearing the refresh indicator, unlike showFeeds and refreshFeeds, which
    // both replace the whole data set.
    getFeedAdapter().addData(data);
  }

  @Override
  public void showError(Throwable throwable) {
    setRefreshing(false);
    // The empty view appears only when the adapter has no rows. A failed load on top of existing
    // items leaves them visible.
    if (getFeedAdapter().getItemCount() == 0) {
      showEmptyView();
    } else {
      hideEmptyView();
    }
  }

  @Override
  public void refreshFeeds(List<SelectedFeed> data) {
    setRefreshing(false);
    getFeedAdapter().setNewData(data);
  }

  @Override
  public void onRefresh() {
    mPresenter.refresh();
  }

  @Override
  protected void onLoadMoreItems(int offset) {
    super.onLoadMoreItems(offset);
    // The base class handles the offset first, then the same offset is passed to the presenter.
    mPresenter.loadMore(offset);
  }

  @Override
  public void onItemClick(View v, int position, SelectedFeed item) {
    // The clicked position and the subclass name travel with the feed id to the detail screen.
    FeedDetailActivity.start(getActivity(), item.getFeedId(), this.getClass().getSimpleName(),
        position);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Null when the view is destroyed before loadData has run.
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }
}

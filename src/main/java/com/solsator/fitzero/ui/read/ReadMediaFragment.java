/*
 * Shows a paged list of video feeds that the user can play or open in detail. Two presenters are
 * created and attached in onCreate and detached in onDestroy: one loads feed pages and reports
 * back through showContent and hideCategoryPanel, the other loads categories. First and refreshed
 * loads go through loadPage and replace the list, while reaching the end calls
 * onLoadMoreRequested, whose results are appended. Item child clicks start either the player or
 * the feed detail screen.
 */
package com.solsator.fitzero.ui.read;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.VideoFeed;
import com.solsator.fitzero.ui.feed.FeedDetailActivity;
import com.solsator.fitzero.ui.player.PlayerActivity;
import com.solsator.fitzero.ui.read.adapter.VideoFeedAdapter;
import com.solsator.fitzero.ui.read.presenter.ArticleListView;
import com.solsator.fitzero.ui.read.presenter.CategoryPresenter;
import com.solsator.fitzero.ui.read.presenter.VideoFeedPresenter;

import java.util.List;

/**
 * 视频
 */
public class ReadMediaFragment extends ReadBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        ArticleListView<List<VideoFeed>> {

    private VideoFeedPresenter presenter;
    private VideoFeedAdapter adapter;
    private CategoryPresenter videoPresenter;

    public static ReadMediaFragment newInstance() {
        return new ReadMediaFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new VideoFeedPresenter();
        presenter.attachView(this);

        videoPresenter = new CategoryPresenter();
        videoPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        videoPresenter.detachView();
    }

    @Override
    public void onRefreshStateChanged(boolean isRefreshing) {

    }

    @Override
    public void onLoadStateChanged(boolean isLoading) {
        // Starting to load triggers the base class's loadData(false); any other state change ends
        // loading through stopLoading().
        if (isLoading) {
            loadData(false);
        } else {
            stopLoading();
        }
    }

    @Override
    public void showContent(List<VideoFeed> videoFeeds, boolean loadFromServer, boolean isLoadMore) {
        hideEmptyView();
        if (isLoadMore) {
            adapter.loadMoreComplete();
            adapter.addData(videoFeeds);
        } else {
            // A replacing load restarts the analytics page counter, so the first event after a
            // refresh reports page 0.
            page = 0;
            adapter.setNewData(videoFeeds);
        }
        // A result of at least 20 items counts as a full page: 20 items keep load more enabled
        // with this fragment as listener, while 12 items call loadMoreEnd so no further page is
        // requested.
        boolean hasMore = videoFeeds.size() >= 20;
        adapter.setEnableLoadMore(hasMore);

        if (hasMore) {
            adapter.setOnLoadMoreListener(this);
        } else {
            adapter.loadMoreEnd();
        }
        showCategoryPanel();
    }

    /**
     * Counts successful loads since the last replacing load; it is read only by the analytics
     * event below.
     */
    private int page;
    /**
     * Only sends a load-success analytics event with the page count and category id; the
     * post-increment reports 0 on the first load and leaves page at 1.
     */
    private void showCategoryPanel() {
        Analytics.EventBuilder.create("视频 - 加载 - 成功")
                .put("页数", String.valueOf(page++))
                .put("分类", String.valueOf(categoryId))
                .send();
    }

    @Override
    public void onLoadError(Throwable e) {

    }

    @Override
    public void hideCategoryPanel() {
        showEmptyView();
    }

    @Override
    public void setUserVisible(boolean visibility) {
        if (visibility) {
            Analytics.EventBuilder.create("视频页面 - 展示").send();
        }
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the fragment's own adapter field, not the listener's adapter
                // parameter, so position must index that adapter's data.
                VideoFeed videoFeed = (VideoFeed) ReadMediaFragment.this.adapter.getItem(position);
                // Only the cover view starts playback, after logging the title and category; every
                // other child view opens the feed detail with type "VIDEO" and the clicked
                // position.
                if (view.getId() == R.id.video_cover) {
                    ReadMediaFragment.this.buildEvent("悦览视频 - 具体视频 - 播放点击")
                            .put("视频标题名称", videoFeed.title)
                            .put("分类名", videoFeed.theme.getName())
                            .put("所在页面", "悦览 - 视频")
                            .send();
                    PlayerActivity.start(ReadMediaFragment.this.getContext(), FeedTimeLineItemModel.copyForm(videoFeed));
                } else {
                    FeedDetailActivity.start(ReadMediaFragment.this.getActivity(), videoFeed.feedUid, "VIDEO",
                            position);
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Starts with null data and load more switched off; showContent turns load more on only
        // after a page of at least 20 items arrives.
        adapter = new VideoFeedAdapter(null);
        adapter.setEnableLoadMore(false);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getLayoutManager().getPosition(view);
                int margin = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
                // Only the first item gets a top margin and every item gets a bottom margin, so
                // items are separated by one margin and the list is padded by one at top and
                // bottom.
                if (position == 0) {
                    outRect.top = margin;
                } else if (position >= 1) {
                    outRect.top = 0;
                }
                outRect.bottom = margin;
            }
        };
    }

    @Override
    void loadPage(boolean loadFromServer, String categoryId, int page) {
        // Initial and refreshed loads always request offset 0 and ignore the page argument. Later
        // pages come through onLoadMoreRequested().
        presenter.loadVideoFeeds(loadFromServer, false, categoryId, 0);
    }

    @Override
    void loadCategories() {
        videoPresenter.loadCategories(2);
    }

    @Override
    String getModuleName() {
        return "视频";
    }

    @Override
    public void onLoadMoreRequested() {
        boolean loadFromServer = false;
        // The offset is the size of adapter.getData(). It is passed with true as the second argument,
        // unlike loadPage.
        int page = adapter.getData().size();
        // For example, after a first full page of 20 items the offset is 20, and the result is
        // appended by showContent.
        presenter.loadVideoFeeds(loadFromServer, true, categoryId, page);
    }

    @Override
    public String getPageName() {
        return "悦览 - 视频页面";
    }
}

/*
 * Shows the read recommendation page: a latest list in mRvLatest and the main recommended list
 * from the base fragment, both inside one NestedScrollView. ReadRecommendPresenter supplies
 * ReadRecommendModel pages. Init and refresh results replace both lists, while load-more results
 * append only to the main list. Paging is driven by the scroll view's listener, because both
 * recyclers have nested scrolling turned off. The presenter is created in onCreate, attached in
 * onViewCreated and detached in onDestroyView, and it starts loading from onLazyLoad.
 */
package com.solsator.fitzero.ui.module.main.read.recommend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.data.bean.model.ReadRecommendModel;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.video.VideoFeedDetailActivity;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.module.web.blog.BlogDetailWebViewActivity;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.solsator.mvp.LoadRefreshView;

public class ReadRecommendFragment
        extends SwipeRecyclerViewBaseAdapterFragment<ReadRecommendModel.ReadRecommendItem>
        implements LoadRefreshView<ReadRecommendModel>,
        NestedFragmentHelper.NestedFragment, MainViewPager.ScrollablePager {

    /**
     * Distance from the list's end, in dp, at which loading more starts; converted to pixels in
     * onCreate.
     */
    private static final int START_LOAD_DISTANCE_DP = 100;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.rv_latest)
    RecyclerView mRvLatest;

    @BindView(R.id.tv_latest_label)
    View mLatestLabel;

    @BindView(R.id.tv_selected_label)
    View mSelectedLabel;

    private ReadRecommendPresenter mPresenter;
    private ReadRecommendAdapter mLatestRecommendAdapter;
    private ReadRecommendAdapter mRecommendAdapter;
    private int mStartLoadDistance;
    /**
     * Set by setUserVisible; scrollToTop does nothing while it is false.
     */
    private boolean mIsVisibleToUser;

    public static ReadRecommendFragment newInstance() {
        return new ReadRecommendFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_read_recommend;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new ReadRecommendPresenter();
        // The page size must be set before the presenter issues its first request.
        mPresenter.setLimitSize(getLimitSizePerPage());
        // For example, 100 dp becomes 300 px on a density-3 screen.
        mStartLoadDistance = DisplayUtils.dp2px(getActivity(), START_LOAD_DISTANCE_DP);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Attached with each view, as onDestroyView detaches it; before super, whose lazy load
        // starts the presenter.
        mPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);

        mLatestRecommendAdapter = new ReadRecommendAdapter();
        // Both adapters share this fragment as click listener; onItemClick tells them apart by
        // adapter identity.
        mLatestRecommendAdapter.setOnItemClickListener(this);

        initRecyclerView(mRvLatest, mLatestRecommendAdapter);

        // Loads more items once scrolling down comes close to the end of the main list
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollDelta = scrollY - oldScrollY;
                // Only downward scrolls can trigger paging; upward scrolls and zero deltas are
                // ignored.
                if (scrollDelta > 0) {
                    View view = getRecyclerView();
                    // Gap between the main list's bottom and the visible bottom of the scroll
                    // view, e.g. bottom 3000, height 1800, scrollY 1000 gives 200, which is below
                    // a 300 px threshold.
                    int distanceToEnd = view.getBottom() - (v.getHeight() + v.getScrollY());
                    if (distanceToEnd < mStartLoadDistance) {
                        // The offset is the number of items already in the main adapter, so the
                        // next page continues after them.
                        mPresenter.loadMore(getAdapter().getData().size());
                    }
                }
            }
        });
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        // Disabling nested scrolling leaves scrolling to the outer NestedScrollView, which is why
        // paging is detected there.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected ReadRecommendAdapter createAdapter() {
        // Kept so the fragment holds a typed reference to the main list's adapter that the base
        // class creates.
        mRecommendAdapter = new ReadRecommendAdapter();
        return mRecommendAdapter;
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisible(boolean visible) {
        mIsVisibleToUser = visible;

        prepareFetchData(false);

        if (visible) {
            // The page-shown event is logged only on the transition to visible.
            eventLog("悦览 - 推荐 - 页面展示");
        }
    }

    @Override
    public boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Starts the presenter's first load after the base lazy-load step; onInitStart then shows
        // the refresh spinner.
        mPresenter.initialize();
    }

    @Override
    public void scrollToTop() {
        if (mIsVisibleToUser) {
            // The posted scrollTo places the view at 0 on a later pass of the message loop,
            // whatever the smooth scroll has reached by then.
            mNestedScrollView.smoothScrollTo(0, 0);
            mNestedScrollView.post(() -> mNestedScrollView.scrollTo(0, 0));

            setRefreshing(true);
            // The spinner appears at once, and the refresh request starts 500 ms later.
            getRecyclerView().postDelayed(() -> onRefresh(), 500);
        }
    }

    @Override
    public void onInitStart() {
        setRefreshing(true);
    }

    @Override
    public void onInitDone(Throwable e, ReadRecommendModel data) {
        // The section labels are shown once init finishes, whether or not it succeeded.
        mLatestLabel.setVisibility(View.VISIBLE);
        mSelectedLabel.setVisibility(View.VISIBLE);
        setRefreshing(false);
        // On an error or null data both lists keep their current contents.
        if (e == null && data != null) {
            setNewData(data.getRec());
            mLatestRecommendAdapter.setNewData(data.getLatest());
        }
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreDone(Throwable e, ReadRecommendModel data) {
        setRefreshing(false);
        if (e == null && data != null) {
            // Only the main list is extended; the latest list is not changed by paging.
            addData(data.getRec());
        }
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshDone(Throwable e, ReadRecommendModel data) {
        setRefreshing(false);
        if (e == null && data != null) {
            // A successful refresh replaces both lists with the new first page.
            setNewData(data.getRec());
            mLatestRecommendAdapter.setNewData(data.getLatest());
        }
    }

    @Override
    protected void onLoadMore(int offset) {
        super.onLoadMore(offset);
        Log.d("reader", "onLoadMore: ");
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        ReadRecommendModel.ReadRecommendItem item = (ReadRecommendModel.ReadRecommendItem) adapter.getItem(position);
        if (item != null && item.getData() != null) {
            String section;
            String type = null;
            // The section name for the event is chosen by which adapter was clicked.
            if (adapter == mLatestRecommendAdapter) {
                section = "最新";
            } else {
                section = "精选";
            }
            // Type 0 opens an article by feed id, 1 opens the video detail, 2 opens the author's
            // profile when a user is present, and 3 logs a topic-card event and jumps to the
            // item's URL.
            if (item.getType() == 0) {
                type = "文章";
                BlogDetailWebViewActivity.start(getActivity(), item.getData().getFeedId());
            } else if (item.getType() == 1) {
                type = "视频";
                VideoFeedDetailActivity.start(getActivity(), item.getData());
            } else if (item.getType() == 2) {
                if (item.getData().getUser() != null) {
                    ProfileActivity.start(getContext(), item.getData().getUser().getUid());
                }
            } else if (item.getType() == 3) {
                getEvent("悦览-专题卡片-点击").put("专题卡片名称", item.getData().getAlbumTitle()).track();
                JumpUtils.jump(getContext(), item.getData().getUrl());
            }

            // type is set only for article and video items, so only those send the content-click
            // event.
            if (!TextUtils.isEmpty(type)) {
                getEvent(String.format("悦览 - 推荐 - %s - 内容点击", section))
                        .put("类型", type)
                        .put("标题", item.getData().getMeta().getTitle())
                        .put("位置", position)
                        .track();

            }
        }
    }

    @Override
    public String getDesc() {
        return "阅览 - 推荐页面";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a null presenter; it is assigned in onCreate.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}

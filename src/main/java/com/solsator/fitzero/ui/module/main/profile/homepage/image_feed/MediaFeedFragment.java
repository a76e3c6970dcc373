/*
 * Shows a user's photo posts as a three-column grid that pages through them from the user
 * repository, and opens a full-screen image viewer when a photo is tapped. The presenter's
 * initialize and refresh both fetch from offset 0, while load-more fetches from the offset the
 * base class supplies; every request asks for getLimitSize() items, and each response wrapper
 * becomes one MediaFeed. When a refresh or load-more finishes, an open viewer is given the
 * adapter's current list, and a successful one also logs a tracking event in guest view. The
 * viewer is created once, on the first tap, and its load-more callback calls this fragment's
 * loadMore, so paging can go on from inside the viewer. Whether mUserId is the logged-in user
 * decides the empty text, the page description and whether feed events trigger a refresh.
 */
package com.solsator.fitzero.ui.module.main.profile.homepage.image_feed;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.component.ref.RefUtil;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.vo.MediaFeed;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.image_feed.holder.MediaFeedHolder;
import com.solsator.fitzero.ui.module.main.profile.homepage.image_viewer.ImageViewerFragment;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.decoration.MediaFeedItemDecoration;
import com.solsator.mvp.LoadRefreshPresenter;
import com.solsator.mvp.LoadRefreshView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MediaFeedFragment extends LoadRefreshRecyclerViewBaseFragment<MediaFeed> {

    /**
     * The page size is LIMIT_ROW_COUNT * SPAN_COUNT = 6 * 3 = 18 items, so a full page fills six
     * complete grid rows.
     */
    private static final int LIMIT_ROW_COUNT = 6;
    private static final int SPAN_COUNT = 3;

    /**
     * Read from the "extra_userinfo_id" argument in onCreate, then used both as the request's user
     * id and for the owner-versus-guest checks.
     */
    private String mUserId;

    /**
     * Created lazily on the first item click and kept afterwards, so onDataChanged can push later
     * pages into it.
     */
    private ImageViewerFragment mViewerFragment;

    /**
     * Counts successful loads for the guest-view tracking event; nothing here resets it, so loads
     * after a refresh keep counting up.
     */
    private int mLoadSuccessPageNum;

    /**
     * The argument key must match the one onCreate reads; a fragment built without this factory
     * has no arguments, and getArguments() would return null there.
     */
    public static MediaFeedFragment newInstance(String userId) {
        Bundle args = new Bundle(1);
        args.putString("extra_userinfo_id", userId);
        MediaFeedFragment fragment = new MediaFeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getArguments().getString("extra_userinfo_id");
        // This must be set here, before the presenter's first load, because load reads the page
        // size through getLimitSize().
        setLimitSizePerPage(LIMIT_ROW_COUNT * SPAN_COUNT);
    }

    @Override
    protected RecyclerViewBaseAdapter<MediaFeed, BaseViewHolder> createAdapter() {
        return new MediaFeedAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), SPAN_COUNT);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new MediaFeedItemDecoration(getActivity());
    }

    @Override
    protected LoadRefreshPresenter<? extends LoadRefreshView<List<MediaFeed>>, List<MediaFeed>> createPresenter() {
        return new LoadRefreshPresenter<LoadRefreshView<List<MediaFeed>>, List<MediaFeed>>() {

            @Override
            protected Observable<List<MediaFeed>> doInitialize() {
                // Initialize and refresh both start again from the first item.
                return load(0);
            }

            @Override
            protected Observable<List<MediaFeed>> doRefresh() {
                return load(0);
            }

            @Override
            protected Observable<List<MediaFeed>> doLoadMore(int offset) {
                return load(offset);
            }

            // Each repository emission is mapped to a single list, so subscribers receive one
            // List<MediaFeed> per request.
            private Observable<List<MediaFeed>> load(int offset) {
                return RepositoryFactory
                        .getUserRepo()
                        .getMediaFeeds(mUserId, offset, getLimitSize())
                        .flatMap(new Func1<Resp<List<FeedTimeLineItemModelWrapper>>, Observable<List<MediaFeed>>>() {
                            @Override
                            public Observable<List<MediaFeed>> call(Resp<List<FeedTimeLineItemModelWrapper>> feedTimeLineQueryResp) {
                                return Observable.just(setUserResult(feedTimeLineQueryResp.getData()));
                            }

                            private List<MediaFeed> setUserResult(List<FeedTimeLineItemModelWrapper> feedTimeLineItemModelWrappers) {
                                List<MediaFeed> mediaFeeds = new ArrayList<>();

                                // A null or empty data payload gives an empty list instead of
                                // null, so callers never receive a null page.
                                if (feedTimeLineItemModelWrappers != null && !feedTimeLineItemModelWrappers.isEmpty()) {
                                    for (FeedTimeLineItemModelWrapper feedTimeLineItemModel : feedTimeLineItemModelWrappers) {
                                        mediaFeeds.add(createMediaFeed(feedTimeLineItemModel));
                                    }
                                }

                                return mediaFeeds;
                            }
                        });
            }

            @NonNull
            private MediaFeed createMediaFeed(FeedTimeLineItemModelWrapper feedTimeLineItemModel) {
                return MediaFeed.create(feedTimeLineItemModel);
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
        // Refresh is still started in code from onEvent, even though it is switched off here.
        setRefreshEnable(false);
        getRecyclerView().addItemDecoration(new MediaFeedItemDecoration(getContext()));
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(getContext(), 90.0F));
    }

    /**
     * Called through the Otto bus; only the owner's own page reloads on a feed event, and a
     * guest's view of someone else is left alone.
     */
    @Subscribe
    public void onEvent(FeedEvent event) {
        if (LoggedInUser.isLoggedInUser(mUserId)) {
            refresh();
        }
    }

    @Override
    public void onRefreshDone(Throwable e, List<MediaFeed> data) {
        // super runs first so the base class handles the result before onDataChanged reads the
        // adapter's list for the viewer.
        super.onRefreshDone(e, data);
        onDataChanged();
        if (e == null) {
            addLog();
        }
    }

    @Override
    public void onLoadMoreDone(Throwable e, List<MediaFeed> data) {
        super.onLoadMoreDone(e, data);
        onDataChanged();
        if (e == null) {
            addLog();
        }
    }

    public void onDataChanged() {
        // Data is pushed only while the viewer is showing; a hidden viewer gets the full list
        // again on the next item click anyway.
        if (mViewerFragment != null && mViewerFragment.isShowing(getFragmentManager())) {
            List<MediaFeed> feeds = getAdapter().getData();
            mViewerFragment.setFeeds(feeds);
        }
    }


    private void addLog() {
        // Tracked only in guest view. The post-increment logs 0 on the first completion, then 1, 2
        // and so on. Only a refresh or load-more that succeeded counts.
        if (!LoggedInUser.isLoggedInUser(mUserId)) {
            ZhuGeIO.Event.id("个人主页 - 客人态 - 照片 - 加载 - 成功")
                    .put("页数", String.valueOf(mLoadSuccessPageNum++)).track();
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();

        // The owner and a guest each get their own empty-state text, chosen by the same check as
        // getDesc.
        if (LoggedInUser.isLoggedInUser(mUserId)) {
            setEmptyText("拍一张照片让更多人认识你");
        } else {
            setEmptyText("还没有发布健身照片");
        }
    }

    @Override
    public String getDesc() {
        return LoggedInUser.isLoggedInUser(mUserId) ? "个人主页 - 主人态 - 照片页面" : "个人主页 - 客人态 - 照片页面";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){// only push onto the fragment stack while visible
            RefUtil.addCurrentFragmentToStack(this);
        }
        Log.d("jdoe", "setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    protected void onItemClick(View view, int position, MediaFeed item) {

        // The load-more listener is attached only once, when the viewer is first created, and
        // forwards to this fragment's loadMore so the next page lands in the shared adapter.
        if (mViewerFragment == null) {
            mViewerFragment = new ImageViewerFragment();
            mViewerFragment.setOnLoadMoreListener(new ImageViewerFragment.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMore();
                }
            });
        }

        List<MediaFeed> feeds = getAdapter().getData();
        // indexOf relies on MediaFeed equality; if the item is not in the list, it returns -1 as
        // the start index.
        mViewerFragment.setFeeds(feeds, feeds.indexOf(item));
        mViewerFragment.show(getFragmentManager());
    }


    /**
     * Passes 0 as the layout id because the cell view is built in code by onCreateDefViewHolder,
     * not inflated.
     */
    private static class MediaFeedAdapter extends RecyclerViewBaseAdapter<MediaFeed, BaseViewHolder> {

        MediaFeedAdapter() {
            super(0);
        }

        @Override
        protected void convert(BaseViewHolder helper, MediaFeed item) {
            ((MediaFeedHolder) helper).onBind(item);
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return MediaFeedHolder.create(parent);
        }
    }
}

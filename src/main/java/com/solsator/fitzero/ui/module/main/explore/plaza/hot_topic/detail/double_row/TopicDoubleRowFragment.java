/*
 * Shows the feeds of one topic in a two-column grid and loads more pages as the user scrolls. The
 * topic id and type come from the arguments set by newInstance and are read in onCreate. The type
 * picks both the feed endpoint (hot or newest) and the adapter's fromWhere tag. fetchData serves
 * both the first load and load-more: it either replaces the list or appends to it. Only a type 20
 * fragment reloads and scrolls to the top when a feed event arrives.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.hot_topic.detail.double_row;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;

/**
 * @描述 话题详情页面 双排的 Fragment {@link DoubleRowFeedAdapter2}
 */
public class TopicDoubleRowFragment extends SwipeRecyclerViewBaseAdapterFragment {

    private int mTopicId;
    private int mTopicType;

    /**
     * Use this factory, because onCreate reads the id and type from the arguments and needs them
     * to be present.
     */
    public static TopicDoubleRowFragment newInstance(int topicId, int topicType) {
        Bundle args = new Bundle();
        args.putInt("topic_id", topicId);
        args.putInt("topic_type", topicType);
        TopicDoubleRowFragment fragment = new TopicDoubleRowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as 0, and a type of 0 falls into the "newest" branches everywhere.
        mTopicId = getArguments().getInt("topic_id");
        mTopicType = getArguments().getInt("topic_type");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Turns pull-to-refresh off. onRefresh is still called from the feed event handler.
        setRefreshEnable(false);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.setBackgroundColor(Color.WHITE);

        int space1Px = DisplayUtils.dp2px(getContext(), 1f);
        int space8Px = DisplayUtils.dp2px(getContext(), 8f);
        // Leaves 8dp on each side of the grid and 1dp at the top, with no bottom padding.
        recyclerView.setPadding(space8Px, space1Px, space8Px, 0);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    public void onRefresh() {
        fetchData(false);
    }

    @Override
    protected void onLoadMore(int currentPage) {
        super.onLoadMore(currentPage);
        // After the base class handles the page, this asks for the next batch, continuing after
        // the last loaded item.
        fetchData(true);
    }

    @Override
    protected RecyclerViewBaseAdapter createAdapter() {
        // topic type 10: hot topic
        return new DoubleRowFeedAdapter2(mTopicType == 10 ?
                "TOPIC_DOUBLE_ROW_FRAGMENT_HOT" :
                "TOPIC_DOUBLE_ROW_FRAGMENT_NEW");
    }

    @Override
    protected void initData() {
        fetchData(false);
    }

    /**
     * Without load-more, this requests offset 0 with no link id and then replaces the list. With
     * load-more, the offset is the number of items already loaded, not a page index, and the link
     * id is the feed id of the last item. For example, with 20 items it sends 20 and the feed id
     * of item 19.
     */
    private void fetchData(final boolean isLoadMore) {

        int page = 0;
        String linkId = null;

        if (!isLoadMore) {

            page = 0;
            linkId = null;

        } else {

            List<FeedTimeLineItemModelWrapper> data = getAdapter().getData();
            page = data.size();
            // Requires at least one item to be loaded, since an empty list would make this
            // get(-1).
            linkId = data.get(page - 1).getFeedId();
        }

        // Type 10 reads the hot feed endpoint; every other type reads the newest one. Both use the
        // same paging arguments.
        Observable<Resp<List<FeedTimeLineItemModelWrapper>>> tObservable = (mTopicType == 10) ?
                RepositoryFactory.getFeedRepo().getTopicHotFeeds(mTopicId, page, 0, linkId) :
                RepositoryFactory.getFeedRepo().getTopicNewFeeds(mTopicId, page, 0, linkId);

        tObservable.compose(RxSchedulers.<Resp<List<FeedTimeLineItemModelWrapper>>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<List<FeedTimeLineItemModelWrapper>>>() {
                    @Override
                    public void onSuccess(Resp<List<FeedTimeLineItemModelWrapper>> listResp) {
                        // Replaces the data on first load or refresh, and appends to it on
                        // load-more.
                        if (!isLoadMore) {
                            setNewData(listResp.getData());
                        } else {
                            addData(listResp.getData());
                        }
                    }
                });

    }

    /**
     * Reloads from offset 0 and jumps back to the top. It only acts on feed-type events in a type
     * 20 fragment, and only once the RecyclerView exists.
     */
    @Subscribe
    public void onEvent(FeedEvent event) {
        // topic type 20: newest topic
        if (mTopicType == 20 && mRecyclerView != null) {
            if (event.isFeedType()) {
                onRefresh();
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

}

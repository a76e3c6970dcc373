/*
 * Shows the punch timeline for one category. start() packs the category id, name and plan flag
 * into arguments for a SimpleFragmentActivity that hosts this fragment, and onCreate copies them
 * into fields. The adapter's PunchTimelineDataSource then pages the feed repository with those
 * values. Bus events keep the list current by reloading it, removing unfavourited feeds in place,
 * or refreshing. The adapter copies categoryId and isPlan when it is built, so it must be created
 * after onCreate, or it keeps 0 and false.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.solsator.ease.datasource.DataSource;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.api.ErrorAction;
import com.solsator.fitzero.data.bean.event.CloseFragmentEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.datasource.FeedTimeLineDataSource;
import com.solsator.fitzero.ui.explore.fragment.FeedTimeLineFragment;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;

/**
 * 打卡Feed的聚合页
 */
public class PunchTimelineFragment extends FeedTimeLineFragment {
    private long categoryId;
    private boolean isPlan;

    @Override
    public RecyclerView.Adapter createAdapter() {
        return createAdapter2();
    }

    public static void start(Context context, int totalJoins, long categoryId, String categoryName, boolean isPlan) {
        // %s formats the join count as text, so totalJoins 120 gives the title "120 人正在努力训练".
        String title = String.format("%s 人正在努力训练", totalJoins);
        Bundle args = new Bundle(2);
        args.putLong("extra_category_id", categoryId);
        args.putBoolean("extra_is_plan", isPlan);
        args.putString("extra_category_name", categoryName);
        context.startActivity(SimpleFragmentActivity.newIntent(context, title, PunchTimelineFragment.class, args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent on every onCreate, including when the fragment is recreated, with the category name
        // taken from the arguments.
        Analytics.EventBuilder.create("课程详情页 - 打卡聚合页 - 页面展示")
                .param("课程名", getArguments().getString("extra_category_name"))
                .send();
        categoryId = getArguments().getLong("extra_category_id");
        isPlan = getArguments().getBoolean("extra_is_plan");
    }

    @Override
    public FeedTimeLineAdapter createAdapter2() {
        return new PunchTimelineAdapter(getActivity(), categoryId, isPlan);
    }

    @Subscribe
    @Override
    public void onFeedTimeLine(FeedTimeLineEvent event) {
        // 非评论、点赞类事件时整体刷新
        if (event.commentType == null && event.commentFailType == null && event.likeType == null) {
            getFeedAdapter().reload();
        }
    }

    @Subscribe
    @Override
    public void onFeed(FeedEvent event) {
        // The base handler runs first, and only favourite events get the extra handling below.
        super.onFeed(event);
        if (event.isFavouriteType()) {
            if (!event.isAddFav()) {
                // Linear search for the first item whose feed uid equals the event's feed id; with
                // items [a, b, c] and id b, the loop stops at i = 1 and that item is removed.
                List<FeedTimeLineItemModel> items = getFeedAdapter().getDataSource().getItems();
                int i;
                for (i = 0; i < items.size(); i++) {
                    if (items.get(i).getFeedUid().equals(event.getFeedId())){
                        break;
                    }
                }
                // The loop ran to the end without a match, so the feed is not in this list and
                // nothing changes.
                if (i >= items.size()) {
                    return;
                }
                getFeedAdapter().getDataSource().removeItem(i);
            } else {
                // Adding a favourite refreshes the feed rather than inserting an item locally.
                refreshFeed();
            }
        }
    }

    @Subscribe
    @Override
    public void onNetwork(NetworkEvent event) {
        // Adds nothing to the base handler; the override carries the @Subscribe annotation on this
        // class.
        super.onNetwork(event);
    }

    @Subscribe
    public void onCloseFragmentEvent(CloseFragmentEvent event) {
        // Any CloseFragmentEvent posted while this fragment is registered finishes the host
        // activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public String getTitle() {
        return "打卡Feed的聚合页";
    }

    /**
     * Pages the punch timeline for one category: loadFirstPage asks for page 0 without forcing a
     * refresh, loadNewer forces page 0, and loadMore forces the page from getNextPage.
     */
    private static class PunchTimelineDataSource extends FeedTimeLineDataSource {

        private final long categoryId;
        private final boolean isPlan;

        PunchTimelineDataSource(long categoryId, boolean isPlan) {
            this.categoryId = categoryId;
            this.isPlan = isPlan;
        }

        @Override
        public Observable<FeedTimeLineQuery> loadFirstPage() {
            return requestTimeline(false, 0);
        }

        @Override
        public Observable<FeedTimeLineQuery> loadNewer() {
            return requestTimeline(true, 0);
        }

        @Override
        public Observable<FeedTimeLineQuery> loadMore() {
            return requestTimeline(true, getNextPage());
        }

        private Observable<FeedTimeLineQuery> requestTimeline(boolean forceRefresh, int page) {
            // isPlan is sent as 1 or 0, and lastMsgId supplies the cursor for pages after the
            // first.
            return RepositoryFactory.getFeedRepo().getPunchTimeline(categoryId, isPlan ? 1 : 0, page, lastMsgId(page))
                    .setForceRefresh(forceRefresh)
                    .getObservable()
                    .b(new ErrorAction());
        }

        /**
         * Returns the empty string for page 0 or an empty list, and otherwise the msgId of the
         * last loaded item, so with 20 items loaded a request for page 1 passes item 19's msgId.
         */
        private String lastMsgId(int page) {
            if (page == 0 || getItems().isEmpty()) {
                return "";
            }
            return getItems().get(getItems().size() - 1).getMsgId();
        }

    }

    /**
     * Carries the category id and plan flag so createDataSource can build the matching
     * PunchTimelineDataSource.
     */
    private static class PunchTimelineAdapter extends FeedTimeLineAdapter {

        private final long categoryId;
        private final boolean isPlan;

        PunchTimelineAdapter(Context context, long categoryId, boolean isPlan) {
            super(context, "PunchTimelineFragment");
            this.categoryId = categoryId;
            this.isPlan = isPlan;
        }

        @NonNull
        @Override
        public DataSource<FeedTimeLineItemModel> createDataSource() {
            return new PunchTimelineDataSource(categoryId, isPlan);
        }
    }

}

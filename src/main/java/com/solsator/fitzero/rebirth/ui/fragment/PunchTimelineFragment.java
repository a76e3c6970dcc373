/*
 * Shows a feed timeline of check-in posts for one course category or plan. launch packs the
 * category id, plan flag and name into arguments, and onCreate reads them into fields that
 * createAdapter passes to a nested adapter and data source. The data source pages through the
 * punch feed API by offset and last message id. Bus events reload the list, remove a post that was
 * unfavourited, or close the hosting activity.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.solsator.ease.data.ListData;
import com.solsator.fitzero.adapter.FeedAdapter;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.data.FeedTimeLineListData;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.bean.FeedTimeLineQuery;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.model.event.CloseFragmentEvent;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.rebirth.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.transformer.ResponseTransformer;
import com.solsator.fitzero.ui.fragment.FeedTimeLineFragment;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;

public class PunchTimelineFragment extends FeedTimeLineFragment {

    private long categoryId;
    private boolean isPlan;

    public static void launch(Context context, int personNum, long categoryId, String categoryName, boolean isPlan) {
        // The count is formatted with %s, so an int such as 12 appears as "12" in front of the
        // fixed text.
        String title = String.format("%s 人正在努力训练", personNum);
        // The Bundle capacity of 2 is only an initial size hint; three entries are stored.
        Bundle args = new Bundle(2);
        args.putLong("extra_category_id", categoryId);
        args.putBoolean("extra_is_plan", isPlan);
        args.putString("extra_category_name", categoryName);
        context.startActivity(SimpleFragmentActivity.createIntent(context, title, PunchTimelineFragment.class, args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page-view event carries the category name taken from the launch arguments.
        Analytics2.Event.create("课程详情页 - 打卡聚合页 - 页面展示")
                .put("课程名", getArguments().getString("extra_category_name"))
                .send();
        categoryId = getArguments().getLong("extra_category_id");
        isPlan = getArguments().getBoolean("extra_is_plan");
    }

    @Override
    public FeedAdapter createAdapter() {
        // Depends on onCreate having set categoryId and isPlan already; before that they hold 0
        // and false.
        return new PunchTimelinePresenter(getActivity(), categoryId, isPlan);
    }

    @Override
    @Subscribe
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // Reloads only for events that carry no comment, comment-failure or like type. This
        // override does not call the base handler.
        if(event.commentType == null && event.commentFailType == null && event.likeType == null) {
            mAdapter.refresh();
        }
    }

    @Override
    @Subscribe
    public void onFeedEvent(FeedEvent event) {
        super.onFeedEvent(event);
        // Removing a favourite deletes the matching post from the loaded list in place; adding one
        // reloads the whole list.
        if (event.isFavouriteType()) {
            if(!event.isAddFav()) {
                List<FeedTimeLineItemModel> item = mAdapter.getListData().getItems();
                int position = -1;
                // A linear search by feed id that stops at the first match; with no match,
                // position stays -1 and nothing is removed.
                for (int i = 0; i < item.size(); i++) {
                    if (item.get(i).getFeedUid().equals(event.getFeedId())) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    mAdapter.getListData().removeItem(position);
                }
            } else {
                mAdapter.refresh();
            }
        }
    }

    @Subscribe
    @Override
    public void onNetworkEvent(NetworkEvent event) {
        // Re-declared with @Subscribe and passes everything to the base handler.
        super.onNetworkEvent(event);
    }

    @Subscribe
    public void onCloseFragmentEvent(CloseFragmentEvent event) {
        getActivity().finish();
    }

    /**
     * Adapter whose only change is supplying a PunchTimelineDataSource for the given category and
     * plan flag.
     */
    private static class PunchTimelinePresenter extends FeedAdapter {

        private final long categoryId;
        private final boolean isPlan;

        PunchTimelinePresenter(Context context, long categoryId, boolean isPlan) {
            super(context, "PunchTimelineFragment");
            this.categoryId = categoryId;
            this.isPlan = isPlan;
        }

        @NonNull
        @Override
        public ListData<FeedTimeLineItemModel> createListData() {
            return new PunchTimelineDataSource(categoryId, isPlan);
        }
    }

    /**
     * Builds the feed queries for one category. Initial load and refresh both start at offset 0;
     * load-more continues from getOffset().
     */
    private static class PunchTimelineDataSource extends FeedTimeLineListData {

        private final long categoryId;
        private final boolean isPlan;

        PunchTimelineDataSource(long categoryId, boolean isPlan) {
            this.categoryId = categoryId;
            this.isPlan = isPlan;
        }

        @Override
        public Observable<FeedTimeLineQuery> createLoadObservable() {
            // The initial load is the only query built with forceRefresh false.
            return queryFeed(false, 0);
        }

        @Override
        public Observable<FeedTimeLineQuery> createRefreshObservable() {
            return queryFeed(true, 0);
        }

        @Override
        public Observable<FeedTimeLineQuery> createLoadMoreObservable() {
            return queryFeed(true, getOffset());
        }

        private Observable<FeedTimeLineQuery> queryFeed(boolean forceRefresh, int skip) {
            // The plan flag is sent as 1 or 0; skip and the last message id together mark the
            // paging position.
            return AccountApi.ApiClient.getPunchFeeds(categoryId, isPlan ? 1 : 0, skip, lastMsgId(skip))
                    .setForceRefresh(forceRefresh)
                    .toObservable()
                    .b(new ResponseTransformer());
        }

        private String lastMsgId(int skip) {
            // For the first page (skip 0) or an empty list this returns an empty string. Otherwise
            // it returns the last loaded item's msg id, so with 20 items loaded it is the id of
            // item 19.
            return skip == 0 || getItems().isEmpty()
                    ? ""
                    : getItems().get(getItems().size() - 1).getMsgId();
        }
    }
}

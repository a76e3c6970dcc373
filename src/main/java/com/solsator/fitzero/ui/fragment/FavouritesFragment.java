/*
 * Lists the current user's favourited feeds, reusing FeedTimeLineFragment with its own adapter,
 * whose list data is a FavouritesLoader. The loader pages through AccountApi's favourites, using
 * the favedAt of the last loaded item as a cursor. It also gives each item a date copy so that
 * past days show a date only on their first item. Bus events keep the list current: unfavouriting
 * removes the matching item in place, while a new favourite and most timeline events reload it.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.solsator.ease.data.ListData;
import com.solsator.fitzero.adapter.FeedAdapter;
import com.solsator.fitzero.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.data.ImageUrlUtils;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.MetaModel;
import com.solsator.fitzero.models.bean.FeedTimeLineQuery;
import com.solsator.fitzero.rebirth.net.api.AccountApi;
import com.solsator.fitzero.rebirth.model.event.CloseFragmentEvent;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.rebirth.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.rx.ApiTransformer;
import com.solsator.fitzero.util.TimeUtils;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class FavouritesFragment extends FeedTimeLineFragment {

    /**
     * 打开我的收藏
     */
    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context, "我的收藏", FavouritesFragment.class, null);
        context.startActivity(intent);
    }

    /**
     * 创建 FavouritesAdapter
     */
    @Override
    public FeedAdapter createAdapter() {
        return new FavouritesAdapter(getContext());
    }

    /**
     * 处理 FeedTimeLineEvent 事件
     */
    @Subscribe
    @Override
    public void onFeedTimeLineEvent(FeedTimeLineEvent event) {
        // 不是评论、评论失败或点赞事件时, 则刷新一次
        if (event.commentType == null && event.commentFailType == null && event.likeType == null) {
            mAdapter.reload();
        }
    }

    /**
     * 处理 FeedEvent 事件
     */
    @Subscribe
    @Override
    public void onFeedEvent(FeedEvent event) {
        super.onFeedEvent(event);

        if (event.isFavouriteType()) {
            // Unfavouriting removes only the first item whose feed uid equals the event's feed id,
            // without a reload; with no match the list stays as it is.
            if (!event.isAddFav()) {
                List<FeedTimeLineItemModel> items = mAdapter.getListData().getItems();
                int remove = -1;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getFeedUid().equals(event.getFeedId())) {
                        remove = i;
                        break;
                    }
                }
                if (remove >= 0) {
                    mAdapter.getListData().removeAt(remove);
                }
            } else {
                // A new favourite triggers a full reload.
                mAdapter.reload();
            }
        }
    }

    /**
     * 处理 NetworkEvent 事件
     */
    @Subscribe
    @Override
    public void onNetworkEvent(NetworkEvent event) {
        // Re-declared with @Subscribe and passes the event to the superclass unchanged.
        super.onNetworkEvent(event);
    }

    /**
     * 收到关闭事件时结束所在的 Activity
     */
    @Subscribe
    public void onCloseFragmentEvent(CloseFragmentEvent event) {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * 收藏动态的数据加载
     */
    private static class FavouritesLoader extends ImageUrlUtils {

        private final String uid;

        private final Calendar today;
        /**
         * Day of the last past item that kept its own date; starts at today and moves back as
         * older days are met.
         */
        private Calendar lastDate;

        FavouritesLoader() {
            uid = AccountManager.getCurrentUser().uid;
            today = TimeUtils.getTodayCalendar();
            lastDate = today;
        }

        @Override
        public Observable<FeedTimeLineQuery> load() {
            return queryFeeds(false, 0);
        }

        @Override
        public Observable<FeedTimeLineQuery> refresh() {
            // Refresh restarts the grouping from today, while loadMore keeps lastDate so grouping
            // carries on across pages.
            lastDate = today;
            return queryFeeds(true, 0);
        }

        @Override
        public Observable<FeedTimeLineQuery> loadMore() {
            // The number of items already loaded serves as the offset.
            return queryFeeds(true, getLoadedCount());
        }

        private Observable<FeedTimeLineQuery> queryFeeds(boolean appendToList, int loadingCount) {
            // 0 on the first page, otherwise the favedAt of the last loaded item.
            long lastFavedAt = lastFavedAt(loadingCount);

            // The appendToList flag goes to setForceRefresh: load passes false, refresh and
            // loadMore pass true. doOnNext marks the date copies before the page reaches the list.
            return AccountApi.ApiClient.getFavourites(uid, loadingCount, lastFavedAt)
                    .setForceRefresh(appendToList)
                    .toObservable()
                    .doOnNext(new Action1<FeedTimeLineQuery>() {
                        @Override
                        public void call(FeedTimeLineQuery query) {
                            markFavedAtCopies(query.getFeeds());
                        }
                    })
                    .b(new ApiTransformer());
        }

        /**
         * 将 Copy Date 添加到每个元素中
         */
        private void markFavedAtCopies(List<FeedTimeLineItemModel> items) {
            // With today D: an item faved on D keeps its date; the first item from D-1 is 1 day
            // from both today and lastDate, so it keeps its date and lastDate moves to D-1; a
            // second item from D-1 is 0 days from lastDate and gets a copy of 0.
            for (FeedTimeLineItemModel item : items) {
                MetaModel meta = item.getMeta();

                long between = daysBetween(today, meta.getFavedAt());

                // 距离本日判定
                if (between <= 0) {
                    // Items faved today, or stamped after today, always keep their own date.
                    meta.setFavedAtCopy(meta.getFavedAt());
                    continue;
                }

                between = daysBetween(lastDate, meta.getFavedAt());

                if (between >= 0 && between < 1) {
                    meta.setFavedAtCopy(0);
                    continue;
                }

                meta.setFavedAtCopy(meta.getFavedAt());
                // favedAt is in seconds, hence the factor of 1000.
                lastDate = TimeUtils.getZeroCalendar(item.getMeta().getFavedAt() * 1000);
            }
        }

        /**
         * 获取两天相差的天数
         */
        private long daysBetween(Calendar calendar, long today) {
            // Both dates pass through TimeUtils.getZeroCalendar before subtracting; the result is
            // positive when the second argument is earlier than the first.
            Calendar baseCalendar = TimeUtils.getZeroCalendar(calendar.getTimeInMillis());
            Calendar targetCalendar = TimeUtils.getZeroCalendar(today * 1000);
            // Rounding rather than truncating keeps a gap that is an hour short or long, as across
            // a daylight-saving change, counted as whole days: 23 hours gives 1.
            return Math.round((double) (baseCalendar.getTimeInMillis() - targetCalendar.getTimeInMillis())
                    / TimeUnit.DAYS.toMillis(1));
        }

        private long lastFavedAt(int loadingCount) {
            if (loadingCount != 0 && !getItems().isEmpty()) {
                FeedTimeLineItemModel feedTimeLineItemModel = getItems().get(getItems().size() - 1);
                return feedTimeLineItemModel.getMeta().getFavedAt();
            }
            return 0;
        }

    }

    /**
     * 收藏列表的适配器
     */
    private static class FavouritesAdapter extends FeedAdapter {

        FavouritesAdapter(Context mContext) {
            super(mContext, "FavouritesFragment");
        }

        @NonNull
        @Override
        public ListData<FeedTimeLineItemModel> createListData() {
            // Each adapter gets its own loader, so the date grouping state belongs to one list.
            return new FavouritesLoader();
        }
    }

}

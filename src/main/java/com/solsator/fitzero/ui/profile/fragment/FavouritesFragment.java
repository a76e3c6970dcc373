/*
 * Lists the current user's favourited feed items by reusing the feed timeline screen with its own
 * adapter and data source. FavouritesDataSource pages through the feed repository's favourites,
 * passing both a page number and the faved time of the last loaded item. On each result it marks
 * which items show their faved time, so that items are grouped by calendar day. The fragment
 * listens on the event bus: unfavouriting removes the matching item locally, while other feed and
 * timeline changes reload the list. The empty view closes the screen and posts a jump-to-read link
 * event.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.solsator.ease.datasource.DataSource;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.BusUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.api.ErrorAction;
import com.solsator.fitzero.data.bean.event.CloseFragmentEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.event.LinkInApplicationEvent;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.bean.model.MetaModel;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.datasource.FeedTimeLineDataSource;
import com.solsator.fitzero.ui.explore.fragment.FeedTimeLineFragment;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * des:收藏列表
 */
public class FavouritesFragment extends FeedTimeLineFragment {

    /**
     * Starts the fragment in a SimpleFragmentActivity with the favourites title and no arguments.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, "我的收藏", FavouritesFragment.class, null));
    }

    @Override
    public FeedTimeLineAdapter createAdapter2() {
        // Supplies the adapter whose data source loads favourites instead of the normal timeline.
        return new FavouritesAdapter(getContext());
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        emptyView.setEmptyText("现在就去发现精彩内容，存起来慢慢看吧");

        emptyView.setEmptyButtonText("立即发现");

        emptyView.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                trackEvent("收藏页面 - 立即发现 - 点击");
                // Closes this screen, then posts the jump event on the main thread for the rest of
                // the app to act on.
                getActivity().finish();

                BusUtils.mainThreadPost(LinkInApplicationEvent.createJumpToRead());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }



    /**
     * Overrides the timeline handler without calling super, so the refresh below is the only
     * reaction to these events.
     */
    @Subscribe
    @Override
    public void onFeedTimeLine(FeedTimeLineEvent event) {
        // 评论、评论失败、点赞以外的事件刷新列表
        if (event.commentType == null && event.commentFailType == null && event.likeType == null) {
            refreshFeed();
        }
    }

    @Subscribe
    @Override
    public void onFeed(FeedEvent event) {
        // The parent handling runs first; the favourite branch below only adds to it.
        super.onFeed(event);
        // 收藏 - 取消收藏
        if (event.isFavouriteType()) {
            // 取消收藏
            if (!event.isAddFav()) {
                // Linear search by feed uid. Position stays -1 when the feed is not among the
                // loaded items, and then nothing is removed.
                int position = -1;
                List<FeedTimeLineItemModel> feedTimeLineItemModels = getFeedAdapter().getDataSource().getItems();
                for (int i = 0; i < feedTimeLineItemModels.size(); i++) {
                    if (feedTimeLineItemModels.get(i).getFeedUid().equals(event.getFeedId())) {
                        position = i;
                        break;
                    }
                }

                if (position >= 0) {
                    getFeedAdapter().getDataSource().removeItem(position);
                }
                // Returns so an unfavourite only removes the item locally and never reaches the
                // reload below.
                return;
            }

            // Adding a favourite reloads the list so the new item can appear.
            refreshFeed();
        }
    }

    @Subscribe
    @Override
    public void onNetwork(NetworkEvent event) {
        super.onNetwork(event);
    }

    /**
     * Any CloseFragmentEvent closes this screen.
     */
    @Subscribe
    public void onCloseFragmentEvent(CloseFragmentEvent event) {
        getActivity().finish();
    }

    @Override
    public String getPageTitle() {
        return "我的收藏页面";
    }

    /**
     * Differs from the timeline adapter only by its tag string and its data source.
     */
    private static class FavouritesAdapter extends FeedTimeLineAdapter {

        FavouritesAdapter(Context context) {
            super(context, "FavouritesFragment");
        }

        @NonNull
        @Override
        public DataSource<FeedTimeLineItemModel> createDataSource() {
            return new FavouritesDataSource();
        }

    }

    private static class FavouritesDataSource extends FeedTimeLineDataSource {

        /**
         * Captured once when the data source is built, so a user must be logged in at that point;
         * later account changes are not followed.
         */
        private final String userId = AccountManager.getCurrentUser().uid;
        /**
         * Faved time, in seconds, of the last item marked to show its time. It carries across
         * pages so day grouping continues over page boundaries, and it is reset to 0 on first-page
         * loads.
         */
        private long lastFavedAt;

        /**
         * Two Calendar instances that daysBetween overwrites on every call instead of creating new
         * ones.
         */
        private Calendar currentCalendar = Calendar.getInstance();
        private Calendar compareCalendar = Calendar.getInstance();

        @Override
        public Observable<FeedTimeLineQuery> loadFirstPage() {
            lastFavedAt = 0;
            // loadFirstPage and refreshFirstPage differ only in the force-refresh flag; both reset
            // the grouping.
            return requestFavourites(false, 0);
        }

        @Override
        public Observable<FeedTimeLineQuery> refreshFirstPage() {
            lastFavedAt = 0;
            return requestFavourites(true, 0);
        }

        @Override
        public Observable<FeedTimeLineQuery> loadNextPage() {
            // Next pages always force a refresh and keep lastFavedAt, so grouping continues from
            // the previous page's last shown day.
            return requestFavourites(true, getNextPage());
        }

        private Observable<FeedTimeLineQuery> requestFavourites(boolean forceRefresh, int pageCursor) {

            // Page 0 sends 0 as the time cursor. Later pages send the faved time of the last
            // loaded item; for example, after items faved at 500 and 400, the next request sends
            // 400.
            long lastPageCursor = getPageCursor(pageCursor);

            return RepositoryFactory.getFeedRepo().getUserFavourites(userId, pageCursor, lastPageCursor).setForceRefresh(forceRefresh)
                    .getObservable().c(new Action1() {
                        @Override
                        public void call(Object o) {
                            updateFavourites((FeedTimeLineQuery) o);
                        }

                        public void updateFavourites(FeedTimeLineQuery result) {
                            List<FeedTimeLineItemModel> feedTimeLineItemModels = result.getFeeds();
                            updateFavedTimeFlags(feedTimeLineItemModels);
                        }

                    })
                    .b(new ErrorAction());
        }

        /**
         * An item shows its favourite time only if its calendar day differs from that of the last
         * item that showed one. Example: days 100, 100, 99 show the time on the first and third
         * items only.
         */
        private void updateFavedTimeFlags(List<FeedTimeLineItemModel> feedTimeLineItemModels) {
            for (FeedTimeLineItemModel feedTimeLineItemModel : feedTimeLineItemModels) {
                MetaModel metaModel = feedTimeLineItemModel.getMeta();
                // With lastFavedAt at 0, the first item is compared against timestamp 0, so any
                // faved time in a year other than 1970 counts as a new day and shows its time.
                long days = daysBetween(lastFavedAt, metaModel.getFavedAt());
                if (days == 0) {
                    metaModel.setNeedShowFavedTime(false);
                    continue;
                }

                metaModel.setNeedShowFavedTime(true);
                // Only items that show their time move the reference day, so each later item is
                // compared with the first day of the group it would join.
                lastFavedAt = feedTimeLineItemModel.getMeta().getFavedAt();
            }
        }

        /**
         * 计算两个日期相差的天数（年份不同时返回非零值）
         *
         * @param date1 第1个日期（秒）
         * @param date2 第2个日期（秒）
         * @return 所差的天数
         */
        private long daysBetween(long date1, long date2) {
            // Inputs are seconds and are converted to milliseconds; year and day are read in the
            // calendars' default time zone.
            currentCalendar.setTimeInMillis(date1 * 1000);
            compareCalendar.setTimeInMillis(date2 * 1000);

            int years = currentCalendar.get(Calendar.YEAR) - compareCalendar.get(Calendar.YEAR);
            if (years != 0) {
                // Any year difference returns a nonzero multiple of 366, so items across a year
                // boundary always count as different days; for example, the last day of one year
                // against the first day of the next gives -366.
                return years * 366L;
            }

            // Within one year the result is the signed difference of day-of-year; the caller only
            // checks it against 0.
            return currentCalendar.get(Calendar.DAY_OF_YEAR) - compareCalendar.get(Calendar.DAY_OF_YEAR);
        }

        private long getPageCursor(int pageCursor) {
            // Either a first-page request or an empty list sends 0 as the time cursor.
            if (pageCursor == 0 || getItems().isEmpty()) {
                return 0;
            } else {
                return getItems().get(getItems().size() - 1).getMeta().getFavedAt();
            }
        }

    }

}

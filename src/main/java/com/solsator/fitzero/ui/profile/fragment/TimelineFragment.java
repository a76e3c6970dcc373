/*
 * Shows one user's feed timeline on a profile page by reusing the feed-timeline fragment and
 * swapping in a profile-specific adapter and data source. newInstance stores the user ID in the
 * arguments, and onCreate reads it into userId. createAdapter2 passes that ID to
 * ProfileFeedAdapter, whose createDataSource builds a ProfileFeedSource for the same user, so the
 * arguments must be set before the fragment is created. The source fetches pages from the feed
 * repository with retry, attaches author info to each feed and marks unsupported message types
 * before the adapter receives them. Pull-to-refresh is off; the list refreshes on a feed event on
 * one's own profile, or on an auto-update event when online and the last refresh has expired.
 */
package com.solsator.fitzero.ui.profile.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.ease.datasource.DataSource;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FeedTimeLineSupportTypeUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.ObservableRetryWhenUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.event.ShowBadgeEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.explore.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.datasource.FeedTimeLineDataSource2;
import com.solsator.fitzero.ui.explore.fragment.FeedTimeLineFragment;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 个人页的动态建立再 FeedTimeLineFragment 之上，可以替换掉数据源与 Adapter 来实现定制个人页的动态。
 */
public class TimelineFragment extends FeedTimeLineFragment {

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Both adapter factory methods return the same profile adapter, so the parent gets it
        // whichever one it calls.
        return createAdapter2();
    }

    public static TimelineFragment newInstance(String userId) {
        // The key "extra_userinfo_id" must match the one read in onCreate; capacity 1 because only
        // the user ID is stored.
        Bundle bundle = new Bundle(1);
        bundle.putString("extra_userinfo_id", userId);

        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was built through newInstance or had
        // arguments set; createAdapter2, the event handlers and getPageTitle all read this field.
        userId = getArguments().getString("extra_userinfo_id");
        setEmptyText("还没有发布健身动态");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 关闭下拉刷新
        setRefreshEnabled(false);
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        emptyView.setBackgroundColor(Color.WHITE);
        // dp2px turns 90 dp into pixels for the empty image's top margin, e.g. 270 px on a screen
        // with density 3.0.
        emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(90.0F));
    }

    @Override
    public FeedTimeLineAdapter createAdapter2() {
        return new ProfileFeedAdapter(getContext(), userId);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets only a bottom offset equal to feed_time_line_item_margin, which
                // spaces consecutive items and also pads after the last one; left, top and right
                // stay 0.
                outRect.set(0, 0, 0, view.getResources().getDimensionPixelOffset(R.dimen.feed_time_line_item_margin));
            }
        };
    }

    @Override
    @Subscribe
    public void onFeed(FeedEvent event) {
        // Refreshes only for feed-type events and only when the profile shown belongs to the
        // signed-in user, since only that user's own posts change this list.
        if (event.isFeedType() && AccountManager.isCurrentUser(userId)) {
            onRefresh();
        }
    }

    @Override
    @Subscribe
    public void onNetwork(NetworkEvent event) {
        // With Otto, @Subscribe is looked up on the registered object's own class, so the override
        // declares it again; the behavior is the parent's unchanged.
        super.onNetwork(event);
    }

    @Override
    @Subscribe
    public void onAutoUpdate(AutoUpdateEvent event) {
        // Runs only when the event position equals 2 and the device reports a connection;
        // refreshFeed then fires only if isRefreshExpired is true, so repeated events within the
        // expiry window do not refetch.
        if (event.position == 2
                && NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            if (isRefreshExpired()) {
                refreshFeed();
            }
        }
    }

    @Override
    @Subscribe
    public void onShowBadge(ShowBadgeEvent event) {
        super.onShowBadge(event);
    }

    @Override
    public String getPageTitle() {
        // The title differs for the owner and for a visitor, decided by comparing userId with the
        // signed-in account.
        return AccountManager.isCurrentUser(userId) ? "个人主页 - 主人态 - 动态页面" : "个人主页 - 客人态 - 动态页面";
    }

    /**
     * Page loader for one user's feeds: the first load may be served from cache (forceRefresh
     * false), while refresh and loadMore always bypass it; the first two start at offset 0 and
     * loadMore starts at the parent's getOffset.
     */
    private static class ProfileFeedSource extends FeedTimeLineDataSource2<FeedTimeLineItemModel> {

        private final String userId;

        public ProfileFeedSource(String userId) {
            this.userId = userId;
        }

        @Override
        public Observable<List<FeedTimeLineItemModel>> loadInitial() {
            return requestFeeds(false, 0);
        }

        // 刷新的时候去掉缓存
        @Override
        public Observable<List<FeedTimeLineItemModel>> refresh() {
            return requestFeeds(true, 0);
        }

        // 同样去掉缓存
        @Override
        public Observable<List<FeedTimeLineItemModel>> loadMore() {
            return requestFeeds(true, getOffset());
        }

        // 返回最后的 Feeds
        private Observable<List<FeedTimeLineItemModel>> requestFeeds(boolean forceRefresh, int offset) {
            // The retry wrapper surrounds the repository request, then each FeedTimeLineQuery is
            // mapped to its feed list; attachUsers runs before markUnsupportedTypes, and both
            // change the feed objects in place, so the list returned is query.getFeeds() with
            // those changes.
            return ObservableRetryWhenUtils.reTryWhen(
                    RepositoryFactory.getFeedRepo().getUserProfileFeedTimeLine(userId, offset).setForceRefresh(forceRefresh).getObservable()
            ).map(new Func1<FeedTimeLineQuery, List<FeedTimeLineItemModel>>() {
                @Override
                public List<FeedTimeLineItemModel> call(FeedTimeLineQuery query) {
                    // 关联用户信息
                    attachUsers(query);
                    // 标记请求到的不支持的类型 Feed
                    return markUnsupportedTypes(query.getFeeds());
                }
            });
        }

        /**
         * Each feed's related_uid is looked up in the users map; a uid missing from the map sets a
         * null UserResult. When the map is null or empty, the feeds are returned unchanged.
         */
        private List<FeedTimeLineItemModel> attachUsers(FeedTimeLineQuery query) {
            Map<String, UserResult> users = query.getUsers();
            List<FeedTimeLineItemModel> feeds = query.getFeeds();
            if (users != null && !users.isEmpty()) {
                for (FeedTimeLineItemModel feed : feeds) {
                    feed.setUserResult(users.get(feed.getRelated_uid()));
                }
                return query.getFeeds();
            }
            return feeds;
        }

        private List<FeedTimeLineItemModel> markUnsupportedTypes(List<FeedTimeLineItemModel> allFeeds) {
            if (allFeeds != null && !allFeeds.isEmpty()) {
                for (FeedTimeLineItemModel feed : allFeeds) {
                    // Unsupported feeds are converted in place rather than removed, so they still
                    // count toward the page size that isEndOfData checks.
                    if (!FeedTimeLineSupportTypeUtils.isSupport(feed.getMessageType())) {
                        feed.changeMessageTypeToUnSupportType();
                    }
                }
            }
            return allFeeds;
        }

        // 不足 10 个的时候判定为 end of data
        @Override
        protected boolean isEndOfData(List<FeedTimeLineItemModel> result) {
            // Example: a page of 7 items ends paging; a page of exactly 10 allows another
            // loadMore, which may come back empty and end it then.
            return super.isEndOfData(result) || result.size() < 10;
        }

    }

    /**
     * Passes the tag "ProfileFragment" to the parent adapter; createDataSource ties the adapter to
     * a source for this userId.
     */
    private static class ProfileFeedAdapter extends FeedTimeLineAdapter {

        private final String userId;

        public ProfileFeedAdapter(Context context, String userId) {
            super(context, "ProfileFragment");
            this.userId = userId;
        }

        @NonNull
        @Override
        public DataSource<FeedTimeLineItemModel> createDataSource() {
            return new ProfileFeedSource(userId);
        }

    }

}

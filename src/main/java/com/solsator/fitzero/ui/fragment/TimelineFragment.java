/*
 * Shows one user's feed timeline. The user id travels from the fragment arguments into the adapter
 * and then into the page loader. Each page fetch asks for the user's info and one timeline page
 * together. It posts the user info on the bus, attaches that user to every item, and marks items
 * whose message type is not supported. Bus handlers refresh the list on feed events only when the
 * timeline belongs to the signed-in user, and reload it on auto-update events only when several
 * conditions all hold.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

import com.solsator.ease.data.ListData;
import com.solsator.fitzero.adapter.FeedAdapter;
import com.solsator.fitzero.bean.UserResult;
import com.solsator.fitzero.bean.event.AutoUpdateEvent;
import com.solsator.fitzero.bean.event.NetworkEvent;
import com.solsator.fitzero.bean.event.ShowBadgeEvent;
import com.solsator.fitzero.event.UserInfoEvent;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.net.request.UserInfoParams;
import com.solsator.fitzero.rebirth.data.api.AccountApi;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.rebirth.tool.util.MessageTypeDefs;
import com.solsator.fitzero.rebirth.tools.data.RxListData;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.NetworkUtils;
import com.solsator.fitzero.util.ObservableRetryWhenUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TimelineFragment extends FeedTimeLineFragment {

    /**
     * Puts the id under "extra_userinfo_id", the key that onCreate reads back without a null
     * check, so the fragment has to be created with these arguments.
     */
    public static TimelineFragment newInstance(String id) {
        Bundle args = new Bundle(1);
        args.putString("extra_userinfo_id", id);
        TimelineFragment fragment = new TimelineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String userId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createAdapter and onFeedEvent both read this field, so it has to be filled here from the
        // arguments.
        this.userId = getArguments().getString("extra_userinfo_id");
    }

    @Override
    public FeedAdapter createAdapter() {
        return new TimelineAdapter(getContext(), this.userId);
    }

    @Subscribe
    @Override
    public void onFeedEvent(FeedEvent event) {
        // Both checks must pass, so feed changes only refresh the signed-in user's own timeline
        // and never another user's profile.
        if (event.isFeedType() && AccountManager.isCurrentUser(userId)) {
            onRefresh();
        }
    }

    @Subscribe
    @Override
    public void onNetworkEvent(NetworkEvent event) {
        super.onNetworkEvent(event);
    }

    @Subscribe
    @Override
    public void onAutoUpdateEvent(AutoUpdateEvent event) {
        // A reload needs all three conditions: the event position equals 2, a network is
        // connected, and the refresh has expired. Otherwise the event is ignored.
        if (event.position == 2
                && NetworkUtils.isNetworkConnected() && isRefreshExpired()) {
            mAdapter.reload();
        }
    }

    @Subscribe
    @Override
    public void onShowBadgeEvent(ShowBadgeEvent event) {
        super.onShowBadgeEvent(event);
    }

    /**
     * Adapter whose list data is a TimelinePageLoader tied to the same user id. It passes a fixed
     * string to FeedAdapter's constructor.
     */
    private static class TimelineAdapter extends FeedAdapter {

        private final String userId;

        public TimelineAdapter(Context context, String userId) {
            super(context, "ProfileFragment2");
            this.userId = userId;
        }

        @NonNull
        @Override
        public ListData<FeedTimeLineItemModel> createListData() {
            return new TimelinePageLoader(userId);
        }
    }

    /**
     * Pages the timeline for one user. load and refresh both ask for page 0 and loadMore asks for
     * getNextPage(). Only load sends the refresh flag as false.
     */
    private static class TimelinePageLoader extends RxListData<FeedTimeLineItemModel> {

        private final String userId;

        public TimelinePageLoader(String userId) {
            this.userId = userId;
        }

        @Override
        public Observable<List<FeedTimeLineItemModel>> load() {
            return fetchPage(false, 0);
        }

        @Override
        public Observable<List<FeedTimeLineItemModel>> refresh() {
            return fetchPage(true, 0);
        }

        @Override
        public Observable<List<FeedTimeLineItemModel>> loadMore() {
            return fetchPage(true, getNextPage());
        }

        /**
         * Both requests get the same refresh flag and page. Each list that comes out goes through
         * ObservableRetryWhenUtils.reTryWhen and then markUnsupported.
         */
        private Observable<List<FeedTimeLineItemModel>> fetchPage(boolean refresh, int page) {
            // UserInfoParams.from turns the user id into the four values that are passed in order
            // to getUserInfo.
            UserInfoParams request = UserInfoParams.from(userId);
            // Combines the user info with the timeline page and attaches the user to every item
            Observable<List<FeedTimeLineItemModel>> response =
                    Observable.c(AccountApi.ApiClient.getUserInfo(request.first(), request.second(), request.third(),
                                    request.fourth()).setRefresh(refresh).toObservable(),
                            AccountApi.ApiClient.getTimeline(userId, page).setRefresh(refresh).toObservable(),
                            new Func2<UserResult, List<FeedTimeLineItemModel>, List<FeedTimeLineItemModel>>() {
                                @Override
                                public List<FeedTimeLineItemModel> call(UserResult userResult, List<FeedTimeLineItemModel> list) {
                                    // This is posted on every page fetch, including load-more
                                    // pages, so UserInfoEvent listeners receive the user info
                                    // again with each page.
                                    BusUtils.mainThreadPost(new UserInfoEvent(userResult));
                                    for (FeedTimeLineItemModel model : list) {
                                        // Every item on the page gets the same UserResult
                                        // instance.
                                        model.setUserResult(userResult);
                                    }
                                    return list;
                                }
                            });
            return ObservableRetryWhenUtils.reTryWhen(response)
                    .p(new Func1<List<FeedTimeLineItemModel>, List<FeedTimeLineItemModel>>() {
                        @Override
                        public List<FeedTimeLineItemModel> call(List<FeedTimeLineItemModel> list) {
                            // The list is changed in place by markUnsupported and then returned as
                            // the result.
                            return markUnsupported(list);
                        }
                    });
        }

        /**
         * A null or empty list is returned unchanged. Otherwise, any item whose type
         * MessageTypeDefs.isSupported rejects is switched in place with
         * changeMessageTypeToUnSupportType, and the same list object is returned.
         */
        private List<FeedTimeLineItemModel> markUnsupported(List<FeedTimeLineItemModel> list) {
            if (list == null || list.isEmpty()) {
                return list;
            }
            for (FeedTimeLineItemModel model: list) {
                if (MessageTypeDefs.isSupported(model.getMessageType())) {
                    continue;
                }
                model.changeMessageTypeToUnSupportType();
            }
            return list;
        }

    }
}

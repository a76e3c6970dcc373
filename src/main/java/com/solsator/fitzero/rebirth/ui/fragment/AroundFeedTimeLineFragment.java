/*
 * Shows the nearby feed timeline, whose adapter is built only after a location fix and a
 * successful nearby-users request. When the device is online, onViewCreated starts location
 * through ActivityHelper. onLocationChanged then stores the city and area codes, stops location
 * and calls AccountApi for users around the coordinates. On success, shouldShowWechatGuide creates
 * the AroundFeedAdapter, hands it the codes and wires it to the inherited list and swipe layout.
 * Bus events supply nearby users, which decide whether one header row appears, and feed-type
 * events trigger a refresh.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;
import rx.Subscription;

import com.amap.api.location.AMapLocation;
import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.FeedTimeLineItemModel;
import com.solsator.fitzero.models.bean.FeedTimeLineQuery;
import com.solsator.fitzero.rebirth.network.api.AccountApi;
import com.solsator.fitzero.rebirth.network.api.callback.ApiCallback;
import com.solsator.fitzero.rebirth.network.api.callback.ApiException;
import com.solsator.fitzero.rebirth.model.event.AroundUserListEvent;
import com.solsator.fitzero.rebirth.model.event.FeedEvent;
import com.solsator.fitzero.rebirth.model.response.AroundUser;
import com.solsator.fitzero.rebirth.tool.helper.ActivityHelper;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.adapter.AroundFeedAdapter;
import com.solsator.fitzero.rebirth.ui.holder.AroundFeedTimeLineHeadHolder;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.fragment.FeedTimeLineFragment;
import com.solsator.fitzero.util.NetworkUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 附近FeedTimeLine Fragment
 * <p/> 功能： 1.添加定位 2.保存AroundUserListEvent
 */
public class AroundFeedTimeLineFragment extends FeedTimeLineFragment implements BaseFeedAdapter.PagedListCallbacksExt,
        ActivityHelper.LocationListener, ActivityHelper.LocationErrorListener {

    /**
     * View type of the header row; isHeader also compares positions against it, so position 0 is
     * the only position reported as header.
     */
    private static final int HEAD_TYPE = 0;

    private List<AroundUser> aroundUsers;
    /**
     * Starts true, so no header is shown; it turns false once a non-empty user list arrives, and
     * nothing in this class sets it back.
     */
    private boolean noAroundUsers = true;
    private Subscription locationSubscription;

    private ActivityHelper locationHelper;

    /**
     * Filled by onLocationChanged; an empty cityCode at teardown means no fix has arrived.
     */
    private String cityCode, adCode;

    /**
     * Stays null until shouldShowWechatGuide runs, which is why onRefresh and onDestroyView check
     * it.
     */
    private AroundFeedAdapter adapter;

    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, "同城", AroundFeedTimeLineFragment.class.getName(), null));
        Analytics2.EventBuilder.begin("同城 - 页面展示").send();
    }

    @Subscribe
    public void onAroundUserListEvent(AroundUserListEvent event) {
        aroundUsers = event.getAroundUserList();
        if (aroundUsers != null && aroundUsers.size() > 0) {
            noAroundUsers = false;
        }
    }

    @Subscribe
    @Override
    public void onFeedEvent(FeedEvent event) {
        // Only feed-type events cause a refresh; other events are ignored here.
        if(event.isFeedType()){
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toast appears only when neither check reports a connection; otherwise location
        // starts, and with it the chain that ends in building the adapter.
        if (!NetworkUtils.isNetworkConnected() && !NetworkUtils.isWifiConnected()) {
            ToastUtils.show(ResourceUtils.getString(R.string.net_status_error_default));
        } else {
            recordRefreshTime();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once cityCode is set, onLocationChanged has already stopped location, so stopping is
        // needed only while no fix has arrived.
        if (TextUtils.isEmpty(cityCode)) {
            //取消定位
            if (locationHelper != null) {
                locationHelper.stopLocation();
            }
        }
        // Cancels the nearby-users request if it is still running.
        unsubscribe(locationSubscription);

        if (adapter != null) {
            Observable<FeedTimeLineQuery> refreshObservable = adapter.getRefreshObservable();
            if (refreshObservable != null) {
                unsubscribe(refreshObservable.subscribe());
            }
            Observable<FeedTimeLineQuery> loadMoreObservable = adapter.getLoadMoreObservable();
            if (loadMoreObservable != null) {
                unsubscribe(loadMoreObservable.subscribe());
            }
        }
    }

    /**
     * Skips null and already-cancelled subscriptions, so it can be called whether or not the
     * request was ever made.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        // Release comes after onDestroyView has handled stopping, and only if onViewCreated
        // created the helper.
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.release();
        }
    }

    private void recordRefreshTime() {
        // Creates a new helper on each call, with this fragment receiving both fixes and errors,
        // then starts location.
        locationHelper = ActivityHelper.create(getActivity());
        locationHelper.setLocationListener(this);
        locationHelper.setLocationErrorListener(this);
        locationHelper.startLocation();
    }

    /**
     * Left empty so that no adapter is attached until shouldShowWechatGuide builds one after a
     * location fix.
     */
    @Override
    protected void setupAdapter() {
        //do nothing
    }

    @Override
    public void onRefreshSuccess(Throwable throwable, List<FeedTimeLineItemModel> loadedItems) {
        super.onRefreshSuccess(throwable, loadedItems);
    }

    @Override
    public void onRefresh() {
        // Does nothing while the adapter is still null, that is, before the location and
        // nearby-users steps succeed.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return AroundFeedTimeLineHeadHolder.create(parent);
    }

    /**
     * Binds the latest list from onAroundUserListEvent; getHeaderCount makes this row exist only
     * after a non-empty list arrived.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AroundFeedTimeLineHeadHolder) holder).bindUsers(aroundUsers);
    }

    @Override
    public int getHeaderCount() {
        // One header row when nearby users exist, none otherwise.
        return noAroundUsers ? 0 : 1;
    }

    @Override
    public int getHeaderViewType(int position) {
        return HEAD_TYPE;
    }

    @Override
    public boolean isHeader(int position) {
        return position == HEAD_TYPE;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Gives feed cards a margin on the left, right and bottom, plus a top margin on the first
        // card, shifted down one position when the header is present.
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                // The super call zeroes the rect, so any side not set below stays 0.
                super.getItemOffsets(outRect, position, parent);

                // Example with margin m. Without a header, position 0 gets top m and positions 1
                // and up get top 0. With a header, position 0 (the header) gets only top m,
                // position 1 gets top m and position 2 and up get top 0. Every feed card also gets
                // m on the left, right and bottom.
                if (noAroundUsers) {
                    applyOffsets(outRect, position, 0);
                } else {
                    if (position == 0) {
                        outRect.top = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
                    } else {
                        applyOffsets(outRect, position, 1);
                    }
                }
            }

            // before is the number of header rows; the card at index before is the first feed card
            // and the only one given a top margin.
            private void applyOffsets(Rect outRect, int position, int before) {
                int margin = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);

                //落在第一项
                if (position == before) {
                    outRect.top = margin;
                } else if (position >= before + 1) {
                    outRect.top = 0;
                }
                outRect.bottom = margin;
                outRect.left = margin;
                outRect.right = margin;
            }
        };
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        double longitude = amapLocation.getLongitude();
        double latitude = amapLocation.getLatitude();
        cityCode = amapLocation.getCityCode();
        adCode = amapLocation.getAdCode();
        // Stopping after the first fix keeps later location updates from issuing further requests.
        locationHelper.stopLocation();
        // The subscription is kept so onDestroyView can cancel it.
        locationSubscription = AccountApi.ApiClient
                .getAroundUsers(longitude, latitude)
                .a(new ApiCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Success is the only point where the feed adapter is created; after a
                        // failure no adapter exists and refresh stays inert.
                        shouldShowWechatGuide();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        ToastUtils.show(ResourceUtils.getString(R.string.net_status_error_default));
                    }
                });
    }

    private void shouldShowWechatGuide() {
        // Creates a fresh adapter on each call and passes it the stored codes. It then connects
        // the adapter to the inherited RecyclerView and SwipeRefreshLayout, with this fragment as
        // paging and list-data listener.
        adapter = new AroundFeedAdapter(getActivity());
        adapter.setPagedListCallbacks(this);
        adapter.setLocation(cityCode, adCode);
        mFeedTimeLineRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setListDataListener(this);
    }

    @Override
    public void onLocationError(int i) {
        // Every error ends the refresh indicator before the message is shown.
        stopRefreshing();
        // Code 6 gets a specific message and also stops location; any other code shows a generic
        // failure text and leaves location running.
        if (i == 6) {
            ToastUtils.show(ResourceUtils.getString(R.string.location_state_error));
            locationHelper.stopLocation();
        } else {
            ToastUtils.show("定位失败");
        }
    }
}

/*
 * Shows a feed of posts from the user's own area, which can only load after a location fix has
 * been uploaded. Once the view is ready it checks the network and asks for location permissions. A
 * grant starts the location client, and the first fix is stored and sent through the user
 * repository. When that upload succeeds, reportPageLoad gives the adapter the city and area codes
 * and starts loading. A list of nearby users, delivered as an Otto bus event, sets
 * mIsAroundUserEmpty, which decides both the header row and the item spacing.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.solsator.ease.adapter.base.HeaderAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.ResourceUtils;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.ExpandAMapLocationClient;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.AroundUserListEvent;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModel;
import com.solsator.fitzero.data.bean.model.FeedTimeLineQuery;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.AroundFeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.adapter.FeedTimeLineAdapter;
import com.solsator.fitzero.ui.explore.holder.AroundFeedTimeLineHeadHolder;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Acts as the adapter's header provider and as the location client's change and error listener;
 * all three roles are wired up in markRefreshTime and reportPageLoad.
 */
public class AroundFeedTimeLineFragment extends FeedTimeLineFragment implements HeaderAdapter.HeaderProvider, ExpandAMapLocationClient.ExpandLocationChangedListener, ExpandAMapLocationClient.ExpandLocationErrorListener {

    private static final int ITEM_TYPE_HEAD = 0;

    /**
     * Set from the latest AroundUserListEvent and bound into the header row.
     */
    private List<AroundUser> mAroundUsers;

    /**
     * Starts true and only ever flips to false, on the first non-empty user list; getHeaderCount
     * and the item decoration both read it.
     */
    private boolean mIsAroundUserEmpty = true;

    private ExpandAMapLocationClient mLocationClient;

    private AroundFeedTimeLineAdapter mAdapter;

    /**
     * Stays null until the first fix arrives; onRefreshFinish, reportPageLoad and onDestroyView
     * use the null check to tell whether location ever succeeded.
     */
    private AMapLocation mLocation;

    /**
     * Goes through createFeedTimeLineAdapter so that mAdapter is assigned; reportPageLoad and
     * onDestroyView depend on it.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createFeedTimeLineAdapter();
    }

    /**
     * Opens the fragment in a SimpleFragmentActivity, using the given title, and records a
     * page-view analytics event.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.createIntent(context, "同城", AroundFeedTimeLineFragment.class, null));
        Analytics.EventBuilder.create("同城 - 页面展示").track();
    }

    /**
     * Receives the nearby-user list from the event bus. An empty or null list leaves the flag
     * unchanged, so the header stays hidden.
     */
    @Subscribe
    public void onAroundUserListEvent(AroundUserListEvent event) {
        mAroundUsers = event.getAroundUserList();
        if (mAroundUsers != null && mAroundUsers.size() > 0) {
            mIsAroundUserEmpty = false;
        }
    }

    /**
     * Only feed-type events refresh the list; other FeedEvents are ignored.
     */
    @Override
    @Subscribe
    public void onFeed(FeedEvent event) {
        if (event.isFeedType()) {
            onRefresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The load starts only if at least one of the two connectivity checks passes; otherwise
        // the user just sees a toast.
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()
                && !NetworkUtils.getInstance(getContext()).isWifiConnected()) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.net_status_error_no_connection));
        } else {
            showLoading();
            // The cast assumes the host is a SimpleFragmentActivity, which start() guarantees.
            // Adding the permission request as a subscription ties it to the fragment's
            // subscription handling.
            addSubscription(((SimpleFragmentActivity) getActivity()).getRxPermissions()
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                markRefreshTime();
                            } else {
                                showLoadError();
                                ToastUtils.showToast(ResourceUtils.getString(R.string.location_state_error));
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showLoadError();
                            ToastUtils.showToast(ResourceUtils.getString(R.string.location_state_error));
                        }
                    })
            );
        }
    }

    @Override
    protected FeedTimeLineAdapter createFeedTimeLineAdapter() {
        mAdapter = new AroundFeedTimeLineAdapter(getActivity());
        return mAdapter;
    }

    /**
     * With no header, position 0 gets a top margin and every item gets a bottom margin. With a
     * header, position 0 (the header) gets only a top margin, and feed items are spaced from
     * position 1. For example, with a header, position 1 gets top and bottom margins and position
     * 2 gets top 0 and bottom margin, so adjacent posts are one margin apart.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                if (mIsAroundUserEmpty) {
                    setOffsets(outRect, position, 0);
                } else {
                    if (position == 0) {
                        outRect.top = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
                    } else {
                        setOffsets(outRect, position, 1);
                    }
                }
            }

            // startIndex is the first feed position. It gets the top margin, later positions get
            // none, and every call sets a bottom margin.
            private void setOffsets(Rect outRect, int position, int startIndex) {
                int margin = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
                if (position == startIndex) {
                    outRect.top = margin;
                } else if (position >= startIndex + 1) {
                    outRect.top = 0;
                }
                outRect.bottom = margin;
            }
        };
    }

    /**
     * Creates a new location client and registers this fragment for fixes and errors; it runs only
     * after both location permissions are granted.
     */
    private void markRefreshTime() {
        mLocationClient = ExpandAMapLocationClient.create(getActivity());
        mLocationClient.setExpandLocationChangedListener(this);
        mLocationClient.setExpandLocationErrorListener(this);
        mLocationClient.startLocation();
    }

    @Override
    public void onRefreshStart() {
        // ignore
    }

    /**
     * The loading indicator is hidden only on success. A failure shows the error state only when a
     * location exists, since a missing location has already reported its own error.
     */
    @Override
    public void onRefreshFinish(Throwable e, List<FeedTimeLineItemModel> data) {
        super.onRefreshFinish(e, data);
        if (e == null) {
            hideLoading();
        } else if (mLocation != null) {
            showLoadError();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return AroundFeedTimeLineHeadHolder.create(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AroundFeedTimeLineHeadHolder) holder).bindUsers(mAroundUsers);
    }

    /**
     * The header row appears only after a non-empty nearby-user list has arrived.
     */
    @Override
    public int getHeaderCount() {
        return mIsAroundUserEmpty ? 0 : 1;
    }

    @Override
    public int getHeaderViewType(int position) {
        return ITEM_TYPE_HEAD;
    }

    @Override
    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Keeps only the first fix by stopping the client right away, then uploads longitude and
     * latitude. The feed load is triggered only from the upload's success callback.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        mLocation = aMapLocation;
        double lng = aMapLocation.getLongitude();
        double lat = aMapLocation.getLatitude();
        mLocationClient.stopLocation();

        addSubscription(RepositoryFactory.getUserRepo().modifyLgtLat(lng, lat).subscribe(new ApiSubscriber<Void>() {
            @Override
            public void onSuccess(Void result) {
                reportPageLoad();
            }
        }));
    }

    /**
     * Attaches this fragment as the header provider and passes the city and area codes before
     * loading, so the adapter has both in place when startLoading runs.
     */
    private void reportPageLoad() {
        if (mLocation != null) {
            mAdapter.setHeaderProvider((HeaderAdapter.HeaderProvider) AroundFeedTimeLineFragment.this);
            mAdapter.setLocation(mLocation.getCityCode(), mLocation.getAdCode());
            startLoading(mAdapter);
        }
    }

    /**
     * Every error shows the error state. Only error code 6 stops the client and shows the
     * location-state message; other codes show a generic toast and leave the client started.
     */
    @Override
    public void onLocationError(int errorCode) {
        showLoadError();
        if (errorCode == 6) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.location_state_error));
            mLocationClient.stopLocation();
        } else {
            ToastUtils.showToast("定位失败");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If a fix arrived, onLocationChanged has already stopped the client, so it is only
        // stopped here while still waiting for a location.
        if (mLocation == null && mLocationClient != null) {
            mLocationClient.stopLocation();
        }

        // 取消 adapter 中未完成的加载订阅
        if (mAdapter != null) {
            Observable<FeedTimeLineQuery> loader = mAdapter.getTopLoader();
            if (loader != null) {
                unsubscribeQuietly(loader.subscribe());
            }

            loader = mAdapter.getBottomLoader();
            if (loader != null) {
                unsubscribeQuietly(loader.subscribe());
            }
        }
        hideLoading();
    }

    /**
     * Skips null subscriptions and ones that are already unsubscribed.
     */
    private void unsubscribeQuietly(Subscription sub) {
        if (sub != null && !sub.isUnsubscribed()) {
            sub.unsubscribe();
        }
    }

    /**
     * The client is released here, in onDestroy, rather than in onDestroyView, so it outlives view
     * recreation until the fragment itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.release();
        }
    }

    @Override
    public String getPageName() {
        return "同城页面";
    }
}

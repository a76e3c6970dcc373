/*
 * Shows the same-city feed, which first needs a location fix. On lazy load it checks connectivity,
 * starts the spinner, requests both location permissions and starts a location client. Each fix is
 * sent to the server through modifyLgtLat. Only after that upload succeeds are the fix's city and
 * area codes handed to the presenter and the feed initialized or refreshed. mLocationFromRefresh
 * tells the success path which of the two to run. After a successful load the nearby-users header
 * is added once and rebound. Location errors stop the client and then either retry or end the
 * spinner with a failure dialog and a toast.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.around_feed;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.ExpandAMapLocationClient;
import com.solsator.fitzero.common.util.RxPermissionsUtil;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.main.explore.plaza.around_feed.holder.AroundFeedTimeLineHeadHolder;
import com.solsator.fitzero.ui.module.main.explore.timeline.FeedTimeLineView;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBaseFragment;
import com.solsator.fitzero.ui.module.main.explore.timeline.base.FeedTimeLineBasePresenter;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.solsator.fitzero.ui.widget.decoration.AroundFeedTimeLineDecoration;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.Subscription;

/**
 * 同城
 */
public class AroundFeedTimeLineFragment extends FeedTimeLineBaseFragment
    implements ExpandAMapLocationClient.ExpandLocationChangedListener,
        ExpandAMapLocationClient.ExpandLocationErrorListener, MainViewPager.ScrollablePager {

    /**
     * Extra location attempts allowed for error code 13: with 1, the first such error raises
     * mErrorTimes from 0 to 1 and starts again, and a second one falls through to the failure
     * branch.
     */
    private static final int LOCATION_RETRY_TIMES = 1;

    /**
     * The same instance that createPresenter returns, kept under its own type so the fragment can
     * call setRequestParams and getAroundUsers.
     */
    private AroundFeedTimeLinePresenter mPresenter;

    /**
     * Created on the first successful load, so the header view is added to the adapter only once.
     */
    private AroundFeedTimeLineHeadHolder mHeadHolder;

    /**
     * Replaced on each startLocation; stopLocation stops and releases whichever client is current.
     */
    private ExpandAMapLocationClient mExpandAMapLocationClient;

    /**
     * Last fix whose upload succeeded. Once it is set, onRefresh reloads the feed directly instead
     * of locating again.
     */
    private AMapLocation mAMapLocation;
    /** 定位错误已重试次数 */
    private int mErrorTimes;

    /** 定位是否由刷新触发 */
    private boolean mLocationFromRefresh;

    @Override
    protected FeedTimeLineBasePresenter<FeedTimeLineView> createPresenter() {
        // Stores the presenter before handing it to the base class, which keeps the typed
        // reference in step with the one the base uses.
        mPresenter = new AroundFeedTimeLinePresenter();
        return mPresenter;
    }

    @Override
    @Subscribe
    public void onEvent(FeedEvent feedEvent) {
        // Any feed-type event goes through onRefresh, so it relocates first if no fix has been
        // uploaded yet.
        if(feedEvent.isFeedType()) onRefresh();
    }

    /*
     * Fit for ViewPager
     */
    @Override
    public void scrollToTop() {

    }

    @Override
    public void onInitStart() {

    }

    @Override
    public void onInitDone(Throwable throwable, List<FeedTimeLineItemModelWrapper> data) {
        super.onInitDone(throwable, data);
        // After init the header is added only when items came back, so an empty first page leaves
        // no header.
        if(throwable == null && data != null && !data.isEmpty()) {
            updateHeader();
        }

    }

    @Override
    public void onRefreshDone(Throwable throwable, List<FeedTimeLineItemModelWrapper> data) {
        super.onRefreshDone(throwable, data);
        // Unlike init, a successful refresh updates the header even when the list is empty.
        if(throwable == null) {
            updateHeader();
        }
    }

    /**
     * Binds the users the presenter stored during its last zipped load. When the presenter
     * returned early for missing codes, that list keeps its previous value, null at first.
     */
    private void updateHeader() {
        if(mHeadHolder == null) {
            mHeadHolder = AroundFeedTimeLineHeadHolder.create(getRecyclerView());
            getAdapter().addHeaderView(mHeadHolder.itemView);
        }
        mHeadHolder.onBind(mPresenter.getAroundUsers());
    }

    @Override
    public String getFromWhereTag() {
        return "AroundFeedTimeLineFragment";
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new AroundFeedTimeLineDecoration(this);
    }

    private void startLocation() {
        mExpandAMapLocationClient = ExpandAMapLocationClient.create(getActivity());
        mExpandAMapLocationClient.setExpandLocationChangedListener(this);
        mExpandAMapLocationClient.setExpandLocationErrorListener(this);
        mExpandAMapLocationClient.startLocation();
    }

    private void stopLocation() {
        // Null check covers calls made before any client exists, such as the first onRefresh or
        // onDestroy.
        if (mExpandAMapLocationClient != null) {
            mExpandAMapLocationClient.stopLocation();
            mExpandAMapLocationClient.release();
        }
    }

    @Override
    public void onRefresh() {
        // With no uploaded fix a refresh must locate first; the flag makes the upload's success
        // path call refresh() instead of initialize().
        if(mAMapLocation == null) {
            mLocationFromRefresh = true;
            stopLocation();
            startLocation();
        } else {
            mLocationFromRefresh = false;
            // Reuses the codes already given to the presenter without locating again.
            super.onRefresh();
        }
    }

    @Override
    public void onLocationChanged(final AMapLocation aMapLocation) {
        final double longitude = aMapLocation.getLongitude();
        double latitude = aMapLocation.getLatitude();
        // Stops after the first fix, so each location run leads to one upload.
        stopLocation();

        // mAMapLocation and the request codes are set only when this upload succeeds, so a failed
        // upload keeps onRefresh on the relocate path.
        Subscription subscription = RepositoryFactory.getUserRepo()
            .modifyLgtLat(longitude, latitude)
            .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
            .subscribe(new ApiSubscriber<Void>() {
                @Override
                public void onSuccess(Void result) {
                    mAMapLocation = aMapLocation;
                    mPresenter.setRequestParams(mAMapLocation.getCityCode(), mAMapLocation.getAdCode());
                    // Cleared before refreshing, so a later fix that did not come from onRefresh
                    // goes through initialize.
                    if(mLocationFromRefresh) {
                        mLocationFromRefresh = false;
                        refresh();
                    } else{
                        mPresenter.initialize();
                    }
                }
            });
        addSubscription(subscription);
    }

    @Override
    public String getDesc() {
        return "同城页面";
    }

    @Override
    public void onLocationError(int errorCode) {
        stopLocation();
        // Only code 13 is retried, and only while mErrorTimes is below LOCATION_RETRY_TIMES; the
        // spinner stays on during the retry.
        if (errorCode == 13 && mErrorTimes < LOCATION_RETRY_TIMES) {
            mErrorTimes++;
            startLocation();
        } else if (errorCode == 6) {
            setRefreshing(false);
            showFailureDialog();
            ToastUtils.showToast(R.string.location_state_error);
        } else {
            setRefreshing(false);
            showFailureDialog();
            ToastUtils.showToast("定位失败");
        }
    }

    @Override protected void onLazyLoad() {
        ZhuGeIO.Event.id("同城 - 页面展示").track();
        // Location starts if either connectivity check passes; only when both fail is the
        // no-connection toast shown.
        if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()
            && !NetworkUtils.getInstance(getContext()).isWifiConnected()) {

            ToastUtils.showToast(R.string.net_status_error_no_connection);
        } else {
            // The spinner is shown before permissions are requested. The load triggered by a
            // successful location, or a location error, ends it.
            setRefreshing(true);
            Subscription subscribe = RxPermissionsUtil.newInstance(getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new ActionOnSubscriber<Boolean>() {
                    @Override
                    protected void success(Boolean result) {
                        if(result) {
                            startLocation();
                        } else {
                            showFailureDialog();
                            ToastUtils.showToast(R.string.location_state_error);
                        }
                    }

                    @Override
                    protected void error(Throwable throwable) {
                        super.error(throwable);
                        showFailureDialog();
                        ToastUtils.showToast(R.string.location_state_error);
                    }
                });
            addSubscription(subscribe);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases any location client still running when the fragment is destroyed.
        stopLocation();
    }

}

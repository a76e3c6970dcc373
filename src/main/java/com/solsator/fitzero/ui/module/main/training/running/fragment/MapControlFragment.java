/*
 * Base map screen for a finished run that wires optional toolbar buttons (back, map visibility,
 * kilometre markers, location, share, layer switch) to overridable handlers. Subclasses supply the
 * cover centre, the kilometre positions and their marker styling, the run result, the share data
 * image and the location action. Hiding the map lays a filled polygon over it, and the on/off
 * state of the map and kilometre buttons is kept in each icon drawable's level. Sharing zips a map
 * screenshot with the user avatar, then opens a share dialog, and that subscription is cancelled
 * when the view is destroyed.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindColor;
import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.component.thirdparty.share.model.RunningShareModel;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.network.utils.RetryFunc;
import com.solsator.fitzero.ui.module.basic.dialog.ShareDialogFragment;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.training.running.widget.SwitchMapLayerPopupWindow;
import com.solsator.fitzero.ui.widget.StateImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;

public abstract class MapControlFragment extends BasicMapFragment implements View.OnClickListener {

    //返回
    @BindView(R.id.iv_back)
    @Nullable
    StateImageView mIvBack;

    //去定位
    @BindView(R.id.iv_location)
    @Nullable
    ImageView mIvLocation;

    //显示公里标记
    @BindView(R.id.iv_show_km)
    @Nullable
    ImageView mIvShowKm;

    //显示／隐藏地图
    @BindView(R.id.iv_show_map)
    @Nullable
    ImageView mIvShowMap;

    //分享
    @BindView(R.id.iv_share)
    @Nullable
    ImageView mIvShare;

    //切换图层
    @BindView(R.id.iv_switch_layer)
    @Nullable
    ImageView mSwitchLayerIv;

    /**
     * Fill colour of the cover polygon, set by the view binding from a colour resource.
     */
    @BindColor(R.color.background_color2)
    int mPolygonColor;

    /** 隐藏地图时用来覆盖地图的多边形 */
    private Polygon mCoverPolygon;

    private int mGetMapScreenShotCount;

    private String mWeiboDes;

    /**
     * Options for each kilometre marker, built on the first show and reused on later shows so
     * createKilometerMarker is not called again.
     */
    private List<MarkerOptions> mMarkerOptionsList = new ArrayList<>();

    /**
     * Markers currently on the map; hideKilometerMarker removes and clears them, after which a
     * show re-adds them from mMarkerOptionsList.
     */
    private List<Marker> mMarkerList = new ArrayList<>();

    /**
     * Z-index applied to the cover polygon when it is first created.
     */
    private int mCoverPolygonZIndex = 1;

    /**
     * Replaced on every switch-layer click, so only the latest popup can be dismissed by
     * dismissSwitchMapLayerPopWindow.
     */
    private SwitchMapLayerPopupWindow mMapLayerPopupWindow;

    /**
     * Cached map screenshot; once set, later shares reuse it instead of asking the map again.
     */
    private Bitmap mMapScreenShot;

    /**
     * Pending share pipeline; unsubscribed in onDestroyView so the share dialog and failure
     * message are not raised after the view is gone.
     */
    private Subscription mShareSubscription;

    @Override
    public void onDestroyView() {
        if (mShareSubscription != null) mShareSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each button is optional in the layout, so setOnClickListener skips null views, and every
        // bound button routes to onClick.
        setOnClickListener(mIvBack);
        setOnClickListener(mIvShowMap);
        setOnClickListener(mIvShowKm);
        setOnClickListener(mIvLocation);
        setOnClickListener(mIvShare);
        setOnClickListener(mSwitchLayerIv);
    }

    private void setOnClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Overrides must call super so the shared buttons keep dispatching; ids not listed here fall
     * to default and do nothing.
     */
    @CallSuper
    @Override
    public void onClick(View v) {
        // Click tracing hooks bracket the dispatch, so the exit call has to stay after the switch.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:
                onClickBack();
                break;
            case R.id.iv_show_map:
                onShowOrHideMap();
                break;
            case R.id.iv_show_km:
                onShowOrHideKm();
                break;
            case R.id.iv_location:
                onClickLocation();
                break;
            case R.id.iv_share:
                onClickShare();
                break;
            case R.id.iv_switch_layer:
                onClickSwitchLayer(v);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    protected void onClickBack(){
        getActivity().finish();
    }

    /**
     * State is read from the show-map icon's drawable level rather than from the polygon: level 0
     * means the map is shown.
     */
    protected void onShowOrHideMap() {
        if (isShowMap()) {
            hideMap();
        } else {
            showMap();
        }
        getEvent("跑步结果页 - 隐藏地图 - 点击").track();
    }

    /**
     * Needs mIvShowMap to be bound, since its drawable is read directly; level 0 marks the map as
     * shown.
     */
    protected void showMap() {
        hideCover();
        mIvShowMap.getDrawable().setLevel(0);
    }

    protected void hideMap() {
        showCover();
        mIvShowMap.getDrawable().setLevel(1);
    }

    /**
     * The cover is created lazily on the first hide and only toggled afterwards. It is a rectangle
     * 50 degrees on each side of the subclass centre; a null centre draws nothing, and the next
     * hide tries again.
     */
    protected void showCover() {
        if (mCoverPolygon == null) {
            LatLng center = getCoverPolygonCenter();
            if (center != null) {
                mCoverPolygon = createCoverPolygon(createRectangle(center, 50, 50));
                mCoverPolygon.setZIndex(mCoverPolygonZIndex);
            }
        } else {
            mCoverPolygon.setVisible(true);
        }
    }

    protected Polygon createCoverPolygon(List<LatLng> region) {
        return getAmap().addPolygon(new PolygonOptions()
                .addAll(region)
                .fillColor(mPolygonColor));
    }

    /**
     * Corners go south-west, south-east, north-east, north-west. Example: centre (30, 120) with
     * halves 50 gives (-20, 70), (-20, 170), (80, 170), (80, 70).
     */
    private List<LatLng> createRectangle(LatLng center, double halfWidth, double halfHeight) {
        List<LatLng> latLngs = new ArrayList<>();
        latLngs.add(new LatLng(center.latitude - halfHeight, center.longitude - halfWidth));
        latLngs.add(new LatLng(center.latitude - halfHeight, center.longitude + halfWidth));
        latLngs.add(new LatLng(center.latitude + halfHeight, center.longitude + halfWidth));
        latLngs.add(new LatLng(center.latitude + halfHeight, center.longitude - halfWidth));
        return latLngs;
    }

    protected void hideCover() {
        if (mCoverPolygon != null) mCoverPolygon.setVisible(false);
    }

    protected abstract LatLng getCoverPolygonCenter();

    /**
     * Reads the polygon's own visibility, so it is false until a cover exists, unlike isShowMap,
     * which reads the icon level.
     */
    protected boolean isHideMap(){
       return mCoverPolygon!=null  && mCoverPolygon.isVisible();
    }
    private boolean isShowMap() {
        return mIvShowMap.getDrawable().getLevel() == 0;
    }

    /**
     * Level 0 means the markers are off: the click shows them and sets level 1; otherwise
     * hideKmMarker removes them and resets the level to 0.
     */
    public void onShowOrHideKm() {
        boolean isShow = mIvShowKm.getDrawable().getLevel() == 0;
        if (isShow) {
            showKilometerMarker();
            mIvShowKm.getDrawable().setLevel(1);
        }else {
            hideKmMarker();
        }
        getEvent("跑步结果页 - KM - 点击").track();
    }



    /**
     * 隐藏公里标记
     */
    protected void hideKmMarker() {
        // Without the km icon there is no state to check, so the markers are removed
        // unconditionally.
        if (mIvShowKm == null) {
            hideKilometerMarker();
            return;
        }
        // Only level 1, meaning the markers are shown, triggers removal, so onClickShare can call
        // this whether or not the markers are up.
        boolean isShow = mIvShowKm.getDrawable().getLevel() == 0;
        if (!isShow) {
            hideKilometerMarker();
            mIvShowKm.getDrawable().setLevel(0);
        }
    }

    /**
     * 显示每公里标记
     */
    protected void showKilometerMarker() {
        List<LatLng> kilometerMarkerPositions = getKilometerMarkerPositions();
        // Nothing is drawn when the subclass returns null or an empty list.
        if (kilometerMarkerPositions != null && !kilometerMarkerPositions.isEmpty()) {
            // The first show builds options through createKilometerMarker with the list index (0
            // for the first position). Later shows re-add the cached options, and the freshly
            // fetched positions serve only the emptiness check.
            if (mMarkerOptionsList.size() == 0) {
                for (int i = 0, size = kilometerMarkerPositions.size(); i < size; i++) {
                    LatLng latLng = kilometerMarkerPositions.get(i);
                    MarkerOptions markerOptions = createKilometerMarker(latLng, i);
                    mMarkerOptionsList.add(markerOptions);
                    mMarkerList.add(getAmap().addMarker(markerOptions));
                }
            } else {
                for (MarkerOptions markerOptions : mMarkerOptionsList) {
                    mMarkerList.add(getAmap().addMarker(markerOptions));
                }
            }
        }
    }

    protected abstract List<LatLng> getKilometerMarkerPositions();

    protected abstract MarkerOptions createKilometerMarker(LatLng latLng, int i);

    /**
     * Removes every marker from the map and empties the list; the options stay cached for the next
     * show.
     */
    protected void hideKilometerMarker() {
        if (mMarkerList != null && mMarkerList.size() != 0) {
            for (Marker marker : mMarkerList) {
                marker.remove();
            }
            mMarkerList.clear();
        }
    }


    /**
     *  获取用于分享的数据图片
     */
    protected abstract Bitmap getShareRunningDataBitmap();

    protected void onClickShare() {
        // Kilometre markers are hidden first so they are not on the map when a new screenshot is
        // captured.
        hideKmMarker();
        // The title is the distance in kilometres as text and the description is the formatted
        // duration; the data bitmap is taken synchronously before the async work starts.
        String title = String.valueOf(getRunningResultData().getDistanceKilometre());
        String description = TimeUtils.formatRunningDuration(getRunningResultData().getDurationSecond());
        final Bitmap shareRunningDataBitmap = getShareRunningDataBitmap();
        // zip waits for both the screenshot and the avatar and emits one pair; if either fails,
        // the error handler shows a failure message instead of the dialog.
        mShareSubscription = Observable.zip(getMapScreenShot(), getUserAvatar(), new Func2<Bitmap, Bitmap, Bitmap[]>() {
            @Override
            public Bitmap[] call(Bitmap mapScreenShot, Bitmap userAvatar) {
                return new Bitmap[]{mapScreenShot, userAvatar};
            }
        }).compose(RxSchedulers.<Bitmap[]>applyIOToMainThreadSchedulers())
                .subscribe(new Action1<Bitmap[]>() {
                    @Override
                    public void call(Bitmap[] bitmaps) {
                        // bitmaps[0] is the map screenshot and bitmaps[1] the avatar, in the order
                        // zip combined them.
                        RunningShareModel shareModel = new RunningShareModel(getContext(), title, description, bitmaps[0], shareRunningDataBitmap, bitmaps[1]);
                        new ShareDialogFragment.Builder(getContext()).setShareModel(shareModel).setIsShowRecommendView(false).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        BlockLoadingDialog.showFailure("分享图片失败");
                    }
                });
    }

    private Observable<Bitmap> getMapScreenShot() {
        // Returns the cached screenshot when there is one; otherwise it requests a screenshot on
        // subscribe. A nonzero status counts as success and caches the bitmap, while status 0
        // emits an error, and RetryFunc decides through retryWhen whether to resubscribe and
        // request again.
        return mMapScreenShot != null ? Observable.just(mMapScreenShot) : Observable.unsafeCreate(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(final Subscriber<? super Bitmap> subscriber) {
                getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    // Only the two-argument callback carries a status, so this overload does
                    // nothing.
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {

                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int status) {
                        if (status != 0) {
                            mMapScreenShot = bitmap;
                            subscriber.onNext(bitmap);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new RuntimeException("Map ScreenShot Error"));
                        }
                    }
                });
            }
        }).retryWhen(new RetryFunc());
    }

    private Observable<Bitmap> getUserAvatar() {
        return LoggedInUser.getUserAvatar(getContext());
    }

    protected abstract RunningResultData getRunningResultData();


    /**
     * 回到用户位置（自己的位置）
     */
    protected abstract void onClickLocation();

    /**
     * 切换图层
     */
    protected void onClickSwitchLayer(View v) {
        // A new popup is built on every click and preselected with the current map type; picking
        // an item applies it through setMapType.
        mMapLayerPopupWindow = new SwitchMapLayerPopupWindow(getActivity());
        mMapLayerPopupWindow.setSelectedMapType(getMapType());
        mMapLayerPopupWindow.setItemClickListener(new SwitchMapLayerPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int mapType) {
                setMapType(mapType);
            }
        });
        mMapLayerPopupWindow.show(getView(), v);
        getEvent("跑步结果页 - 图层切换 - 点击").track();
    }

    /**
     * Returns true only when a showing popup was dismissed, so a caller can tell whether anything
     * was closed.
     */
    protected boolean dismissSwitchMapLayerPopWindow() {
        if (mMapLayerPopupWindow != null && mMapLayerPopupWindow.isShowing()) {
            mMapLayerPopupWindow.dismiss();
            return true;
        }
        return false;
    }
}

/*
 * Builds the offline map list for download: all provinces from the map manager, headed by a
 * synthetic section of hot cities, plus a one-shot location lookup that picks out the user's
 * current city. loadData fetches the manager, stores it in a field, starts location, and zips the
 * full province list with the hot-city section before showing the result. The location listener
 * and both list builders read that stored manager, so they depend on loadCityList having set it
 * first. detachView unregisters the view, clears the context and stops location, after which
 * relocation requests build no new client.
 */
package com.solsator.fitzero.ui.module.main.training.running.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.component.running.helper.MapDownloadManager;
import com.solsator.fitzero.ui.module.main.training.running.contract.OfflineCityListContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Description:
 *  1. 下载城市地图当前定位城市、热门城市、全部城市逻辑处理实现
 */
public class OfflineCityListPresenter extends OfflineCityListContract.Presenter {

    private MapDownloadManager mMapDownloadManager;
    private OfflineCityListContract.View mView;
    /**
     * Application context, so holding it does not keep an activity alive; it is cleared in
     * detachView to block later location starts.
     */
    private Context mContext;
    /**
     * Assigned inside loadCityList once the manager is available; it is null until then.
     */
    private OfflineMapManager mOfflineMapManager;

    /**
     * City names from a string array resource, kept in the same order in the hot section.
     */
    private String[] mHotCityList;
    private AMapLocationClient mLocationClient;

    public OfflineCityListPresenter(Context context) {
        super(context);
        mContext = context.getApplicationContext();
        mHotCityList = context.getResources().getStringArray(com.solsator.fitzero.R.array.hot_city_list);
        mMapDownloadManager = MapDownloadManager.getInstance(context);
        initLocationClient(context);
    }

    private void initLocationClient(Context context) {
        mLocationClient = new AMapLocationClient(context);
        // One-shot high-accuracy request that also asks for address data; the listener below reads
        // the city code from the result.
        mLocationClient.setLocationOption(new AMapLocationClientOption()
                        .setOnceLocation(true)
                        .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
                        .setNeedAddress(true)
        );

        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (mView == null || aMapLocation == null) return;

                // An error code of 0 marks success, and the city code is then looked up in the
                // stored manager and the matching entry is passed to the view as is; any other
                // code is forwarded with its message.
                if (aMapLocation.getErrorCode() == 0) {
                    String cityCode = aMapLocation.getCityCode();
                    OfflineMapCity city = mOfflineMapManager.getItemByCityCode(cityCode);
                    mView.showLocationCity(city);
                } else {
                    mView.onLocationFailed(aMapLocation.getErrorInfo(), aMapLocation.getErrorCode());
                }
            }
        });
    }


    @Override
    public void loadData() {
        if (mView != null) {
            mView.showLoading(false);
        }

        loadCityList();
    }

    @Override
    public void getLocationCity() {
        startLocation();
    }

    @Override
    public void relocation() {
        startLocation();
    }

    private void startLocation() {
        // Any earlier client is stopped and destroyed and a fresh one is built each time, so a
        // relocation discards the previous client instead of restarting it.
        stopLocation();

        // After detachView the context is null, so no client is created for a screen that is gone.
        if (mContext == null) {
            return;
        }

        if (mView != null) {
            mView.onStartLocation();
        }

        initLocationClient(mContext);
        mLocationClient.startLocation();
    }

    private void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    private void loadCityList() {
        mMapDownloadManager.getOfflineMapManager()
                .compose(RxSchedulers.<OfflineMapManager>applyComputationToMainThreadSchedulers())
                .flatMap(new Func1<OfflineMapManager, Observable<List<OfflineMapProvince>>>() {

                    @Override
                    public Observable<List<OfflineMapProvince>> call(OfflineMapManager offlineMapManager) {
                        // Stored before anything else here, because the location lookup started
                        // next and both list builders read this field.
                        mOfflineMapManager = offlineMapManager;

                        //获取定位城市
                        getLocationCity();

                        //获取城市列表和热门城市列表
                        Observable<ArrayList<OfflineMapProvince>> cityList = getCityList();
                        Observable<OfflineMapProvince> hotCityList = getHotCityList();
                        //组合
                        return Observable
                                .zip(cityList, hotCityList, new Func2<ArrayList<OfflineMapProvince>, OfflineMapProvince, List<OfflineMapProvince>>() {
                                    @Override
                                    public List<OfflineMapProvince> call(ArrayList<OfflineMapProvince> cityList, OfflineMapProvince hotCityList) {

                                        // The hot section goes in at index 0 so it heads the list;
                                        // when there are no hot cities it is null and the province
                                        // list is returned unchanged. For example, 34 provinces
                                        // plus a hot section give 35 entries, with the hot section
                                        // first.
                                        if (cityList != null && hotCityList != null) {
                                            cityList.add(0, hotCityList);
                                        }

                                        return cityList;
                                    }
                                })
                                .compose(RxSchedulers.<List<OfflineMapProvince>>applyComputationToMainThreadSchedulers());
                    }
                }).subscribe(new ActionOnSubscriber<List<OfflineMapProvince>>() {
                    @Override
                    protected void success(List<OfflineMapProvince> result) {
                        // The view may have detached while the lists were being built.
                        if (mView != null) {
                            mView.showContent(result);
                        }
                    }
                });
    }

    private Observable<ArrayList<OfflineMapProvince>> getCityList() {
        // Starting from just(null) and flatMap defers the manager call until subscription, so it
        // runs on the thread chosen by subscribeOn rather than where the observable is built.
        return Observable.just(null)
                .flatMap(new Func1<Object, Observable<ArrayList<OfflineMapProvince>>>() {
                    @Override
                    public Observable<ArrayList<OfflineMapProvince>> call(Object ignore) {
                        return Observable.just(mOfflineMapManager.getOfflineMapProvinceList());
                    }
                }).subscribeOn(Schedulers.newThread());
    }

    private Observable<OfflineMapProvince> getHotCityList() {
        return Observable.just(null)
                .flatMap(new Func1<Object, Observable<OfflineMapProvince>>() {
                    @Override
                    public Observable<OfflineMapProvince> call(Object ignore) {
                        ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>(mHotCityList.length);
                        for (int i = 0; i < mHotCityList.length; i++) {
                            // Names the manager cannot resolve, or that resolve to a city with an
                            // empty name, are skipped; with three configured names of which one is
                            // unknown, the section holds two cities in configured order.
                            OfflineMapCity city = mOfflineMapManager.getItemByCityName(mHotCityList[i]);
                            if (city == null || TextUtils.isEmpty(city.getCity())) {
                                continue;
                            }

                            cityList.add(city);
                        }

                        // Stays null when no name resolved, which the zip step treats as having no
                        // hot section.
                        OfflineMapProvince province = null;
                        if (!cityList.isEmpty()) {
                            province = new OfflineMapProvince();
                            province.setProvinceName("热门城市和直辖市");
                            province.setCityList(cityList);
                        }

                        return Observable.just(province);
                    }
                }).subscribeOn(Schedulers.computation());
    }

    @Override
    public void attachView(OfflineCityListContract.View view) {
        super.attachView(view);
        mView = view;
        mMapDownloadManager.addMapDownloadListener(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The listener must be removed before mView is cleared, so the view that was registered,
        // not null, is passed.
        mMapDownloadManager.removeMapDownloadListener(mView);
        mView = null;
        mContext = null;
        // Called last; because mContext is already null, later relocation calls return before
        // building a client.
        stopLocation();
    }
}

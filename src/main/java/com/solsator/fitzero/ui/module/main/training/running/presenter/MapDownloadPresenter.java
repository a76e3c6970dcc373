/*
 * Forwards download-start and state-change requests for an offline map city to the shared
 * MapDownloadManager, passing the currently attached view along as the target the manager reports
 * back to.
 */
package com.solsator.fitzero.ui.module.main.training.running.presenter;

import android.content.Context;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.solsator.fitzero.component.running.helper.MapDownloadManager;
import com.solsator.fitzero.ui.module.main.training.running.contract.MapDownloadContract;

/**
 * Description:地图下载 Presenter 管理
 */
public class MapDownloadPresenter<V extends MapDownloadContract.View> implements MapDownloadContract.Presenter<V> {

    private MapDownloadManager mMapDownloadManager;
    /**
     * Passed as is to every manager call; after detachView it is null, so calls made then hand the
     * manager a null view.
     */
    private MapDownloadContract.View mView;

    public MapDownloadPresenter(Context context) {
        mMapDownloadManager = MapDownloadManager.getInstance(context);
    }

    @Override
    public void startDownload(OfflineMapCity city, boolean useMobileNetwork) {
        mMapDownloadManager.startDownload(city, useMobileNetwork, mView);
    }

    @Override
    public void changeState(OfflineMapCity city) {
        mMapDownloadManager.responseWithState(city, mView);
    }

    @Override
    public void attachView(V view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }
}

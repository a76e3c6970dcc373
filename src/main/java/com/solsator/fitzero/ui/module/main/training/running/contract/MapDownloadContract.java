/*
 * Defines the shared offline map download pair. The presenter changes a city's state, or starts
 * its download with a needLow flag. The view also receives the map SDK's download listener
 * callbacks and the network callbacks of MapDownloadManager.
 */
package com.solsator.fitzero.ui.module.main.training.running.contract;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.solsator.fitzero.component.running.helper.MapDownloadManager;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface MapDownloadContract {
    interface Presenter<V extends View> extends MvpPresenter<V> {
        void changeState(OfflineMapCity city);

        void startDownload(OfflineMapCity city, boolean needLow);
    }

    interface View extends MvpView, OfflineMapManager.OfflineMapDownloadListener, MapDownloadManager.NetworkCallback {

    }
}

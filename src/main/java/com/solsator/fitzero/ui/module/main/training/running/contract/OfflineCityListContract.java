/*
 * Declares the presenter and view for the offline city list, grouped by province. loadData
 * delivers provinces through LceView. relocation and getLocationCity drive location lookup, which
 * the view hears about through onStartLocation and then showLocationCity, or onLocationFailed with
 * a message and an error code. Download handling comes from MapDownloadPresenter and
 * MapDownloadContract.View.
 */
package com.solsator.fitzero.ui.module.main.training.running.contract;

import android.content.Context;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.solsator.fitzero.ui.module.main.training.running.presenter.MapDownloadPresenter;
import com.solsator.mvp.LceView;

import java.util.List;

public interface OfflineCityListContract {
    abstract class Presenter extends MapDownloadPresenter<View> {
        public Presenter(Context context) {
            super(context);
        }

        public abstract void loadData();

        public abstract void relocation();

        public abstract void getLocationCity();
    }

    interface View extends LceView<List<OfflineMapProvince>>, MapDownloadContract.View {
        void onStartLocation();
        void showLocationCity(OfflineMapCity offlineCity);

        void onLocationFailed(String message, int errorCode);
    }
}

/*
 * Declares the presenter and view for listing added offline map cities and removing one. The
 * presenter gets its download handling from MapDownloadPresenter. The view receives the list
 * through LceView, each removal through onRemoved, and download callbacks through
 * MapDownloadContract.View.
 */
package com.solsator.fitzero.ui.module.main.training.running.contract;

import android.content.Context;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.solsator.fitzero.ui.module.main.training.running.presenter.MapDownloadPresenter;
import com.solsator.mvp.LceView;

import java.util.List;

public interface AddedCityListContract {
    abstract class Presenter extends MapDownloadPresenter<View> {

        public Presenter(Context context) {
            super(context);
        }

        public abstract void getAddedCityList();

        public abstract void removeCity(OfflineMapCity city);
    }

    interface View extends LceView<List<OfflineMapCity>>, MapDownloadContract.View {
        void onRemoved(OfflineMapCity city);
    }
}

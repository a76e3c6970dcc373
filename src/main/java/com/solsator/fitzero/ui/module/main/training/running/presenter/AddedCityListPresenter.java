/*
 * Loads the offline map cities the download manager knows about, both those still downloading and
 * those already downloaded, and hands them to the attached view as content or an empty state. It
 * also removes a city's offline data on request. The view is kept in a field and registered as a
 * download listener between attachView and detachView. Every asynchronous callback checks that
 * field, so results that arrive after detach are dropped.
 */
package com.solsator.fitzero.ui.module.main.training.running.presenter;

import android.content.Context;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.component.running.helper.MapDownloadManager;
import com.solsator.fitzero.ui.module.main.training.running.contract.AddedCityListContract;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Description:已添加城市 Presenter 实现
 */
public class AddedCityListPresenter extends AddedCityListContract.Presenter {

    /**
     * Set by attachView and cleared by detachView; the callbacks below treat null as having no
     * screen to update.
     */
    private AddedCityListContract.View mView;
    private MapDownloadManager mMapDownloadManager;

    public AddedCityListPresenter(Context context) {
        super(context);
        this.mMapDownloadManager = MapDownloadManager.getInstance(context);
    }

    @Override
    public void getAddedCityList() {
        if (mView != null) {
            mView.showLoading(false);
        }
        mMapDownloadManager.getOfflineMapManager()
                .map(new Func1<OfflineMapManager, ArrayList<OfflineMapCity>>() {

                    @Override
                    public ArrayList<OfflineMapCity> call(OfflineMapManager offlineMapManager) {

                        // Downloading cities come first, then downloaded ones; for example, two in
                        // progress and three finished give five entries, with the two in-progress
                        // cities at indexes 0 and 1.
                        ArrayList<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();
                        cityList.addAll(offlineMapManager.getDownloadingCityList());
                        cityList.addAll(offlineMapManager.getDownloadOfflineMapCityList());
                        return cityList;
                    }
                }).compose(RxSchedulers.<ArrayList<OfflineMapCity>>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<ArrayList<OfflineMapCity>>() {
                    @Override
                    protected void success(ArrayList<OfflineMapCity> result) {

                        // The view may have been detached while the list was built, so the result
                        // is dropped and dismissLoading is skipped as well.
                        if (mView == null) return;

                        mView.dismissLoading(true);

                        if (result == null || result.isEmpty()) {
                            mView.showEmpty();
                        } else {
                            mView.showContent(result);
                        }
                    }
                });
    }

    @Override
    public void removeCity(final OfflineMapCity city) {
        mMapDownloadManager.getOfflineMapManager().compose(
                RxSchedulers.<OfflineMapManager>applyComputationToMainThreadSchedulers()
        ).subscribe(new ActionOnSubscriber<OfflineMapManager>() {
            @Override
            protected void success(OfflineMapManager result) {
                // The manager removes by the city's name string, not by the city object, and the
                // view is told only after that call returns.
                result.remove(city.getCity());
                if (mView != null) {
                    mView.onRemoved(city);
                }
            }
        });
    }

    @Override
    public void attachView(AddedCityListContract.View view) {
        super.attachView(view);
        this.mView = view;
        mMapDownloadManager.addMapDownloadListener(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Unregistering must come before mView is cleared, otherwise the listener call would
        // receive null instead of the view that was registered.
        mMapDownloadManager.removeMapDownloadListener(mView);
        mView = null;
    }
}

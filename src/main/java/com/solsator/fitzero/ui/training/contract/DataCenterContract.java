package com.solsator.fitzero.ui.training.contract;

import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

/**
 * The data centre: the user's totals, this week's training, punches and badges.
 */
public interface DataCenterContract {

    interface View extends MvpView {
        void onDataLoaded(DataCenter dataCenter);

        void onLoadError(Throwable throwable);
    }

    interface Presenter extends MvpPresenter<View> {
        void load();
    }
}

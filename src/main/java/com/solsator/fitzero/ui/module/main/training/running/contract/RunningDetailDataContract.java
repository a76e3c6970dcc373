/*
 * Pairs a presenter that fetches one running trace by its id with a view that learns the outcome
 * through fetchSuccess with the data, or through fetchFailed.
 */
package com.solsator.fitzero.ui.module.main.training.running.contract;

import com.solsator.fitzero.data.bean.model.RunningDetailData;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

public interface RunningDetailDataContract {
    abstract class Presenter extends RxMvpPresenter<View> {

        public abstract void fetchRunningTrace(String traceId);
    }

    interface View extends MvpView {

        void fetchSuccess(RunningDetailData data);

        void fetchFailed();
    }
}

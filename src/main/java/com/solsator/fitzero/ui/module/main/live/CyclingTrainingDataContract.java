/*
 * Defines the upload of a finished cycling result between a presenter, which takes a
 * CyclingTrainingResult, and a view, which shows and dismisses loading and is told of success or
 * failure.
 */
package com.solsator.fitzero.ui.module.main.live;

import android.support.annotation.UiThread;

import com.solsator.fitzero.data.bean.model.CyclingTrainingResult;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

public interface CyclingTrainingDataContract {

    abstract class Presenter extends RxMvpPresenter<CyclingTrainingDataView> {

        public abstract void uploadResult(CyclingTrainingResult result);
    }

    interface CyclingTrainingDataView extends MvpView {

        @UiThread

        void showLoading();

        @UiThread

        void dismissLoading();

        void onUploadSuccess();

        void onUploadFailed(Throwable t);
    }

}

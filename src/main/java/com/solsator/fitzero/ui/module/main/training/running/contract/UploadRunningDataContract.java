/*
 * Declares the upload of a finished run. uploadRunningData sends the result data with a bitmap of
 * the track. The view hears back through the success callback or the RequestException failure
 * callback, and receives an image file through receiveRunningTraceImageFile. punchRunningData
 * takes no arguments and reports through punchRunningDataSuccess with a NewPunchResult, or through
 * punchRunningDataFailure.
 */
package com.solsator.fitzero.ui.module.main.training.running.contract;

import android.graphics.Bitmap;

import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.solsator.fitzero.data.bean.model.RunningResponseData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.io.File;

public interface UploadRunningDataContract {

    abstract class Presenter extends RxMvpPresenter<View> {

        public abstract void uploadRunningData(RunningResultData data, Bitmap trackImage);

        public abstract void punchRunningData();
    }

    interface View extends MvpView {

        void uploadRunningDataSuccess(RunningResponseData result);

        void uploadRunningDataFailure(RequestException exception);

        void receiveRunningTraceImageFile(File image);

        void punchRunningDataSuccess(NewPunchResult data);

        void punchRunningDataFailure(Throwable e);

    }
}

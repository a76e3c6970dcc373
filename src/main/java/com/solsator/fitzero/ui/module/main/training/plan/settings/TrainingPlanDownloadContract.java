/*
 * Declares the training plan download contract. The view receives progress (percent, file size and
 * speed), finish, failure, pause, and a prompt that gives the plan size when a download starts on
 * mobile data. The presenter starts, toggles, pauses, resumes and stops the download and reports
 * whether the plan is already downloaded.
 */
package com.solsator.fitzero.ui.module.main.training.plan.settings;

import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface TrainingPlanDownloadContract {
    interface View extends MvpView {
        void onDownloadFinish();

        void onDownloadFailed(Throwable e);

        void onDownloadPause();

        void onDownloadProgress(int percent, long fileSize, long speed);

        void onStartDownloadOnMobileNet(String planSize);
    }

    interface Presenter extends MvpPresenter<View> {
        void toggleDownload(boolean isStartDownload);

        boolean isDownloaded();

        void startDownload(boolean isStartDownload);

        void pauseDownload();

        void resumeDownload();

        void stopDownload();
    }
}

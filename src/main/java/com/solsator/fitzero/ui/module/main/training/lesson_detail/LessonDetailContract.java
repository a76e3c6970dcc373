/*
 * Declares the contract between the lesson detail screen and its presenter, both built on the
 * warm-up contract. Presenter lists the requests a screen can make: loading the lesson,
 * downloading its resources, adding, deleting, sharing and handling the start button.
 * LessonDetailView lists the callbacks that results come back through. These include paired
 * success and failure methods for loading, adding, deleting and play scripts, plus download
 * progress, sharing and loading indicators.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import com.solsator.fitzero.component.videoplayer.model.TimeLineManagerModel;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.bean.model.Lesson;

import java.util.List;

public interface LessonDetailContract {
    interface Presenter extends WarmUpContract.WarmUpPresenter<LessonDetailView> {
        void getLessonResource();

        void startDownload(boolean resumeLastDownloadFile, boolean isAutoDownload);

        void addLesson(boolean showDialog);

        void deleteLesson();

        void shareLesson();

        void handleStartButtonClickEvent();
    }

    interface LessonDetailView extends WarmUpContract.WarmUpView {
        void onGetLessonSuccess(Lesson lesson);

        void onGetLessonFailed(Throwable error);

        void onGetLessonPunchFeeds(List<FeedTimeLineItemModelWrapper> feeds);

        void onAddLessonSuccess();

        void onAddLessonFailed(Throwable error);

        void onDeleteLessonSuccess();

        void onDeleteLessonFailed(Throwable error);

        void onLessonOffline(String errorMsg);

        void onGetPlayScriptSuccess(TimeLineManagerModel manager);

        void onGetPlayScriptFailed(Throwable error);

        void onStartDownloadOnMobileNet(String msg);

        /**
         * Byte counts are long so that totals beyond the int range fit, while the count of
         * downloaded items stays an int.
         */
        void onDownloadProgress(int alreadyDownloadedNum, long alreadyDownloadedBytes, long totalBytes);

        void onDownloadFinish(TimeLineManagerModel manager, boolean isSuccessful);

        void onPlayVideo(TimeLineManagerModel manager);

        void onDownloadPause();

        void onDownloadFailed();

        void onShareFailed(String message);

        void onSharePageShow();

        void showLoading(String message);

        void dismissLoading(String message);

        void showLoadingGetResource();

        void dismissLoadingGetResource();
    }
}

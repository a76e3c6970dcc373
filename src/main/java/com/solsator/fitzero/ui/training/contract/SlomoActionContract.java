package com.solsator.fitzero.ui.training.contract;

import com.solsator.fitzero.data.bean.model.SlomoAction;

/**
 * The slow-motion action screen of the landscape player: the fragment shows an action, its video
 * and the download state; the presenter walks the action list and fetches each video.
 */
public interface SlomoActionContract {

    interface ActionView {

        void setPresenter(Presenter presenter);

        void showLoading();

        void showActionInfo(SlomoAction action, boolean isFirst, boolean isLast);

        void setActionVideo(SlomoAction action, String path);

        void showDownloadError(Throwable throwable);

        void showLoadError();

        void showNoWifi();

        void showDownloadProgress(int progress);

        void showDownloadPaused();

        void onActionCached(SlomoAction action, String videoPath);

        void updateDownloadProgress(int progress);
    }

    interface Presenter {

        void loadAction();

        void loadPrevAction();

        void loadNextAction();

        /**
         * Downloads the current action's video even on mobile data.
         */
        void continueDownload();

        SlomoAction getCurrentAction();

        void destroy();
    }
}

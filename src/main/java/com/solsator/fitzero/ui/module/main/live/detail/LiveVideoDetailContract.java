/*
 * Declares the contract for loading a live video's details. The presenter fetches by video id,
 * with an optional longClick flag, and the loading-capable view receives the TrainingVideo through
 * onLiveDetail or onLiveDetailWithLongClick.
 */
package com.solsator.fitzero.ui.module.main.live.detail;

import com.solsator.fitzero.data.bean.model.TrainingVideo;
import com.solsator.mvp.LoadView;
import com.solsator.mvp.RxMvpPresenter;

public interface LiveVideoDetailContract {

    interface LiveVideoDetailView extends LoadView {

        void onLiveDetail(TrainingVideo trainingVideo);

        void onLiveDetailWithLongClick(TrainingVideo trainingVideo);
    }

    abstract class Presenter extends RxMvpPresenter<LiveVideoDetailView> {

        public abstract void getDetail(String videoId);

        public abstract void getDetail(String videoId, boolean longClick);
    }

}

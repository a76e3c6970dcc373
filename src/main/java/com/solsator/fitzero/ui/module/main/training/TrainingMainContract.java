/*
 * Declares the view/presenter pair for the training home screen: a presenter attached to the view
 * loads data through initData, refreshTrainingData and syncStepCount, then pushes results back
 * through the view's show methods for step count, timeline data and cover image.
 */
package com.solsator.fitzero.ui.module.main.training;

import com.solsator.fitzero.data.bean.model.StepCount;
import com.solsator.fitzero.data.bean.model.TrainingTimelineModel;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface TrainingMainContract {

    interface View extends MvpView {

        void showStepCount(StepCount stepCount);

        void showTrainingData(TrainingTimelineModel data);

        void showHomePageCoverImage(String url);
    }

    interface Presenter extends MvpPresenter<View> {

        void initData();

        void refreshTrainingData(boolean resetCategory);

        void syncStepCount();
    }
}

/*
 * Declares the view and presenter pair for one classification's screen. The presenter loads by
 * classification id and answers the view with either the response or the failure.
 */
package com.solsator.fitzero.ui.training.contract;

import com.solsator.fitzero.data.bean.model.ClassificationResponse;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

/**
 * The courses of one classification, with the classification itself.
 */
public interface ClassificationContract {

    interface View2 extends MvpView {
        void onClassificationLoaded(ClassificationResponse classificationResult);

        void onLoadFailed(Throwable e);
    }

    interface Presenter extends MvpPresenter<View2> {
        void loadClassification(String classificationId);
    }
}

package com.solsator.fitzero.ui.training.contract;

import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import java.util.List;

/**
 * Saving the order of the user's courses.
 */
public interface LessonSortContract {

    interface View extends MvpView {
        void showSaving();

        void onSaveSuccess();

        void showSaveError(Throwable throwable);
    }

    interface Presenter extends MvpPresenter<View> {
        /**
         * Sends the courses' ids in list order.
         */
        void saveOrder(List<CategoryResult> lessons);
    }
}

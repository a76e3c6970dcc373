package com.solsator.fitzero.ui.training.contract;

import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

/**
 * Quitting one of the user's courses from the sort list.
 */
public interface LessonDeleteContract {

    interface View extends MvpView {
        void onDeleteSuccess(CategoryResult category);

        void onDeleteError(Throwable e, CategoryResult category);
    }

    interface Presenter extends MvpPresenter<View> {
        void deleteLesson(CategoryResult category);
    }
}

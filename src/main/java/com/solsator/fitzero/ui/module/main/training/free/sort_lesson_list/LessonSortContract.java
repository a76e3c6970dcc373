/*
 * Declares the reorder contract: the presenter accepts either a comma-separated id string or an
 * ordered lesson list, and the view hears when the request starts, succeeds or fails.
 */
package com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list;

import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import java.util.List;

public interface LessonSortContract {

    interface View extends MvpView {

        void onStartSort();

        void onSortSuccess();

        void onSortFailed(Throwable e);
    }

    interface Presenter extends MvpPresenter<LessonSortContract.View> {

        void sort(String orderIds);

        void sort(List<Lesson> lessons);

    }

}

/*
 * Declares the delete-lesson contract: the presenter takes a lesson to delete, and the view is
 * told of success or of the error, each time with the same lesson so it knows which request
 * finished.
 */
package com.solsator.fitzero.ui.module.main.training.free.sort_lesson_list;

import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface LessonDeleteContract {

    interface View extends MvpView {

        void onLessonDeleteSuccess(Lesson tag);

        void onLessonDeleteFailed(Throwable e, Lesson tag);

    }

    interface Presenter extends MvpPresenter<LessonDeleteContract.View> {

        void deleteLesson(Lesson lesson);

    }

}

/*
 * Pairs the recommended-lesson view and presenter: the presenter loads or removes stored lessons
 * and pushes the resulting list to the view through onRecommendLessons.
 */
package com.solsator.fitzero.ui.module.main.training.free;

import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import java.util.List;

public interface RecommendLessonContract {

    interface View extends MvpView{

        void onRecommendLessons(List<Lesson> lessons);

    }

    interface Presenter extends MvpPresenter<View> {

        void getRecommendLessons();

        void removeLesson(String lessonId);

        void removeAll();

    }

}

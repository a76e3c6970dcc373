package com.solsator.fitzero.ui.training.contract;

import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

import java.util.List;

/**
 * The course screens: the lessons recommended with a course (View) and the warm-up offered before
 * training (View2). One presenter type serves both; each implementation takes the part its
 * screen uses, the other part doing nothing.
 */
public interface LessonDetailContract {

    interface View extends MvpView {
        void onLessonsLoaded(List<CategoryV3.DataEntity> entities);

        void onLoadError(Throwable throwable);
    }

    interface View2 {
        /**
         * The warm-up is due: the screen asks whether to warm up first (url: its banner, or null).
         */
        void onWarmUpRequested(String url);

        /**
         * The warm-up question is settled: training can start.
         */
        void onStartTrainingRequested();
    }

    interface Presenter extends MvpPresenter<View> {

        default void loadLesson(String lessonId) {
        }

        @Override
        default void attachView(View view) {
        }

        @Override
        default void detachView() {
        }

        /**
         * True when the warm-up is due; the view is then asked about it.
         */
        default boolean shouldShowWarmUp() {
            return false;
        }

        default void startWarmUp() {
        }

        default void skipWarmUp() {
        }

        /**
         * True when the course is the warm-up itself.
         */
        default boolean hasWarmUp() {
            return false;
        }

        default void setTrainingStarted(boolean started) {
        }

        default void destroy() {
        }
    }
}

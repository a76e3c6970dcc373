/*
 * Defines the MVP pair for offering a warm-up before a lesson: the presenter decides whether a
 * warm-up is due, enrols in or starts it, and reports back through the view's callbacks.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail;

import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

/**
 * 热身课程
 */
public interface WarmUpContract {
    interface WarmUpView extends MvpView {

        /**
         * 需要热身
         */
        void onNeedWarmUp(String lessonId);

        /**
         * 跳过热身
         */
        void onSkipWarmUp();


        /**
         * 开始热身课程
         */
        void onStartWarmUp(long lessonId);

        /**
         * 开始获取热身课程
         */
        void onStartAddWarmUpLesson();

        /**
         * 开始热身课程失败
         */
        void onStartWarmUpError(Throwable e);

    }

    interface WarmUpPresenter<V extends WarmUpView> extends MvpPresenter<V> {

        /**
         * 当前课程是否需要热身
         * @return true 需要
         */
        boolean warmUpIfNecessary();

        /**
         * 是否热身课程
         * @return true 是
         */
        boolean isWarmUpCategory();

        /**
         * True when enough time has passed since the last recorded warm-up.
         */
        boolean needWarmUp();

        /**
         * 跳过热身
         */
        void skipWarmUp();

        boolean isSkipWarmUp();
        /**
         * Records that a warm-up happened, which later needWarmUp checks read.
         */
        void setHasWarmUp(boolean value);

        /**
         * 开始热身
         */
        void starWarmUp();
    }
}

package com.solsator.fitzero.presenter.contract;

/**
 * The warm-up offered before a lesson that asks for one (the older lesson screens).
 */
public interface LessonDetailContract {

    interface LessonDetailView {

        /**
         * The presenter made for this screen.
         */
        void setPresenter(WarmUpPresenter presenter);

        /**
         * The warm-up is due: the screen asks whether to warm up first (videoUrl: its video, or
         * null).
         */
        void showWarmUpDialog(String videoUrl);
    }

    interface WarmUpPresenter {

        void start();

        /**
         * Whether a start waits for the warm-up question; when it does, the question is put to the
         * view.
         */
        boolean isWarmUpPending();

        /**
         * Whether the lesson asks for a warm-up at all.
         */
        boolean isWarmUpRequired();

        void startWarmUp();

        void skipWarmUp();

        /**
         * skipped: training starts now without a warm-up, which counts as one for three hours.
         */
        void setWarmUpSkipped(boolean skipped);

        void destroy();
    }
}

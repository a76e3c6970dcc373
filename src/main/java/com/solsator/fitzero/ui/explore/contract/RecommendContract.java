package com.solsator.fitzero.ui.explore.contract;

/**
 * Recommending a feed to one's followers, or taking the recommendation back.
 */
public interface RecommendContract {

    interface RecommendView {
        /**
         * The request succeeded: the view flips the feed's recommended state.
         */
        void onRecommendChanged();

        void onRecommendFailed();

        void showRecommending();

        void showRecommendSuccess();

        void showRecommendFailure();

        void showCancelRecommending();

        void showCancelRecommendSuccess();

        void showCancelRecommendFailure();
    }

    interface RecommendPresenter {
        void attachView(RecommendView view);

        void detachView();

        /**
         * recommend false takes the recommendation back.
         */
        void recommend(boolean recommend, String feedUid);
    }
}

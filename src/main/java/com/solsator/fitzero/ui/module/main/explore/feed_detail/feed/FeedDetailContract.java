/*
 * Declares the MVP contract for the feed detail screen. The presenter fetches the feed itself and
 * its recommendation data. The View receives the feed model, recommendation lists, hot and full
 * comment lists, an empty-comment state, failure callbacks and loading-dialog controls.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.feed;

import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public interface FeedDetailContract {
    interface View extends MvpView {

        void showLoadingDialog();

        void dismissLoadingDialog();

        void fetchDetailSuccess(FeedTimeLineItemModelWrapper feedModel);

        void fetchDetailFailed();

        void bindOtherData(FeedTimeLineItemModelWrapper feedModel);

        void showFeedBaseViews(FeedTimeLineItemModelWrapper feedModel);

        void showRecommendViews(List<FeedTimeLineItemModelWrapper> list);

        void showRecommendLikeView(FeedTimeLineItemModelWrapper feedModel);

        void showHotCommentViews(List<Comment> hotComments);

        void showAllCommentViews(List<Comment> comments);

        void showCommentEmptyView();

        void fetchRecommendDataFailed();

    }


    /**
     * Unlike CommentContract, the type parameter is bounded by this contract's View, so subclasses
     * are tied to a FeedDetailContract.View.
     */
    abstract class Presenter <T extends View> extends RxMvpPresenter<T> {

        /**
         * Takes no arguments, so the implementing presenter must already hold which feed to load.
         */
        public abstract void fetchFeedDetail();

        public abstract void fetchRecommendData();

    }
}

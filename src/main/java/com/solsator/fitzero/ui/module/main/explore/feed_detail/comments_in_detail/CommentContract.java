/*
 * Declares the MVP contract for a feed's comment list. The View receives success and failure
 * callbacks for loading, liking, posting and deleting comments. The Presenter exposes the matching
 * requests. Each request method is answered through one or two of these View callbacks.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.comments_in_detail;

import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public interface CommentContract {

    interface View extends MvpView {
        void loadCommentSuccess(List<Comment> comments);

        void loadCommentFailed();

        void updateCommentLikeState(Comment comment);

        void postCommentSuccess(CommentAddResult commentAddResult);

        void postCommentFailed(RequestException e);

        void deleteCommentSuccess(Comment comment);

        void deleteCommentFailed();
    }

    /**
     * The type parameter is bounded only by MvpView, so a subclass chooses its view type, as
     * CommentPresenter does with CommentContract.View.
     */
    abstract class Presenter <V extends MvpView> extends RxMvpPresenter<V> {

        public abstract void loadComments(int offset);

        public abstract void addCommentLike(Comment comment);

        public abstract void delCommentLike(Comment comment);

        /**
         * The text and the commentId are passed together to the repository.
         */
        public abstract void postComment(String commentString, long commentId);

        public abstract void deleteComment(Comment comment);
    }
}

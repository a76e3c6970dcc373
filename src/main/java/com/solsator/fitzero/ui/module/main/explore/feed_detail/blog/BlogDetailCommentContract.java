/*
 * Pairs the comment screen's view with its presenter: the view receives the refresh spinner, the
 * feed data, hot and all comment lists or an empty state, and the presenter exposes loadBlogDetail
 * as its one entry point.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.blog;

import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.mvp.MvpView;
import com.solsator.mvp.RxMvpPresenter;

import java.util.List;

public interface BlogDetailCommentContract {
    interface View extends MvpView {
        void showFeedBaseViews(FeedTimeLineItemModelWrapper feedBaseData);

        void showSwipeRefreshing();

        void showHotComments(List<Comment> comments);

        void showAllComments(List<Comment> data);

        void showEmptyView();
    }

    abstract class Presenter extends RxMvpPresenter<BlogDetailCommentContract.View> {
        public abstract void loadBlogDetail();
    }
}

/*
 * Loads a blog feed's detail and comments and hands the result to the MVP view. When the wrapper
 * already holds base data, it shows that data at once and asks the feed repository only for the
 * extra and comment fields. Otherwise it shows a refresh spinner and also requests user and meta.
 * On success, the comment lists are merged into the existing wrapper, or the wrapper is replaced
 * by the response, before the base views and comment sections are shown. A missing response or a
 * failed request shows the empty view.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.blog;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.FeedTimeLineItemModelWrapper;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.utils.RetryFunc;

import java.util.List;

public class BlogDetailCommentPresenter extends BlogDetailCommentContract.Presenter {

    /**
     * Holds the feed shown by this presenter; onSuccess may replace it when it had no base data.
     */
    private FeedTimeLineItemModelWrapper mFeedTimeLineItemModelWrapper;
    private boolean mIsLoadingComments;

    public BlogDetailCommentPresenter(FeedTimeLineItemModelWrapper feedTimeLineItemModelWrapper) {
        super();
        this.mFeedTimeLineItemModelWrapper = feedTimeLineItemModelWrapper;
    }

    @Override
    public void loadBlogDetail() {
        String fields;
        // Base data lets the header render before the request returns, so only
        // "other,comments,hot_comments" are fetched; without it "user,meta" are added and a
        // spinner stands in.
        if (mFeedTimeLineItemModelWrapper.hasBaseData()) {
            fields = "other,comments,hot_comments";
            getMvpView().showFeedBaseViews(mFeedTimeLineItemModelWrapper);
        } else {
            fields = "user,meta,other,comments,hot_comments";
            getMvpView().showSwipeRefreshing();
        }
        String feedId = mFeedTimeLineItemModelWrapper.getFeedId();
        // Results arrive through the IO-to-main-thread schedulers, so the view calls in the
        // subscriber run after scheduling; RetryFunc decides whether a failed request is retried
        // before onFailure. The subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(RepositoryFactory.getFeedRepo()
                .getFeedDetail(feedId, fields)
                .compose(RxSchedulers.<Resp<FeedTimeLineItemModelWrapper>>applyIOToMainThreadSchedulers())
                .retryWhen(new RetryFunc())
                .subscribe(new ApiSubscriber<Resp<FeedTimeLineItemModelWrapper>>() {
                    @Override
                    public void onSuccess(Resp<FeedTimeLineItemModelWrapper> feedDetailQuery) {
                        if (feedDetailQuery != null && feedDetailQuery.getData() != null) {
                            // hasBaseData is checked again on the field, which still holds the
                            // constructor's wrapper unless a previous success replaced it.
                            if (BlogDetailCommentPresenter.this.mFeedTimeLineItemModelWrapper.hasBaseData()) {
                                //使用对象引用
                                FeedTimeLineItemModelWrapper data = feedDetailQuery.getData();
                                List<Comment> hotCommentList = data.getHotCommentList();
                                BlogDetailCommentPresenter.this.mFeedTimeLineItemModelWrapper.setHotCommentList(hotCommentList);
                                List<Comment> allCommentList = data.getAllCommentList();
                                BlogDetailCommentPresenter.this.mFeedTimeLineItemModelWrapper.setAllCommentList(allCommentList);
                            } else {
                                // Without base data the response wrapper becomes the presenter's
                                // feed, so later calls see user and meta from the server.
                                BlogDetailCommentPresenter.this.mFeedTimeLineItemModelWrapper = feedDetailQuery.getData();
                            }
                            getMvpView().showFeedBaseViews(mFeedTimeLineItemModelWrapper);
                            showCommentsOrEmptyView(mFeedTimeLineItemModelWrapper);
                        } else {
                            getMvpView().showEmptyView();
                        }
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // The parent handling runs first, then the empty view replaces whatever
                        // was showing.
                        super.onFailure(exception);
                        getMvpView().showEmptyView();
                    }
                }));
    }

    /**
     * Hot comments are shown before all comments, and each is skipped when null or empty; the
     * empty view appears only when both are skipped. Example: hot list empty and all list of 3
     * shows just showAllComments.
     */
    private void showCommentsOrEmptyView(FeedTimeLineItemModelWrapper data) {
        boolean hasComment = false;
        if (data.getHotCommentList() != null && !data.getHotCommentList().isEmpty()) {
            getMvpView().showHotComments(data.getHotCommentList());
            hasComment = true;
        }
        if (data.getAllCommentList() != null && !data.getAllCommentList().isEmpty()) {
            getMvpView().showAllComments(data.getAllCommentList());
            hasComment = true;
        }
        if (!hasComment) {
            getMvpView().showEmptyView();
        }
    }

}

/*
 * Drives the comment section of one feed, whose id is fixed at construction. Each request goes to
 * a repository, runs through applyIOToMainThreadSchedulers, and reports its result to the attached
 * CommentContract.View. Every subscription is added to the inherited mCompositeSubscription. Like
 * and unlike change the caller's Comment in place, refresh the view and post a CommentLikeEvent on
 * the bus. Deletion chooses the anti-spam repository or the feed repository depending on whether
 * the logged-in user is an admin.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.comments_in_detail;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.CommentLikeEvent;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import java.util.List;

import rx.Observable;

public class CommentPresenter extends CommentContract.Presenter<CommentContract.View> {

    protected String mFeedId;
    /**
     * Set only by loadComments and cleared by both of its callbacks, so it guards against
     * overlapping page loads.
     */
    protected boolean mIsLoadingComments;

    public CommentPresenter(String feedId) {
        mFeedId = feedId;
    }


    @Override
    public void loadComments(int offset) {
        // Drops calls while a load is in flight. For example, two scroll triggers in quick
        // succession send one request for up to 20 comments from offset. Because the flag is reset
        // on success and on failure, a failed load does not block later calls.
        if (!mIsLoadingComments) {
            mIsLoadingComments = true;
            mCompositeSubscription.add(
                    RepositoryFactory.getFeedRepo().getFeedComments(mFeedId, offset, 20)
                            .compose(RxSchedulers.<Resp<List<Comment>>>applyIOToMainThreadSchedulers())
                            .subscribe(new ApiSubscriber<Resp<List<Comment>>>() {
                                @Override
                                public void onSuccess(Resp<List<Comment>> commentListResp) {
                                    mIsLoadingComments = false;
                                    getMvpView().loadCommentSuccess(commentListResp.getData());
                                }

                                @Override
                                public void onFailure(RequestException requestException) {
                                    // The inherited failure handling runs before the flag is reset
                                    // and the view is told.
                                    super.onFailure(requestException);
                                    mIsLoadingComments = false;
                                    getMvpView().loadCommentFailed();
                                }
                            })
            );
        }
    }

    @Override
    public void addCommentLike(final Comment comment) {
        mCompositeSubscription.add(
                RepositoryFactory.getFeedRepo().addCommentLike(mFeedId, comment.getCommentId())
                        .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // The count and flag change only after the server accepts the
                                // like. The Comment the caller passed in is modified, so a count
                                // of 5 becomes 6 with flag 1, and the view re-renders that same
                                // object.
                                comment.setCommentLikeCount(comment.getCommentLikeCount() + 1);
                                comment.setCommentIsLike(1);
                                getMvpView().updateCommentLikeState(comment);
                                // A CommentLikeEvent, built with no arguments, goes to other bus
                                // subscribers after each successful like or unlike.
                                BusUtils.mainThreadPost(new CommentLikeEvent());
                            }

                            @Override
                            public void onFailure(RequestException requestException) {
                                // On failure the Comment is left unchanged and the view gets no
                                // callback.
                                super.onFailure(requestException);
                            }
                        })
        );
    }

    @Override
    public void delCommentLike(final Comment comment) {
        mCompositeSubscription.add(
                RepositoryFactory.getFeedRepo().delCommentLike(mFeedId, comment.getCommentId())
                        .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // Mirrors addCommentLike: on success a count of 6 becomes 5 and
                                // the flag becomes 0 on the same Comment instance.
                                comment.setCommentLikeCount(comment.getCommentLikeCount() - 1);
                                comment.setCommentIsLike(0);
                                getMvpView().updateCommentLikeState(comment);
                                BusUtils.mainThreadPost(new CommentLikeEvent());
                            }

                            @Override
                            public void onFailure(RequestException requestException) {
                                super.onFailure(requestException);
                            }
                        })
        );
    }

    /**
     * Sends the text and commentId to the feed's addComment endpoint. On success the view gets the
     * server's CommentAddResult. On failure it gets the RequestException itself, so it can inspect
     * the error.
     */
    @Override
    public void postComment(String commentString, long commentId) {
        mCompositeSubscription.add(
                RepositoryFactory.getFeedRepo().addComment(mFeedId, commentString, commentId)
                        .compose(RxSchedulers.<Resp<CommentAddResult>>applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<Resp<CommentAddResult>>() {
                            @Override
                            public void onSuccess(Resp<CommentAddResult> commentAddResultResp) {
                                getMvpView().postCommentSuccess(commentAddResultResp.getData());
                            }

                            @Override
                            public void onFailure(RequestException requestException) {
                                super.onFailure(requestException);
                                getMvpView().postCommentFailed(requestException);
                            }
                        })
        );
    }

    @Override
    public void deleteComment(final Comment comment) {
        Observable<Void> observable;
        // Non-admin users delete through the feed repository. Admin users go through the anti-spam
        // repository, whose method takes the comment id first and the feed id second, the reverse
        // order.
        if (!LoggedInUser.isAdminUser()) {
            observable = RepositoryFactory.getFeedRepo().deleteComment(mFeedId, comment.getCommentId());
        } else {
            observable = RepositoryFactory.getAntiSpamRepo().deleteFeedComment(comment.getCommentId(), mFeedId);
        }
        mCompositeSubscription.add(
                observable
                        .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                        .subscribe(new ApiSubscriber<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // The view receives the same Comment that was passed in, so it can
                                // remove that item. The analytics event is tracked only after a
                                // successful delete.
                                getMvpView().deleteCommentSuccess(comment);
                                ZhuGeIO.Event.id("删除评论 - 成功").track();
                            }

                            @Override
                            public void onFailure(RequestException requestException) {
                                super.onFailure(requestException);
                                getMvpView().deleteCommentFailed();
                            }
                        })
        );
    }


}

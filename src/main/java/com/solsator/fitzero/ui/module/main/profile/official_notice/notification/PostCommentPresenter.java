/*
 * Posts a comment or a reply on a feed and reports each stage to a `PostCommentView`. Both public
 * methods end in one request, so they share one set of callbacks. The request is switched from IO
 * to the main thread. The view hears `postCommenting` at subscription, then success or failure
 * depending on the comment id the server returns. Each request is added to the presenter's
 * composite subscription.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.RxMvpPresenter;

import rx.functions.Action0;

/**
 * @desc 发布/回复评论Presenter
 */

public class PostCommentPresenter extends RxMvpPresenter<PostCommentView> {

    public PostCommentPresenter() {
    }


    /**
     * A top-level comment goes through the reply path with reply id 0, so both kinds share one
     * request path.
     */
    public void postComment(String feedUid, String feedComment) {
        replyComment(feedUid, feedComment, 0);
    }

    public void replyComment(String feedUid, String feedComment, long replyCommentId) {
        mCompositeSubscription.add(RepositoryFactory.getFeedRepo().addComment(feedUid, feedComment, replyCommentId)
                .compose(RxSchedulers.<Resp<CommentAddResult>>applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs when the chain is subscribed, before any response arrives, so
                        // the view can show progress first.
                        getMvpView().postCommenting();
                    }
                })
                .subscribe(new ApiSubscriber<Resp<CommentAddResult>>() {
                    @Override
                    public void onSuccess(final Resp<CommentAddResult> resp) {
                        CommentAddResult data = resp.getData();
                        // A positive id counts as success, for example 42. Missing data or an id
                        // of 0 or less goes to failure.
                        if ((null != data) && (data.comment_id > 0)) {
                            getMvpView().postCommentSuccess();
                        } else {
                            getMvpView().postCommentFailure();
                        }
                    }
                })
        );
    }
}

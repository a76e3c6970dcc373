/*
 * Loads one comment conversation: the comments of one feed that belong to the thread of a given
 * comment id. It inherits the view handling and the subscription list from CommentPresenter. The
 * request runs on the IO scheduler and delivers on the main thread. The list goes to the view's
 * loadCommentSuccess, and failures go to loadCommentFailed.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.commend_session;

import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.main.explore.feed_detail.comments_in_detail.CommentPresenter;

import java.util.List;

public class CommentSessionPresenter extends CommentPresenter {
    private long mCommentId;

    public CommentSessionPresenter(String feedUid, long commentId) {
        super(feedUid);
        this.mCommentId = commentId;
    }

    @Override
    public void loadComments(int offset) {
        // The subscription is added to the shared composite so the parent presenter can cancel it
        // together with the other requests.
        mCompositeSubscription.add(RepositoryFactory.getFeedRepo()
        .getCommentSession(mFeedId, mCommentId)
        .compose(RxSchedulers.<Resp<List<Comment>>>applyIOToMainThreadSchedulers())
        .subscribe(new ApiSubscriber<Resp<List<Comment>>>() {
            @Override
            public void onSuccess(Resp<List<Comment>> result) {
                // A null response reaches neither loadCommentSuccess nor loadCommentFailed, so the
                // view is left as it was.
                if(result != null) {
                    getMvpView().loadCommentSuccess(result.getData());
                }
            }

            @Override
            public void onFailure(RequestException e) {
                // ApiSubscriber's own failure handling runs first, then the view is told the load
                // failed.
                super.onFailure(e);
                getMvpView().loadCommentFailed();
            }
        }));
    }
}

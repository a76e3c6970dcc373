/*
 * Deletes a comment on a feed through one of three repository calls, chosen by the logged-in
 * user's admin flag and the feed type. The request runs through RxSchedulers and reports to the
 * attached DeleteCommentView in order: commentDeleting when it is subscribed, then either
 * deleteCommentSuccess or deleteCommentFailure. Its subscription goes into the inherited
 * mCompositeSubscription, and the view must be attached before deleteComment is called, because
 * each callback calls getMvpView().
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.FeedTimeLineSupportTypeUtils;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.mvp.RxMvpPresenter;

import rx.Observable;
import rx.functions.Action0;

public class DeleteCommentPresenter extends RxMvpPresenter<DeleteCommentView> {

    /**
     * Only the comment's id is read from the comment, and feedType only affects the choice of
     * endpoint for admins.
     */
    public void deleteComment(String feedUid, @FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType int feedType, Comment comment) {
        Observable<Void> observable;
        if (!LoggedInUser.isAdminUser()) {
            // The feed repository takes the feed uid first, while both anti-spam calls below take
            // the comment id first.
            observable = RepositoryFactory.getFeedRepo().deleteComment(feedUid, comment.getCommentId());
        } else {
            // Admins use the anti-spam endpoints; feed types 1, 3 and 11 use the plain comment deletion
            if (feedType == 1
                    || feedType == 3
                    || feedType == 11) {
                observable = RepositoryFactory.getAntiSpamRepo().deleteComment(comment.getCommentId(), feedUid);
            } else {
                observable = RepositoryFactory.getAntiSpamRepo().deleteFeedComment(comment.getCommentId(), feedUid);
            }
        }
        // The scheduler transformer is applied before the callbacks are attached, so all three
        // view callbacks are hooked onto the scheduled stream.
        mCompositeSubscription.add(observable
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs when subscribe is called, before any response
                        // arrives, so the view always shows its deleting state first.
                        getMvpView().commentDeleting();
                    }
                })
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The analytics event is sent only after a successful deletion, never on
                        // failure.
                        ZhuGeIO.Event.id("删除评论 - 成功").track();
                        getMvpView().deleteCommentSuccess();
                    }

                    @Override
                    public void onFailure(RequestException requestException) {
                        getMvpView().deleteCommentFailure();
                    }

                    @Override
                    protected boolean isShowNetErrorToast(RequestException requestException) {
                        // Returning false for every error turns off the subscriber's own
                        // network-error toast, so failure is shown only through
                        // deleteCommentFailure.
                        return false;
                    }
                }));
    }
}

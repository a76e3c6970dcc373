/*
 * Sends a like or unlike request for one feed item and reports it over the event bus: isLikeAction
 * picks addFeedLike or deleteFeedLike, the Action0 callbacks given to b and e post disable and
 * enable events for the like view, success posts a timeline like message and failure shows a
 * toast.
 */
package com.solsator.fitzero.common.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.FeedDetailLikeActionEvent;
import com.solsator.fitzero.data.bean.event.FeedLikeViewEnableEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * feed,feed detail page like action utils
 */
public class FeedLikeActionUtils {
    /**
     * Holds only static code, so it is never instantiated.
     */
    private FeedLikeActionUtils() {
    }

    public static void feedLikeAndUnLikeAction(@NonNull final FeedDetailLikeActionEvent feedDetailLikeActionEvent) {
        (feedDetailLikeActionEvent.isLikeAction() ?
                RepositoryFactory.getFeedRepo().addFeedLike(feedDetailLikeActionEvent.getFeedId()) :
                RepositoryFactory.getFeedRepo().deleteFeedLike(feedDetailLikeActionEvent.getFeedId()))
                .d(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new Action0() {
                    @Override
                    public void call() {
                        BusUtils.mainThreadPost(FeedLikeViewEnableEvent.createDisable());
                    }
                })
                .e(new Action0() {
                    @Override
                    public void call() {
                        BusUtils.mainThreadPost(FeedLikeViewEnableEvent.createEnable());
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // The message carries the same feed id as the request, tagged add for a
                        // like and delete for an unlike.
                        if (feedDetailLikeActionEvent.isLikeAction()) {
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feedDetailLikeActionEvent.getFeedId(), FeedTimeLineEvent.LikeType.add));
                        } else {
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feedDetailLikeActionEvent.getFeedId(), FeedTimeLineEvent.LikeType.delete));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Supplying an error action means a failed request ends here instead of
                        // reaching RxJava's default error handling. A message taken from the error
                        // is shown as is; if it is null or empty, a fixed like or unlike failure
                        // text is shown.
                        String errorMsg = RetrofitHttpExceptionUtils.getErrorMessage(throwable);
                        if (TextUtils.isEmpty(errorMsg)) {
                            if (feedDetailLikeActionEvent.isLikeAction()) {
                                ToastUtils.showToast("点赞失败");
                            } else {
                                ToastUtils.showToast("取消点赞失败");
                            }
                        } else {
                            ToastUtils.showToast(errorMsg);
                        }
                    }
                });
    }
}

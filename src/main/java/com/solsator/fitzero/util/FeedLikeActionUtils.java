/*
 * Sends a like or unlike request for one feed and reports the outcome over the event bus and with
 * toasts. The request runs on an IO thread and its results arrive on the main thread. A disable
 * event for the like view is posted when the chain is subscribed, and an enable event when it
 * completes or fails, so the view is blocked only while a request is in flight. On success a
 * timeline event tells listeners to add or remove the like; on failure the user sees the error's
 * message or a fixed fallback text.
 */
package com.solsator.fitzero.util;

import com.solsator.fitzero.common.util.RetrofitHttpExceptionUtils;

import com.solsator.fitzero.common.util.api.BusUtils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.event.FeedDetailLikeActionEvent;
import com.solsator.fitzero.bean.event.FeedLikeViewEnableEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.common.util.api.ToastUtils;

public class FeedLikeActionUtils {
    private FeedLikeActionUtils() {
    }

    /**
     * The event's isLikeAction value is read three times: to choose the request, the timeline
     * change and the fallback text. It should stay the same while the request runs so that these
     * three agree.
     */
    public static void feedLikeAndUnLikeAction(@NonNull final FeedDetailLikeActionEvent feedDetailLikeActionEvent) {
        (feedDetailLikeActionEvent.isLikeAction() ? FeedApi.CommentApi.like(feedDetailLikeActionEvent.getFeedId()) : FeedApi.CommentApi.unlike(feedDetailLikeActionEvent.getFeedId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        BusUtils.mainThreadPost(FeedLikeViewEnableEvent.createDisable());
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doOnTerminate fires on both completion and error, so the view is
                        // re-enabled whichever way the request ends.
                        BusUtils.mainThreadPost(FeedLikeViewEnableEvent.createEnable());
                    }
                })
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (feedDetailLikeActionEvent.isLikeAction()) {
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feedDetailLikeActionEvent.getFeedId(), FeedTimeLineEvent.LikeType.add));
                        } else {
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feedDetailLikeActionEvent.getFeedId(), FeedTimeLineEvent.LikeType.delete));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A non-empty message taken from the error wins. An empty or missing one
                        // falls back to a fixed text that depends on whether this was a like or an
                        // unlike.
                        String message = RetrofitHttpExceptionUtils.getErrorMessage(throwable);
                        if (TextUtils.isEmpty(message)) {
                            if (feedDetailLikeActionEvent.isLikeAction()) {
                                ToastUtils.show("点赞失败");
                            } else {
                                ToastUtils.show("取消点赞失败");
                            }
                        } else {
                            ToastUtils.show(message);
                        }
                    }
                });

    }
}

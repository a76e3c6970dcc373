package com.solsator.fitzero.util;

import com.solsator.fitzero.common.util.RetrofitHttpExceptionUtils;

import com.solsator.fitzero.common.util.api.BusUtils;

import android.support.annotation.z;
import android.text.TextUtils;

import c.a.b.a_2;
import c.d.b_2;
import c.d.c_2;
import c.i.e;

import com.solsator.fitzero.api.FeedApi;
import com.solsator.fitzero.bean.event.FeedDetailLikeActionEvent;
import com.solsator.fitzero.bean.event.FeedLikeViewEnableEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.common.util.api.ToastUtils;

public class FeedLikeActionUtils {
    private FeedLikeActionUtils() {
    }

    public static void feedLikeAndUnLikeAction(@z final FeedDetailLikeActionEvent feedDetailLikeActionEvent) {
        (feedDetailLikeActionEvent.isLikeAction() ? FeedApi.CommentApi.like(feedDetailLikeActionEvent.getFeedId()) : FeedApi.CommentApi.unlike(feedDetailLikeActionEvent.getFeedId()))
                .d(e.e())
                .a(a_2.a())
                .b(new b_2() {
                    @Override
                    public void call() {
                        BusUtils.mainThreadPost(FeedLikeViewEnableEvent.createDisable());
                    }
                })
                .e(new b_2() {
                    @Override
                    public void call() {
                        BusUtils.mainThreadPost(FeedLikeViewEnableEvent.createEnable());
                    }
                })
                .b(new c_2<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (feedDetailLikeActionEvent.isLikeAction()) {
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feedDetailLikeActionEvent.getFeedId(), FeedTimeLineEvent.LikeType.add));
                        } else {
                            BusUtils.mainThreadPost(FeedTimeLineEvent.createLikeMessage(feedDetailLikeActionEvent.getFeedId(), FeedTimeLineEvent.LikeType.delete));
                        }
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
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

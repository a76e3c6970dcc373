/*
 * Adds the server side of the shared comment menu for screens that hand over no row to disable.
 * The show methods store the adapter and pass the comment's author, reply and deleted flags to
 * showMenu, which stores the feed uid and the alert flag. report and delete then read those stored
 * values, so a menu must have been shown before either is called. Both requests run on an IO
 * thread and answer on the main thread with a success or failure toast.
 */
package com.solsator.fitzero.ui.popup;

import android.app.Activity;
import android.view.View;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.fitzero.data.api.Solsator;
import com.solsator.fitzero.data.bean.event.AlertCommentEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.models.Comment;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.api.BusUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The comment menu of the older feed detail, blog comment and alert screens. Delete and report
 * go to the server; a deleted comment leaves the given list, and the screens hear of it on the
 * bus (the feed's comment count, and the alert list when opened from it).
 */
public class CommentActionPopup extends CommentMenuPopup {

    /**
     * The list the comment sits in, replaced on each show and read by delete; when it is null,
     * delete removes no row.
     */
    private BaseFeedAdapter mAdapter;

    public CommentActionPopup(Activity activity) {
        super(activity);
    }

    public void show(Activity activity, View parent, Comment comment, String feedUid, String feedUserUid,
                     BaseFeedAdapter adapter, View.OnClickListener listener) {
        // This overload counts as not opened from the alert list, so a delete posts no alert
        // event.
        show(activity, parent, comment, feedUid, feedUserUid, adapter, listener, false);
    }

    public void show(Activity activity, View parent, Comment comment, String feedUid, String feedUserUid,
                     BaseFeedAdapter adapter, View.OnClickListener listener, boolean fromAlert) {
        mAdapter = adapter;
        // The anchor passed is null, so no row is tied to this menu and the dismiss listener has
        // nothing to re-enable.
        showMenu(activity, parent, null, comment.getUid(), comment.isReplyTo(), comment.isCommentDel(),
                feedUid, feedUserUid, listener, fromAlert);
    }

    public void report(Comment comment) {
        final String feedUid = mFeedUid;
        // The error action is given as well as the success one; in RxJava 1 a subscription with no
        // error action throws when the request fails.
        Solsator.Feed.reportComment(feedUid, comment.getCommentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ToastUtils.showToast("举报成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showToast("举报失败");
                    }
                });
    }

    public void reportComment(Comment comment) {
        report(comment);
    }

    public void delete(final Comment comment) {
        // The stored fields are copied into finals first, so the callback uses this menu's feed,
        // list and alert flag even if show runs again for another comment before the server
        // answers.
        final String feedUid = mFeedUid;
        final boolean fromAlert = mFromAlert;
        final BaseFeedAdapter adapter = mAdapter;
        Solsator.Feed.deleteComment(feedUid, comment.getCommentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (adapter != null) {
                            // The row leaves the list only after the server confirms the delete;
                            // on failure the list is left as it was.
                            adapter.remove(comment);
                        }
                        // Posted on every successful delete, with the feed uid, so screens showing
                        // that feed can update its comment count.
                        BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentMessage(feedUid, FeedTimeLineEvent.CommentType.delete));
                        if (fromAlert) {
                            BusUtils.mainThreadPost(new AlertCommentEvent(AlertCommentEvent.ALERT_COMMENT_DEL));
                        }
                        ToastUtils.showToast("删除成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.showToast("删除失败");
                    }
                });
    }

    public void deleteComment(Comment comment) {
        delete(comment);
    }
}

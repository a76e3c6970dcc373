/*
 * Adds the server side of the shared comment menu for screens that pass the tapped row as the
 * anchor. The show methods store the adapter, and showMenu stores the feed uid, the alert flag and
 * the anchor, which the dismiss listener enables again. report and delete read the stored values,
 * so show has to come first. Requests run on an IO thread and report back on the main thread with
 * a toast.
 */
package com.solsator.fitzero.ui.popup;

import android.app.Activity;
import android.view.View;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.api.Solsator;
import com.solsator.fitzero.data.bean.event.AlertCommentEvent;
import com.solsator.fitzero.data.bean.event.FeedTimeLineEvent;
import com.solsator.fitzero.data.bean.model.Comment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The comment menu of the explore blog comment and alert screens; the tapped row (anchor) stays
 * disabled while the menu is open. Delete and report go to the server; a deleted comment leaves
 * the given list, and the screens hear of it on the bus.
 */
public class CommentOptionsMenu extends CommentMenuPopup {

    /**
     * Set by each show; null means delete only calls the server and posts events, without touching
     * a list.
     */
    private BaseFeedAdapter mAdapter;

    public CommentOptionsMenu(Activity activity) {
        super(activity);
    }

    public void show(Activity activity, View parent, View anchor, Comment comment, String feedUid,
                     String feedUserUid, BaseFeedAdapter adapter, View.OnClickListener listener) {
        show(activity, parent, anchor, comment, feedUid, feedUserUid, adapter, listener, false);
    }

    public void show(Activity activity, View parent, View anchor, Comment comment, String feedUid,
                     String feedUserUid, BaseFeedAdapter adapter, View.OnClickListener listener,
                     boolean fromAlert) {
        mAdapter = adapter;
        // The comment type here is the data.bean.model class, not the one CommentActionPopup
        // takes, so the two menus are not interchangeable for a caller.
        showMenu(activity, parent, anchor, comment.getUid(), comment.isReplyTo(), comment.isCommentDel(),
                feedUid, feedUserUid, listener, fromAlert);
    }

    public void report(Comment comment) {
        // mFeedUid is read while the request is built, so the report goes to the feed of the most
        // recent show.
        Solsator.Feed.reportComment(mFeedUid, comment.getCommentId())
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

    public void delete(final Comment comment) {
        final String feedUid = mFeedUid;
        final boolean fromAlert = mFromAlert;
        // Copies taken before the request, so a later show for a different comment cannot redirect
        // this callback.
        final BaseFeedAdapter adapter = mAdapter;
        Solsator.Feed.deleteComment(feedUid, comment.getCommentId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (adapter != null) {
                            // Removal waits for the server's confirmation; a failed delete keeps
                            // the row.
                            adapter.remove(comment);
                        }
                        BusUtils.mainThreadPost(FeedTimeLineEvent.createCommentMessage(feedUid, FeedTimeLineEvent.CommentType.delete));
                        if (fromAlert) {
                            // Only when the longer show was called with fromAlert true.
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
}

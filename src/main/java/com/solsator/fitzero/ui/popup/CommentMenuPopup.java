package com.solsator.fitzero.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;

/**
 * The bottom menu a tapped comment opens (res/layout/popup_comment_menu.xml): reply, view the
 * conversation, report, delete and cancel. The screen passes itself as the click listener and
 * handles each button by its id (feed_detail_comment_*). Delete shows to the comment's author
 * and the feed's owner, report to everyone else, the conversation only for a reply, and reply
 * only while the comment is not deleted.
 */
abstract class CommentMenuPopup {

    private final PopupWindow mWindow;
    private final View mReply;
    private final View mSession;
    private final View mReport;
    private final View mDelete;
    private final View mCancel;
    private View mAnchor;

    String mFeedUid;
    boolean mFromAlert;

    CommentMenuPopup(Activity activity) {
        View content = View.inflate(activity, R.layout.popup_comment_menu, null);
        mReply = content.findViewById(R.id.feed_detail_comment_replay);
        mSession = content.findViewById(R.id.feed_detail_comment_session);
        mReport = content.findViewById(R.id.feed_detail_comment_report);
        mDelete = content.findViewById(R.id.feed_detail_comment_del);
        mCancel = content.findViewById(R.id.feed_detail_comment_cancel);
        mWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));
        mWindow.setOutsideTouchable(true);
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The screen disables the tapped row while its menu is open.
                if (mAnchor != null) {
                    mAnchor.setEnabled(true);
                    mAnchor = null;
                }
            }
        });
    }

    void showMenu(Activity activity, View parent, View anchor, String authorUid, boolean replyTo,
                  boolean deleted, String feedUid, String feedUserUid, View.OnClickListener listener,
                  boolean fromAlert) {
        mFeedUid = feedUid;
        mFromAlert = fromAlert;
        mAnchor = anchor;
        boolean mine = LoggedInUser.isCurrentUser(authorUid);
        boolean myFeed = LoggedInUser.isCurrentUser(feedUserUid);
        mReply.setVisibility(deleted ? View.GONE : View.VISIBLE);
        mSession.setVisibility(replyTo ? View.VISIBLE : View.GONE);
        mReport.setVisibility(mine || deleted ? View.GONE : View.VISIBLE);
        mDelete.setVisibility((mine || myFeed) && !deleted ? View.VISIBLE : View.GONE);
        for (View button : new View[]{mReply, mSession, mReport, mDelete, mCancel}) {
            button.setOnClickListener(listener);
        }
        if (activity.isFinishing() || parent == null) {
            return;
        }
        mWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }

    public void dismiss() {
        if (mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }
}

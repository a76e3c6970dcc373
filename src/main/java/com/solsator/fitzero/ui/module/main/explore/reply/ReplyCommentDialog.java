/*
 * Shows the action sheet for one comment, choosing which actions appear from the signed-in user's
 * relation to the comment and the feed, and from whether that user is an admin. The static show
 * method builds the option list and packs it with the feed and comment into fragment arguments;
 * onCreate reads them back, and a header row with the comment text is inserted above the options.
 * Taps are shifted past that header, matched by label, and handed either to the caller's
 * OnReplyItemClickListener or, for admins, to a BannedUserPresenter bound to the comment's author.
 * Delete passes through a confirmation dialog before the listener is told.
 */
package com.solsator.fitzero.ui.module.main.explore.reply;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.data.bean.model.Comment;
import com.solsator.fitzero.ui.dialog.BottomDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class ReplyCommentDialog extends BottomDialogFragment
        implements BottomDialogFragment.OnItemClickListener {

    /**
     * Argument keys written in show and read back in onCreate; both sides must use the same key.
     */
    private static final String EXTRA_STATE = "extra_state";
    private static final String EXTRA_FEED_ID = "extra_feed_id";
    private static final String EXTRA_FEED_TYPE = "extra_feed_type";
    private static final String EXTRA_FEED_USER_ID = "extra_feed_user_id";
    private static final String EXTRA_COMMENT = "extra_comment";

    /**
     * Where the sheet was opened from: STATE_BY_REPLY switches to the replied-to comment and drops
     * the username prefix in the header, and STATE_BY_COMMENT_DIALOG hides the view-dialog option.
     */
    public static final int STATE_BY_COMMENT = 0;
    public static final int STATE_BY_REPLY = 1;
    public static final int STATE_BY_COMMENT_DIALOG = 2;

    /**
     * Labels double as identifiers: onItemOptionClick matches the tapped text against these, so
     * each must stay distinct.
     */
    private static final String OPTION_REPLY = "回复";
    private static final String OPTION_VIEW_DIALOG = "查看对话";
    private static final String OPTION_REPORT = "举报";
    private static final String OPTION_DELETE = "删除";
    private static final String OPTION_BANNED_POST = "禁言此人";
    private static final String OPTION_BANNED_USER = "封禁此人";

    private static final int ALERT_COLOR = Color.parseColor("#DD4B39");
    private BannedUserPresenter mBannedUserPresenter;

    public static void show(FragmentManager fm, int state, String feedId, int feedType,
                            String feedUserId, Comment comment,
                            OnReplyItemClickListener onReplyItemClickListener) {

        // For a reply, the sheet targets the comment built by createByReply; if isReplyToDel is
        // true, no sheet is shown at all.
        if (state == STATE_BY_REPLY) {
            if (comment.isReplyToDel()) {
                return;
            } else {
                comment = comment.createByReply();
            }
        }

        // Ownership is tested on the comment after any swap above, so it refers to the comment the
        // sheet acts on.
        boolean isUserComment = LoggedInUser.isLoggedInUser(comment.getUid());
        boolean isAdminUser = LoggedInUser.isAdminUser();

        // Options are appended in a fixed order. For example, an admin opening their own comment
        // that has replies, from the comment list, gets view dialog, delete and the two ban
        // options, but no reply or report.
        ArrayList<BottomDialogFragment.Option> options = new ArrayList<>();
        if (!isUserComment) {
            options.add(new BottomDialogFragment.Option(OPTION_REPLY));
        }
        if (state != STATE_BY_COMMENT_DIALOG && comment.hasReply()) {
            options.add(new BottomDialogFragment.Option(OPTION_VIEW_DIALOG));
        }
        if (!isUserComment) {
            options.add(new BottomDialogFragment.Option(OPTION_REPORT, ALERT_COLOR));
        }
        // Delete is offered to the comment's author, the feed's owner or an admin.
        if (isUserComment || LoggedInUser.isLoggedInUser(feedUserId) || isAdminUser) {
            options.add(new BottomDialogFragment.Option(OPTION_DELETE, ALERT_COLOR));
        }
        if (isAdminUser) {
            options.add(new BottomDialogFragment.Option(OPTION_BANNED_POST, ALERT_COLOR));
            options.add(new BottomDialogFragment.Option(OPTION_BANNED_USER, ALERT_COLOR));
        }

        Bundle args = new Bundle();
        args.putInt(EXTRA_STATE, state);
        args.putString(EXTRA_FEED_ID, feedId);
        args.putInt(EXTRA_FEED_TYPE, feedType);
        args.putString(EXTRA_FEED_USER_ID, feedUserId);
        args.putSerializable(EXTRA_COMMENT, comment);
        // The option list is stored under a literal key, separate from this class's key constants.
        args.putSerializable("extra_options", options);

        ReplyCommentDialog fragment = new ReplyCommentDialog();
        fragment.setArguments(args);
        fragment.setOnReplyItemClickListener(onReplyItemClickListener);
        fragment.show(fm);
    }

    private int mState;
    private String mFeedId;
    private int mFeedType;
    private String mFeedUserId;
    private Comment mComment;
    private OnReplyItemClickListener mOnReplyItemClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment so resolved taps arrive in onItemOptionClick.
        setOnItemClickListener(this);
        Bundle args = getArguments();
        mState = args.getInt(EXTRA_STATE);
        mFeedId = args.getString(EXTRA_FEED_ID);
        mFeedType = args.getInt(EXTRA_FEED_TYPE);
        mFeedUserId = args.getString(EXTRA_FEED_USER_ID);
        mComment = (Comment) args.getSerializable(EXTRA_COMMENT);

        // The presenter is created only for admins, and onItemOptionClick checks it for null, so
        // the ban labels act only when it exists.
        if (LoggedInUser.isAdminUser()) {
            mBannedUserPresenter = new BannedUserPresenter(getContext(), mComment.getUid());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The header is added before the base onViewCreated runs, so it sits at list position 0
        // ahead of every option row.
        mLvOptionList.addHeaderView(createHeaderView());
        super.onViewCreated(view, savedInstanceState);
    }

    private View createHeaderView() {
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#4d4d4d"));
        textView.setTextSize(10);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        String text = mComment.getText();
        // Text containing a link is parsed as HTML and reduced to plain text, since the header is
        // a plain TextView capped at two lines.
        if (LinkInAppUtils.hasLink(text)) {
            text = Html.fromHtml(text).toString();
        }
        // Outside the reply state the header reads username, a full-width colon, then the text.
        if (mState != STATE_BY_REPLY) {
            text = String.format("%s：%s", mComment.getUsername(), text);
        }
        textView.setText(text);

        // Uses the same height as an option row.
        int height = getResources().getDimensionPixelOffset(R.dimen.bottom_dialog_item_height);
        textView.setLayoutParams(
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        return textView;
    }

    @Override
    protected void onClickCancel() {
        super.onClickCancel();
        // Records a tracking event after the base cancel handling.
        ZhuGeIO.Event.id("评论菜单 - 取消 - 点击")
                .track();
    }

    public void setOnReplyItemClickListener(OnReplyItemClickListener l) {
        mOnReplyItemClickListener = l;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Position 0 is the header view, so option positions are shifted by one
        if (position == 0) {
            // Every exit path calls onItemClickExit to pair with the enter call above.
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Subtracting one turns list position 1 into option index 0 before the base class resolves
        // the option.
        super.onItemClick(parent, view, position - 1, id);
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onItemOptionClick(String item, int position) {
        // With no listener set nothing happens, ban options included, because this return comes
        // before the presenter check.
        if (mOnReplyItemClickListener == null) {
            return;
        }

        if (OPTION_REPLY.equals(item)) {
            mOnReplyItemClickListener.onClickReply(mComment);
        } else if (OPTION_VIEW_DIALOG.equals(item)) {
            mOnReplyItemClickListener.onClickViewDialog(mComment);
        } else if (OPTION_REPORT.equals(item)) {
            mOnReplyItemClickListener.onClickReport(mComment);
        } else if (OPTION_DELETE.equals(item)) {
            showDeleteDialog();
        }

        // The ban labels are checked after the chain above; any label matches at most one branch
        // in total.
        if (mBannedUserPresenter != null) {
            if (OPTION_BANNED_POST.equals(item)) {
                mBannedUserPresenter.showBannedPostOptions(getFragmentManager());
            } else if (OPTION_BANNED_USER.equals(item)) {
                mBannedUserPresenter.showBannedUserDialog();
            }
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.delete_comment_dialog_msg)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is non-null here, since this dialog is reached only after
                        // the check in onItemOptionClick.
                        mOnReplyItemClickListener.onClickDelete(mComment);
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Callbacks for the non-ban actions; each receives the comment the sheet targets, which in the
     * reply state is the one from createByReply.
     */
    public interface OnReplyItemClickListener {

        void onClickReply(Comment replyComment);

        void onClickViewDialog(Comment comment);

        void onClickReport(Comment comment);

        void onClickDelete(Comment comment);

    }
}

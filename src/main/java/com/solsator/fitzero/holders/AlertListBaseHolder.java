/*
 * Row of the like, comment and mention notice lists. bind fills avatar, name and time, hides the
 * reply layout and delete icon, then picks the action text and reply preview from the type
 * argument and the alert's flags. A second pass on the type sets which views react to clicks. The
 * alert is kept in a field, and onClick uses it to open the sender's profile, a promotion, a blog
 * or a feed detail, depending on the view tapped. bindAlert, reached through bindItem, does
 * nothing, so rows are filled only by the three-argument bind.
 */
package com.solsator.fitzero.holders;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.AccountManager;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.models.AlertLists;
import com.solsator.fitzero.rebirth.ui.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.fragment.FeedDetailFragment;
import com.solsator.fitzero.ui.fragment.ProfileFragment2;
import com.solsator.fitzero.ui.fragment.PromotionDetailFragment2;
import com.solsator.fitzero.ui.widget.view.imageview.AvatarView;
import com.solsator.fitzero.util.TimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class AlertListBaseHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Set by bind and read by onClick; listeners are only attached in bind, so a click sees the
     * alert from the latest bind.
     */
    private AlertLists alert;

    @Bind(R.id.alert_item_root_view)
    LinearLayout mAlertItemRootView;

    @Bind(R.id.alert_list_top_avatar)
    AvatarView mAlertListTopAvatar;

    @Bind(R.id.alert_list_top_username)
    TextView mAlertListTopUsername;

    @Bind(R.id.alert_list_top_time)
    TextView mAlertListTopTime;

    @Bind(R.id.alert_list_comment_text)
    TextView mAlertListCommentText;

    @Bind(R.id.alert_list_comment_replay_to_comment)
    TextView mAlertListCommentReplayToComment;

    @Bind(R.id.alert_list_replay_comment_layout)
    LinearLayout mAlertListReplayCommentLayout;

    @Bind(R.id.alert_list_replay_comment_del_icon)
    ImageView mAlertListReplayCommentDelIcon;

    @Bind(R.id.alert_feed_layout)
    LinearLayout mAlertFeedLayout;

    @Bind(R.id.alert_list_item_top_view)
    LinearLayout mAlertListItemTopView;

    public AlertListBaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(Object item) {
        // Casts to AlertLists; any other item type throws ClassCastException.
        bindAlert((AlertLists) item);
    }

    /**
     * Empty, so binding through bindItem leaves every view as it was.
     */
    public void bindAlert(AlertLists item) {
    }

    public void bind(@NonNull AlertLists alert, int type, View.OnClickListener listener) {

        this.alert = alert;
        mAlertListTopAvatar.setAvatar(alert.getAvatar(), 0);
        mAlertListTopAvatar.setMedalType(alert.getMedalType());
        mAlertListTopUsername.setText(alert.getUsername());
        mAlertListTopTime.setText(TimeUtils.getFeedTime(alert.getCreatedAt()));
        // Holders are reused, so both views are hidden before a branch below may show them again.
        mAlertListReplayCommentLayout.setVisibility(View.GONE);
        mAlertListReplayCommentDelIcon.setVisibility(View.GONE);
        // The types come from AlertLists.ALERT_TYPE; a type matching none of the three leaves the
        // comment text from the row's previous bind.
        if (type == AlertLists.ALERT_TYPE.LIKE.getValue()) {
            if (alert.isLikeComment()) {
                mAlertListReplayCommentLayout.setVisibility(View.VISIBLE);
                mAlertListCommentText.setText("赞了你的评论");
                // With the replied-to comment deleted, the icon shows and the text has no name
                // prefix; otherwise it reads as the current user's name, a colon and the text,
                // e.g. "name:hello".
                if (alert.isReplyToDel()) {
                    mAlertListReplayCommentDelIcon.setVisibility(View.VISIBLE);
                    mAlertListCommentReplayToComment.setText(alert.getInReplyToText());
                } else {
                    mAlertListCommentReplayToComment.setText(AccountManager.getUser().username + ":" + alert.getInReplyToText());
                }
            } else if (alert.isLikeFeed()) {
                mAlertListCommentText.setText("赞了你的状态");
            }
        } else if (type == AlertLists.ALERT_TYPE.COMMENT.getValue()) {
            // A reply shows the replied-to comment below and uses the reply prefix; a plain
            // comment uses the to-you prefix and keeps the reply layout hidden.
            if (alert.isReplyTo()) { // COMMENT && REPLY

                String replayText = ResourceUtils.getString(R.string.alert_comment_reply);
                mAlertListReplayCommentLayout.setVisibility(View.VISIBLE);
                if (alert.isCommentDel()) {
                    // A deleted comment gets its text greyed after the prefix; a live one is the
                    // prefix and text joined without styling.
                    mAlertListCommentText.setText(buildColoredText(alert.getText(), replayText));
                } else {
                    mAlertListCommentText.setText(replayText + alert.getText());
                }
                if (alert.isReplyToDel()) {
                    mAlertListReplayCommentDelIcon.setVisibility(View.VISIBLE);
                    mAlertListCommentReplayToComment.setText(alert.getInReplyToText());
                } else {
                    mAlertListCommentReplayToComment.setText(AccountManager.getUser().username + ":" + alert.getInReplyToText());
                }

            } else { // COMMENT
                String replayText = ResourceUtils.getString(R.string.alert_comment_to_you);
                if (alert.isCommentDel()) {
                    mAlertListCommentText.setText(buildColoredText(alert.getText(), replayText));
                } else {
                    mAlertListCommentText.setText(replayText + alert.getText());
                }
            }
        } else if (type == AlertLists.ALERT_TYPE.AT.getValue()) {
            mAlertListCommentText.setText("提到了你");
        }

        // Click targets are only added, never cleared, so a reused row keeps listeners set by an
        // earlier bind of another type.
        if (type == AlertLists.ALERT_TYPE.LIKE.getValue()) {//点赞
            mAlertFeedLayout.setOnClickListener(this);
            mAlertListTopAvatar.setOnClickListener(this);
        } else if (type == AlertLists.ALERT_TYPE.COMMENT.getValue()) {
            mAlertListTopAvatar.setOnClickListener(this);
            mAlertFeedLayout.setOnClickListener(this);
            // The caller's listener handles the top view and can read the alert back from the tag
            // set next.
            mAlertListItemTopView.setOnClickListener(listener);
            mAlertListItemTopView.setTag(alert);
        } else if (type == AlertLists.ALERT_TYPE.AT.getValue()) {
            mAlertItemRootView.setOnClickListener(this);
            // Only mentions in a feed make the avatar open a profile.
            if (alert.isFeedAT()) {
                mAlertListTopAvatar.setOnClickListener(this);
            }
        }
    }

    /**
     * Joins commentText and text, then colours only the text part #666666. Example: a prefix of
     * length 3 and text "hi" give a span from index 3 to 5, the end of the string.
     */
    private SpannableString buildColoredText(String text, String commentText) {
        SpannableString spanText = new SpannableString(commentText + text);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),
                commentText.length(), text.length() + commentText.length(), 34);
        return spanText;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.alert_list_top_avatar:
                // Opens the sender's profile by uid.
                ProfileFragment2.launch(itemView.getContext(), alert.getUid());
                break;
            case R.id.alert_item_root_view:
                // The root view is only wired for mentions: official ones open a promotion by
                // activity id, the others open a detail page.
                if (alert.isOfficialAT()) {//官方AT
                    PromotionDetailFragment2.startPromotionDetail(itemView.getContext(), alert.getActivity_id());
                } else {
                    // A message type of 13 opens a blog detail; any other type opens a feed detail
                    // with the fixed label string.
                    if (alert.getMsgType() == 13) {
                        BlogDetailFragment.start(itemView.getContext(), alert.getFeedUid());
                    } else {
                        FeedDetailFragment.start(itemView.getContext(), alert.getFeedUid(), "其他");
                    }
                }
                break;
            case R.id.alert_feed_layout:
                // Same split on message type 13 as the root view, reached from like and comment
                // rows.
                if (alert.getMsgType() == 13) {
                    BlogDetailFragment.start(itemView.getContext(), alert.getFeedUid());
                } else {
                    FeedDetailFragment.start(itemView.getContext(), alert.getFeedUid(), "其他");
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

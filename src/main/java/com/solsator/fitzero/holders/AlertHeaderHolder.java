/*
 * Header row of the notice list with five entries: questions, likes, fans, comments and mentions.
 * Building it inflates the layout and binds the entries. bindItem only makes this holder their
 * click listener, and onClick opens the matching list and, for every entry except questions,
 * stores a last-read time. When Otto delivers a NotificationEvent to the subscribed method, the
 * holder may switch the question entry to its unresolved look, then refreshes each entry's unread
 * badge from NoticeUnreadCountUtils. Otto only delivers events after the holder is registered on a
 * bus.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.NotificationEvent;
import com.solsator.fitzero.models.AlertLists;
import com.solsator.fitzero.rebirth.ui.fragment.AlertListFollowFragment;
import com.solsator.fitzero.ui.fragment.AlertListFragment;
import com.solsator.fitzero.ui.fragment.NotificationQuestionListFragment;
import com.solsator.fitzero.ui.widget.viewgroup.NoticeItemLayout;
import com.solsator.fitzero.util.NoticeUnreadCountUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

public class AlertHeaderHolder extends BaseViewHolder implements View.OnClickListener {

    @Bind(R.id.item_question)
    NoticeItemLayout mItemQuestion;

    @Bind(R.id.item_like)
    NoticeItemLayout mItemLikes;

    @Bind(R.id.item_fans)
    NoticeItemLayout mItemFans;

    @Bind(R.id.item_comment)
    NoticeItemLayout mItemComment;

    @Bind(R.id.item_at)
    NoticeItemLayout mItemAt;

    /**
     * Inflates without attaching to parent (false), so the RecyclerView adds the view itself while
     * layout params still come from the parent.
     */
    public static AlertHeaderHolder create(Context context, ViewGroup parent) {
        return new AlertHeaderHolder(
                LayoutInflater.from(context).inflate(R.layout.item_alert_header, parent, false));
    }

    public AlertHeaderHolder(@NonNull View itemView) {
        super(itemView);
        // Fills the five @Bind fields through the ViewBinder for this class; they are null before
        // this call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(Object item) {
        // Casts to FeedModel, so a non-FeedModel item throws ClassCastException; setClickListeners
        // ignores the alert it is given.
        setClickListeners((FeedModel) item);
    }

    public void setClickListeners(FeedModel alert) {
        mItemQuestion.setOnClickListener(this);
        mItemLikes.setOnClickListener(this);
        mItemFans.setOnClickListener(this);
        mItemComment.setOnClickListener(this);
        mItemAt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole switch; an id outside the five cases goes
        // straight to the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each branch opens its list first and then stores the last-read time for that category,
        // which lowers its unread count; the question list stores its own once it loads.
        switch (v.getId()) {
            case R.id.item_question:
                NotificationQuestionListFragment.start(itemView.getContext());
                break;
            case R.id.item_like:
                AlertListFragment.start(itemView.getContext(), AlertLists.ALERT_TYPE.LIKE.getValue());
                NoticeUnreadCountUtils.saveLastReadGreatMessageTime();
                break;
            case R.id.item_fans:
                AlertListFollowFragment.start(itemView.getContext());
                NoticeUnreadCountUtils.saveLastReadFollowerMessageTime();
                break;
            case R.id.item_comment:
                AlertListFragment.start(itemView.getContext(), AlertLists.ALERT_TYPE.COMMENT.getValue());
                NoticeUnreadCountUtils.saveLastReadCommentAndReplyMessageTime();
                break;
            case R.id.item_at:
                AlertListFragment.start(itemView.getContext(), AlertLists.ALERT_TYPE.AT.getValue());
                NoticeUnreadCountUtils.saveLastReadAtMessageTime();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe
    public void onNotificationEvent(NotificationEvent event) {
        // Runs before updateUnreadCounts; both read the same question count, so the icon and text
        // change and the badge is set right after.
        newLayoutUnreadHandle(event);
        updateUnreadCounts(event);
    }

    private void newLayoutUnreadHandle(NotificationEvent event) {
        // A null event skips only this step; updateUnreadCounts still refreshes every badge.
        if (event != null && event.getUserType()) {
            int questionUnreadCount = NoticeUnreadCountUtils.getUnreadQuestionAndAnswerMessageCount();
            // Only a positive count changes the entry; with 0 the icon and text stay as they were.
            if (questionUnreadCount > 0) {
                mItemQuestion.setIcon(R.drawable.icon_notice_question_unresolved);
                mItemQuestion.setText("有新的问题等待解答");
            }
        }

    }

    private void updateUnreadCounts(NotificationEvent event) {
        // Every count is read fresh from NoticeUnreadCountUtils, not taken from the event.
        mItemQuestion.setUnread(NoticeUnreadCountUtils.getUnreadQuestionAndAnswerMessageCount());
        mItemLikes.setUnread(NoticeUnreadCountUtils.getUnreadGreatMessageCount());
        mItemFans.setUnread(NoticeUnreadCountUtils.getUnreadFollowerMessageCount());
        mItemComment.setUnread(NoticeUnreadCountUtils.getUnreadCommentAndReplyMessageCount());
        mItemAt.setUnread(NoticeUnreadCountUtils.getUnreadAtMessageCount());
    }
}

/*
 * A header view for the notification list that shows how many likes, comments, mentions and new
 * followers have not been seen. The counts live on the NotifyMessageEnum constants, not in this
 * view. Each row adds up one or two of those counts and hides itself at zero. The view listens on
 * the bus only while attached and redraws on each NotificationEvent. A tap clears the counts for
 * that row, opens its list, and redraws.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.NotificationEvent;
import com.solsator.fitzero.data.bean.vo.NotifyMessageEnum;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.NotificationMessageFragment;
import com.solsator.fitzero.ui.module.main.profile.official_notice.notification.follow_message.NotificationFollowMessageFragment;
import com.squareup.otto.Subscribe;

/**
 * The head of the alerts list: a row each for likes, comments, mentions and new followers, with the
 * count not seen yet; a row opens its list and clears its count.
 */
public class OfficialMessageHeaderView extends LinearLayout implements View.OnClickListener {

    private TextView mTvLikeCount;
    private TextView mTvCommentCount;
    private TextView mTvAtCount;
    private TextView mTvFollowCount;

    public OfficialMessageHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_official_message_header, this, true);
        mTvLikeCount = (TextView) findViewById(R.id.tv_like_count);
        mTvCommentCount = (TextView) findViewById(R.id.tv_comment_count);
        mTvAtCount = (TextView) findViewById(R.id.tv_at_count);
        mTvFollowCount = (TextView) findViewById(R.id.tv_follow_count);
        findViewById(R.id.ll_like).setOnClickListener(this);
        findViewById(R.id.ll_comment).setOnClickListener(this);
        findViewById(R.id.ll_at).setOnClickListener(this);
        findViewById(R.id.ll_follow).setOnClickListener(this);
        // The counts are drawn at construction so the view is right before it is first attached.
        showCounts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusUtils.register(this);
        // The counts are redrawn on attach because events sent while the view was detached were
        // not received.
        showCounts();
    }

    @Override
    protected void onDetachedFromWindow() {
        BusUtils.unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        showCounts();
    }

    private void showCounts() {
        // Each row sums its kinds; for example, 2 feed likes plus 3 comment likes show 5 on the
        // like row, and 0 hides the row's count.
        showCount(mTvLikeCount, NotifyMessageEnum.FEED_LIKED.getUncheckedCount() + NotifyMessageEnum.COMMENT_LIKED.getUncheckedCount());
        showCount(mTvCommentCount, NotifyMessageEnum.COMMENT.getUncheckedCount() + NotifyMessageEnum.REPLY.getUncheckedCount());
        showCount(mTvAtCount, NotifyMessageEnum.AT_IN_FEED.getUncheckedCount() + NotifyMessageEnum.AT_IN_THEME.getUncheckedCount());
        showCount(mTvFollowCount, NotifyMessageEnum.FOLLOWER.getUncheckedCount());
    }

    private static void showCount(TextView view, int count) {
        // Zero hides the count while the text is still updated, so a hidden view never keeps a
        // stale number.
        view.setVisibility(count > 0 ? VISIBLE : GONE);
        view.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        switch (v.getId()) {
            case R.id.ll_like:
                // The row's counts are cleared before its list opens, so the showCounts call at
                // the end hides this row's count right away.
                NotifyMessageEnum.FEED_LIKED.clearUncheckedCount();
                NotifyMessageEnum.COMMENT_LIKED.clearUncheckedCount();
                NotificationMessageFragment.startLike(context);
                break;
            case R.id.ll_comment:
                NotifyMessageEnum.COMMENT.clearUncheckedCount();
                NotifyMessageEnum.REPLY.clearUncheckedCount();
                NotificationMessageFragment.startComment(context);
                break;
            case R.id.ll_at:
                NotifyMessageEnum.AT_IN_FEED.clearUncheckedCount();
                NotifyMessageEnum.AT_IN_THEME.clearUncheckedCount();
                NotificationMessageFragment.startAt(context);
                break;
            case R.id.ll_follow:
                NotifyMessageEnum.FOLLOWER.clearUncheckedCount();
                NotificationFollowMessageFragment.start(context);
                break;
            default:
                break;
        }
        showCounts();
    }
}

/*
 * Base view holder for the notification message list that fills the shared header (avatar, name,
 * time) and one line of text chosen by message type; subclasses add their own parts after calling
 * super.onBind. The type is fixed at construction, so a holder instance always renders one kind:
 * likes, comments, mentions or recommendations. For likes and comments it also shows or hides a
 * quoted-comment block, prefixing the quote with the logged-in user's name unless that comment is
 * marked deleted, in which case a delete icon shows instead. This class binds no views itself; a
 * subclass constructor must call ButterKnife.bind, whose binding fills these fields as well.
 */
package com.solsator.fitzero.ui.module.main.profile.official_notice.notification.holder;

import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.model.NotificationMessageItemModel;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.widget.AvatarView;

public class NotificationMessageBaseHolder extends BaseHolder<NotificationMessageItemModel> {

    @BindView(R.id.av_avatar)
    AvatarView mAvAvatar;

    @BindView(R.id.tv_username)
    TextView mTvUsername;

    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;

    @BindView(R.id.tv_notification_message_common_text)
    TextView mTvNotificationMessageCommonText;

    @BindView(R.id.iv_replay_comment_delete)
    ImageView mIvReplayCommentDelete;

    @BindView(R.id.tv_comment_replay_to_comment)
    TextView mTvCommentReplayToComment;

    @BindView(R.id.ll_replay_comment_container)
    LinearLayout mLlReplayCommentContainer;

    @BindView(R.id.ll_notification_base_message_container)
    LinearLayout mLlNotificationBaseMessageContainer;

    @BindView(R.id.ll_feed_info_container)
    LinearLayout mLlFeedInfoContainer;

    @BindView(R.id.ll_notification_message_container)
    LinearLayout mLlNotificationMessageContainer;

    /**
     * Chosen once per holder and never changed by onBind, so a recycled holder must be reused only
     * for the same type.
     */
    NotificationMessageItemModel.MessageType mMessageType;

    public NotificationMessageBaseHolder(@NonNull View itemView, NotificationMessageItemModel.MessageType messageType) {
        super(itemView);
        mMessageType = messageType;
    }

    @CallSuper
    @Override
    public void onBind(NotificationMessageItemModel data) {

        renderUserInfo(data);

        // Types with no case here get only the user header; the message text view keeps whatever
        // it showed last.
        switch (mMessageType) {
            case LIKE:
                renderLikeInfo(data);
                break;
            case COMMENT:
                renderCommentInfo(data);
                break;
            case AT:
                renderAtInfo(data);
                break;
            case RECOMMEND:
                renderRecommendInfo(data);
                break;
        }
    }

    /***
     *  头像、昵称、时间渲染
     */
    private void renderUserInfo(NotificationMessageItemModel data) {
        mAvAvatar.setUser(null, data.getAvatarUrl(), data.getVerify());
        mTvUsername.setText(data.getUsername());
        mTvCreateTime.setText(TimeUtils.getFeedTime(data.getCreatedAt()));
    }

    /***
     *  "赞了你的状态和评论渲染"
     */
    private void renderLikeInfo(NotificationMessageItemModel data) {
        // If the model is neither a comment like nor a feed like, none of these views are touched
        // and the row keeps the previous bind's state.
        if (data.isLikeComment()) {
            mLlReplayCommentContainer.setVisibility(View.VISIBLE);
            mTvNotificationMessageCommonText.setText("赞了你的评论");
            if (data.isReplyToDel()) {
                mIvReplayCommentDelete.setVisibility(View.VISIBLE);
                mTvCommentReplayToComment.setText(data.getInReplyToText());
            } else {
                mIvReplayCommentDelete.setVisibility(View.GONE);
                // A live quoted comment is shown as "name:text", with the name read from
                // LoggedInUser at bind time.
                mTvCommentReplayToComment.setText(String.format("%s:%s", LoggedInUser.getUserInfo().username, data.getInReplyToText()));
            }
        } else if (data.isLikeFeed()) {
            mLlReplayCommentContainer.setVisibility(View.GONE);
            mTvNotificationMessageCommonText.setText("赞了你的状态");
        }
    }

    /***
     *  评论及回复评论的评论渲染
     *  已删除的评论渲染和没有删除的评论渲染稍有不同
     */
    private void renderCommentInfo(NotificationMessageItemModel data) {
        if (data.isReplyTo()) {
            mLlReplayCommentContainer.setVisibility(View.VISIBLE);
            // A deleted comment's body goes through getCommentText and is colored; a live one is
            // joined to the prefix as plain, uncolored text.
            if (data.isCommentDel()) {
                mTvNotificationMessageCommonText.setText(getCommentText(data.getText(), itemView.getResources().getString(R.string.alert_comment_reply)));
            } else {
                mTvNotificationMessageCommonText.setText(String.format("%s%s", itemView.getResources().getString(R.string.alert_comment_reply), data.getText()));
            }
            if (data.isReplyToDel()) {
                mIvReplayCommentDelete.setVisibility(View.VISIBLE);
                mTvCommentReplayToComment.setText(data.getInReplyToText());
            } else {
                mIvReplayCommentDelete.setVisibility(View.GONE);
                mTvCommentReplayToComment.setText(String.format("%s:%s", LoggedInUser.getUserInfo().username, data.getInReplyToText()));
            }
        } else {
            // Without a reply target the whole quote block is hidden, so the delete icon's
            // visibility is left as it was.
            mLlReplayCommentContainer.setVisibility(View.GONE);
            if (data.isCommentDel()) {
                mTvNotificationMessageCommonText.setText(getCommentText(data.getText(), itemView.getResources().getString(R.string.alert_comment_to_you)));
            } else {
                mTvNotificationMessageCommonText.setText(String.format("%s%s", itemView.getResources().getString(R.string.alert_comment_to_you), data.getText()));
            }
        }
    }

    /***
     *  评论被删除后的评论渲染
     */
    private SpannableString getCommentText(String text, String startText) {
        // Example: a 4-character prefix and a 6-character body give a 10-character string with the
        // span on indexes 4 to 10, so only the body takes the #666666 color and the prefix keeps
        // the view's default.
        SpannableString commentText = new SpannableString(startText + text);
        commentText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), startText.length(), text.length() + startText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return commentText;
    }

    /***
     * "提到了你" 渲染
     */
    private void renderAtInfo(NotificationMessageItemModel data) {
        mTvNotificationMessageCommonText.setText("提到了你");
    }

    /***
     *  "推荐了你的状态"渲染
     */
    private void renderRecommendInfo(NotificationMessageItemModel data) {
        mTvNotificationMessageCommonText.setText(itemView.getResources().getString(R.string.recommend_your_feed));
    }
}

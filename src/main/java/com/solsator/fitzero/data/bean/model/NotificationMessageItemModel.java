/*
 * Gson model for one notification list item, such as a like, comment or mention, together with the
 * replied-to comment and the feed it belongs to. Predicate methods classify the item in three
 * ways: the numeric msg_type, the "type" string, and sentinel values in the comment and reply ids.
 * The nested MessageType enum lists the notification categories. Each category carries a numeric
 * code, a display name, the text shown when its list is empty, and a drawable for that empty
 * state.
 */
package com.solsator.fitzero.data.bean.model;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.FeedTimeLineSupportTypeUtils;

import java.io.Serializable;

public class NotificationMessageItemModel implements Serializable {

    @SerializedName("msg_type") @FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType private int mMsgType;
    @SerializedName("feed_uid") private String mFeedUid;
    @SerializedName("meta") private MetaModelWrapper mMeta;
    @SerializedName("type") private String mType;
    @SerializedName("avatar") private String mAvatarUrl;
    @SerializedName("username") private String mUsername;
    @SerializedName("verify") private String mVerify;
    @SerializedName("uid") private String mUid;
    @SerializedName("text") private String mText;
    /**
     * Long comment id. The value -1 marks a deleted comment (see isCommentDel), and an absent key
     * reads as 0.
     */
    @SerializedName("comment_id") private long mCommentId;
    @SerializedName("in_reply_to_username") private String mInReplyToUsername;
    @SerializedName("in_reply_to_user_uid") private String mInReplyToUserUid;
    /**
     * Three ranges matter here: 0 means the item is not a reply, -1 means the replied-to comment
     * is deleted, and any other value is the replied-to id.
     */
    @SerializedName("in_reply_to") private long mInReplyTo;
    @SerializedName("in_reply_to_text") private String mInReplyToText;
    @SerializedName("created_at") private long mCreatedAt;
    @SerializedName("feed_user_uid") private String mFeedUserUid;
    @SerializedName("activity_id") private int mActivityId;

    //加了@FeedTimeLineSupportType注解后，编译期可检测到switch语句中使用非法的类型
    @FeedTimeLineSupportTypeUtils.FeedTimeLineSupportType
    public int getMsgType() {
        return mMsgType;
    }

    public String getFeedUid() {
        return mFeedUid;
    }

    public MetaModelWrapper getMeta() {
        return mMeta;
    }

    public String getType() {
        return mType;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getVerify() {
        return mVerify;
    }

    public String getUid() {
        return mUid;
    }

    public String getText() {
        return mText;
    }

    public long getCommentId() {
        return mCommentId;
    }

    public String getInReplyToUsername() {
        return mInReplyToUsername;
    }

    public String getInReplyToUserUid() {
        return mInReplyToUserUid;
    }

    public long getInReplyTo() {
        return mInReplyTo;
    }

    public String getInReplyToText() {
        return mInReplyToText;
    }

    public long getCreatedAt() {
        return mCreatedAt;
    }

    public String getFeedUserUid() {
        return mFeedUserUid;
    }

    public int getActivityId() {
        return mActivityId;
    }

    /**
     * Compares the raw msg_type with 13. An absent key gives 0, so this returns false.
     */
    public boolean isBlog() {
        return getMsgType() == 13;
    }

    /**
     * Compares the raw msg_type with 15. As with isBlog, a missing msg_type gives false.
     */
    public boolean isVideo() {
        return getMsgType() == 15;
    }

    /**
     * 获取用户的勋章类型
     */
    public int getMedalType() {
        // Null and empty verify strings both give 0; any other text gives -1.
        // RankList.getMedalType applies the same rule.
        int type = 0;
        if (!TextUtils.isEmpty(getVerify())) {
            type = -1;//认证为-1
        }
        return type;
    }

    /**
     * Any nonzero value counts as a reply, including -1. So a reply to a deleted comment makes
     * both isReplyTo and isReplyToDel true.
     */
    public boolean isReplyTo() {
        return getInReplyTo() != 0;
    }

    public boolean isReplyToDel() {
        return getInReplyTo() == -1;
    }

    public boolean isCommentDel() {
        return getCommentId() == -1;
    }

    /**
     * 点赞了feed
     */
    public boolean isLikeFeed() {
        // Null or empty type returns false. Otherwise the match is exact and case-sensitive, so
        // "Feed_like" does not count. The other type predicates below follow the same pattern.
        return !TextUtils.isEmpty(getType()) && "feed_like".equals(getType());
    }

    /**
     * 点赞了评论
     */
    public boolean isLikeComment() {
        return !TextUtils.isEmpty(getType()) && "comment_like".equals(getType());
    }

    /**
     * Feed中被@
     */
    public boolean isFeedAT() {
        // Exact, case-sensitive match on "feed_at"; null type gives false.
        return !TextUtils.isEmpty(getType()) && "feed_at".equals(getType());
    }

    /**
     * 官方@
     */
    public boolean isOfficialAT() {
        // Exact, case-sensitive match on "official_at"; null type gives false.
        return !TextUtils.isEmpty(getType()) && "official_at".equals(getType());
    }

    /**
     * 目前提醒的类型
     */
    public enum MessageType {
        LIKE(1, "点赞", "还没有人赞你的状态", R.drawable.ic_empty_alert_list),
        COMMENT(2, "评论", "还没有人评论你", R.drawable.ic_empty_alert_list),
        AT(3, "提到我的", "还没有人提到你", R.drawable.ic_empty_alert_list),
        RECOMMEND(10, "推荐", "还没有人推荐你的状态", R.drawable.ic_empty_alert_list);

        private int mType;
        private String mTypeName;
        private String mEmptyText;
        @DrawableRes
        private int mEmptyImageResId;

        /**
         * Each constant fixes its code, name, empty text and drawable at class load, and there are
         * no setters.
         */
        MessageType(int type, String typeName, String emptyText, int emptyImageResId) {
            mType = type;
            mTypeName = typeName;
            mEmptyText = emptyText;
            mEmptyImageResId = emptyImageResId;
        }

        public int getType() {
            return mType;
        }

        public String getTypeName() {
            return mTypeName;
        }

        public String getEmptyText() {
            return mEmptyText;
        }

        @DrawableRes
        public int getEmptyImageResId() {
            return mEmptyImageResId;
        }
    }

}

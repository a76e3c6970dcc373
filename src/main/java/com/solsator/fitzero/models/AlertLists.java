/*
 * Carries one alert record: who acted (uid, username, avatar, verify), which feed it concerns
 * (feed_uid, feed_user_uid, meta, msg_type), the comment text and ids, the reply target and a
 * creation time. The class has getters only, and its predicates derive meaning from raw values:
 * the type string picks the alert kind, -1 in comment_id or in_reply_to marks a deleted item, and
 * a non-empty verify selects the VIP medal.
 */
package com.solsator.fitzero.models;

import android.text.TextUtils;

import com.solsator.ease.model.FeedModel;

public class AlertLists extends FeedModel {

    /**
     * Numeric codes for the three alert kinds; getValue returns 1 for LIKE, 2 for COMMENT and 3
     * for AT.
     */
    public enum ALERT_TYPE {
        LIKE(1), COMMENT(2), AT(3);

        private int value;

        ALERT_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Feed detail kinds; the numbers 1, 2, 3, 9, 10, 11 and 12 are the same msg_type codes that
     * FeedTimeLineItemModel groups into image, punch and plan types.
     */
    public static final int FEED_DETAIL_PUNCH_IMAGE = 3;
    public static final int FEED_DETAIL_PUNCH_PLAN = 10;
    public static final int FEED_DETAIL_PUNCH_PLAN_IMAGE = 11;
    public static final int FEED_DETAIL_TEXT_PUNCH_PLAN = 12; //  计划+文字+打卡
    public static final int FEED_DETAIL_PUNCH = 2;  // 打卡
    public static final int FEED_DETAIL_MEDIAL = 4;
    public static final int FEED_DETAIL_IMAGE = 1;  // 文字 + 图片
    public static final int FEED_DETAIL_TEXT = 8; // 文字
    public static final int FEED_DETAIL_TEXT_PUNCH = 9; // 文字+打卡

    public static final int BLOG_DETAIL = 13; // 文章

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_VIP = -1;

    private int activity_id;
    private String feed_user_uid;

    public int getActivity_id() {
        return activity_id;
    }

    public String getFeedUserUid() {
        return feed_user_uid;
    }

    /* 是否对目标回评论过 */
    public boolean isReplyTo() {
        // Any non-zero target counts, so a deleted target (-1) still gives true here; isReplyToDel
        // tells the two cases apart.
        return in_reply_to != 0;
    }

    public boolean isReplyToDel() {
        return in_reply_to == -1;
    }

    public boolean isCommentDel() {
        return comment_id == -1;
    }

    /* 赞了我的play */
    public boolean isLikeFeed() {
        // A null type gives false instead of throwing; the three predicates below use the same
        // guard.
        return type != null ? type.equals("feed_like") : false;
    }

    /* 赞了我的评论 */
    public boolean isLikeComment() {
        return type != null ? type.equals("comment_like") : false;
    }

    /* 评论，@ 我的 */
    public boolean isFeedAT() {
        return type != null ? type.equals("feed_at") : false;
    }

    /* 零冠师或者管理员通知 */
    public boolean isOfficialAT() {
        return type != null ? type.equals("official_at") : false;
    }

    private String type;

    private int msg_type;

    public int getMsgType() {
        return msg_type;
    }

    private String feed_uid;

    public String getFeedUid() {
        return feed_uid;
    }

    private MetaModel meta;

    public MetaModel getMeta() {
        return meta;
    }

    private String uid;
    private String username;
    private String avatar;
    private String verify;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public int getMedalType() {
        return getMedalType(verify);
    }

    public static int getMedalType(String verify) {
        // TextUtils.isEmpty treats null and empty text alike, so both give TYPE_DEFAULT (0); any
        // other text gives TYPE_VIP (-1).
        return !TextUtils.isEmpty(verify) ? TYPE_VIP : TYPE_DEFAULT;
    }

    public String getUid() {
        return uid;
    }

    private String text;
    private long comment_id;

    public String getText() {
        return text;
    }

    public long getCommentId() {
        return comment_id;
    }

    private String in_reply_to_username;
    private String in_reply_to_user_uid;
    private long in_reply_to;
    private String in_reply_to_text;

    public String getInReplyToUsername() {
        return in_reply_to_username;
    }

    public String getInReplyToUserUid() {
        return in_reply_to_user_uid;
    }

    public long getInReplyTo() {
        return in_reply_to;
    }

    public String getInReplyToText() {
        return in_reply_to_text;
    }

    /**
     * Stored as int, while Comment keeps its created_at as long.
     */
    private int created_at;

    public int getCreatedAt() {
        return created_at;
    }


}

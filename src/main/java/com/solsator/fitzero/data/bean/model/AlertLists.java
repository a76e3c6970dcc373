/*
 * Models one alert entry: who acted, on which feed, and any comment or reply text. The type string
 * marks the kind of alert and is read by the isLike, isFeedAT and isOfficialAT checks. comment_id
 * and in_reply_to use -1 to mark a deleted comment. The FEED_DETAIL and BLOG_DETAIL constants
 * number feed detail kinds, and ALERT_TYPE numbers alert categories.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.solsator.ease.model.FeedModel;
import com.solsator.fitzero.models.MetaModel;

import java.io.Serializable;

public class AlertLists extends FeedModel implements Serializable{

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
    /**
     * A non-empty verify string maps to TYPE_VIP, so verified users are marked -1.
     */
    public static final int TYPE_VIP = -1;

    private String type; //相当于标识
    private int msg_type;
    private String feed_uid;
    private MetaModel meta;
    private String avatar;
    private String feed_user_uid;
    private String username;
    private String verify;
    private String uid;
    private String text;
    /**
     * Zero for comment_id means no comment, and -1 means deleted, which isCommentDel tests.
     */
    private long comment_id;//当该字段为 -1 时表明改评论已经被删除
    private String in_reply_to_username;
    private String in_reply_to_user_uid;
    private long in_reply_to;//当该字段为 -1 时表明改评论已经被删除
    private String in_reply_to_text;
    private int created_at;
    private int activity_id;

    public int getActivity_id() {
        return activity_id;
    }

    public String getFeedUserUid() {
        return feed_user_uid;
    }

    /**
     * Any non-zero value counts, so a deleted reply (-1) still returns true; use isReplyToDel to
     * tell deleted replies apart.
     */
    public boolean isReplyTo() {
        return in_reply_to != 0;
    }

    public boolean isReplyToDel() {
        return in_reply_to == -1;
    }

    public boolean isCommentDel() {
        return comment_id == -1;
    }


    /**
        1. "feed_like"
        2.  "comment_like"
        3.  "feed_at"
        4.  "official_at"
     */
    //喜欢了一条日志
    public boolean isLikeFeed() {
        // A null type makes all four type checks return false rather than throw.
        return type != null ? type.equals("feed_like") : false;
    }
    //喜欢了一条评论
    public boolean isLikeComment() {
        return type != null ? type.equals("comment_like") : false;
    }
    //在mention中提到自己
    public boolean isFeedAT() {
        return type != null ? type.equals("feed_at") : false;
    }
    //官方@自己
    public boolean isOfficialAT() {
        return type != null ? type.equals("official_at") : false;
    }

    public int getMsgType() {
        return msg_type;
    }

    public String getFeedUid() {
        return feed_uid;
    }

    public MetaModel getMeta() {
        return meta;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Only verify decides the result: non-empty gives TYPE_VIP (-1), and empty or null gives
     * TYPE_DEFAULT (0). Unlike BaseUserResult, there is no medal fallback.
     */
    public int getMedalType() {
        return getMedalType(verify);
    }

    public static int getMedalType(String verify) {
        return !TextUtils.isEmpty(verify) ? TYPE_VIP : TYPE_DEFAULT;
    }

    public String getUid() {
        return uid;
    }

    public String getText() {
        return text;
    }

    public long getCommentId() {
        return comment_id;
    }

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

    public int getCreatedAt() {
        return created_at;
    }

    public String getVerify() {
        return verify;
    }

    /**
     * Alert categories with fixed integer codes 1 to 4, read through getValue.
     */
    public enum ALERT_TYPE{
        LIKE(1), COMMENT(2),AT(3), RECOMMEND(4);

        private int value;

        ALERT_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

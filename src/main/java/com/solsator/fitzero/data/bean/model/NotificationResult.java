/*
 * One notification row from the server, with sender, target and story fields plus two enums: TYPE
 * holds the string kinds used in the type field, and API_TYPE holds numeric category codes with
 * display titles. Follow flags arrive as ints and are exposed as booleans.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import java.io.Serializable;

public class NotificationResult implements Serializable {

    // 类型："1":关注我的,"2":赞,"3":评论/@,"4":回复

    public long comment_id;

    public String story_id;

    public String uid;

    public String username;

    public String avatar;

    /**
     * Kept private so callers go through isFollowing and setIsFollowing, which read only 1 as
     * following and write only 1 or 0.
     */
    private int is_following;

    public String text;

    public int user_id;

    public int activity_id;

    public String from_id;

    public String to_id;

    public String image;

    public String type; // 通知类型，来自 TYPE

    private int is_follower;

    public String uniqid;

    public String feed_uid;

    public long created_at;

    public String verify;

    public boolean isFollowing() {
        return is_following == 1;
    }

    public void setIsFollowing(boolean following) {
        is_following = following ? 1 : 0;
    }

    public boolean isFollower() {
        return is_follower == 1;
    }

    /**
     * Returns -1 whenever verify has any text and 0 when it is null or empty; no other value comes
     * back.
     */
    public int getMedalType() {
        if (!TextUtils.isEmpty(verify)) {
            return -1;
        }
        return 0;
    }

    public enum TYPE {
        FOLLOW("follow"),                           // 关注
        LIKE("like"),                               // 赞
        COMMENT("comment"),                         // 评论
        REPLY("reply"),                             // 回复评论
        QUESTION("question"),
        OFFICIAL("official"),                       // 官方通知
        NOTIFICATION("notification"),               // 系统通知
        FEED_NOTIFICATION("feed_notification"),
        STORY("story"),                             // 动态
        PUNCH("punch"),                             // 打卡
        PUNCH_STORY("punchstory"),
        BADGE("badge");                             // 成就

        private String value;

        TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum API_TYPE {
        FOLLOW("1", "关注我的"),
        LIKE("2", "赞"),
        COMMENT("3", "评论 / @"),
        REPLY("4", "回复"),
        OFFICIAL("6", "官方通知"),
        /**
         * A_TAIL and FEED_NOTIFICATION share the title @ but carry different codes, 7 and 8.
         */
        A_TAIL("7", "@"),
        FEED_NOTIFICATION("8", "@");

        private String value;
        private String title;

        API_TYPE(String value, String title) {
            this.value = value;
            this.title = title;
        }

        /**
         * Parses the stored string on every call, so OFFICIAL gives 6.
         */
        public long getValue() {
            return Long.parseLong(value);
        }

        public String getTitle() {
            return title;
        }
    }
}

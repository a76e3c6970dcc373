/*
 * Groups notification categories in the TYPE enum, each pairing a numeric code kept as text with a
 * display title.
 */
package com.solsator.fitzero.bean;

public class NotificationQuery {


    public enum TYPE {
        FOLLOW("1", "关注我的"),
        LIKE("2", "赞"),
        COMMENT("3", "评论 / @"),
        REPLY("4", "回复"),
        OFFICIAL("6", "官方通知"),

        A_TAIL("7", "@"),
        FEED_NOTIFICATION("8", "@");
        private String value;
        private String title;

        TYPE(String value, String title) {
            this.value = value;
            this.title = title;
        }

        public long getValue() {
            // Parses the stored code on each call, so FOLLOW gives 1 and OFFICIAL gives 6; no
            // constant uses 5.
            return Long.parseLong(value);
        }

        public String getTitle() {
            return title;
        }
    }


}

package com.solsator.fitzero.ui.helper;

import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

/**
 * When the user last read each kind of notification (seconds since the epoch), kept in the
 * preferences: counts that the server reports as newer than these are unread.
 */
public final class NotificationTimestamps {

    private static final String KEY_FANS = "notification_fans_timestamp";
    private static final String KEY_LIKE = "notification_like_timestamp";
    private static final String KEY_COMMENT = "notification_comment_timestamp";
    private static final String KEY_SHARE = "notification_share_timestamp";
    private static final String KEY_QUESTION = "notification_question_timestamp";

    private static final NotificationTimestamps INSTANCE = new NotificationTimestamps();

    private NotificationTimestamps() {
    }

    public static NotificationTimestamps getInstance() {
        return INSTANCE;
    }

    public long getFansTimestamp() {
        return PreferencesUtils.getLong(KEY_FANS, 0L);
    }

    public long getLikeTimestamp() {
        return PreferencesUtils.getLong(KEY_LIKE, 0L);
    }

    public long getCommentTimestamp() {
        return PreferencesUtils.getLong(KEY_COMMENT, 0L);
    }

    public long getShareTimestamp() {
        return PreferencesUtils.getLong(KEY_SHARE, 0L);
    }

    public void setQuestionTimestamp(long timestamp) {
        PreferencesUtils.putLong(KEY_QUESTION, timestamp);
    }
}

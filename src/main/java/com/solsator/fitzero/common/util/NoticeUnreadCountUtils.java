package com.solsator.fitzero.common.util;

import com.solsator.fitzero.common.util.biz.NotifyMessageManager;
import com.solsator.fitzero.data.bean.vo.NotifyMessageEnum;

/**
 * The notice screens' unread counts, by the groups those screens show: each group is one or more
 * kinds of NotifyMessageEnum. Marking a group read clears its kinds' counts and tells the screens.
 */
public final class NoticeUnreadCountUtils {

    private NoticeUnreadCountUtils() {
    }

    /** Asks the server for the counts of every kind; the screens hear when they arrive. */
    public static void requestUnreadAllTypeMessageCount() {
        NotifyMessageManager.getInstance().fetchNotifyMessageCount();
    }

    public static int getUnreadTotalMessageCount() {
        return NotifyMessageManager.getInstance().getTotalUncheckedCount();
    }

    public static int getUnreadFollowerMessageCount() {
        return count(NotifyMessageEnum.FOLLOWER);
    }

    public static int getUnreadGreatMessageCount() {
        return count(NotifyMessageEnum.FEED_LIKED, NotifyMessageEnum.COMMENT_LIKED);
    }

    public static int getUnreadCommentAndReplyMessageCount() {
        return count(NotifyMessageEnum.COMMENT, NotifyMessageEnum.REPLY);
    }

    public static int getUnreadAtMessageCount() {
        return count(NotifyMessageEnum.AT_IN_FEED, NotifyMessageEnum.AT_IN_THEME);
    }

    public static int getUnreadQuestionAndAnswerMessageCount() {
        return count(NotifyMessageEnum.QA);
    }

    public static void saveLastReadFollowerMessageTime() {
        read(NotifyMessageEnum.FOLLOWER);
    }

    public static void saveLastReadGreatMessageTime() {
        read(NotifyMessageEnum.FEED_LIKED, NotifyMessageEnum.COMMENT_LIKED);
    }

    public static void saveLastReadCommentAndReplyMessageTime() {
        read(NotifyMessageEnum.COMMENT, NotifyMessageEnum.REPLY);
    }

    public static void saveLastReadAtMessageTime() {
        read(NotifyMessageEnum.AT_IN_FEED, NotifyMessageEnum.AT_IN_THEME);
    }

    public static void saveLastReadOfficialMessageTime() {
        read(NotifyMessageEnum.OFFICIAL);
    }

    public static void saveLastReadRecommendMessageTime() {
        read(NotifyMessageEnum.RECOMMEND);
    }

    /** Whether the official message with this id has been opened. */
    public static boolean judgmentOfficialMessageHasRead(long id) {
        return NotifyMessageManager.getInstance().hasCheckedOfficialMessage(id);
    }

    public static void saveHasReadOfficialMessageId(long id) {
        NotifyMessageManager.getInstance().saveCheckedOfficialMessage(id);
    }

    private static int count(NotifyMessageEnum... kinds) {
        int total = 0;
        for (NotifyMessageEnum kind : kinds) {
            total += kind.getUncheckedCount();
        }
        return total;
    }

    private static void read(NotifyMessageEnum... kinds) {
        for (NotifyMessageEnum kind : kinds) {
            kind.clearUncheckedCount();
        }
    }
}

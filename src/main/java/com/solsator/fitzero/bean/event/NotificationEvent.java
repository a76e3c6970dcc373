/*
 * Holds a snapshot of unread message counts per category plus a user type code, all final and set
 * once by the constructor. The total arrives as its own argument rather than being summed from the
 * category counts, so it matches them only if the caller passes it that way.
 */
package com.solsator.fitzero.bean.event;

public class NotificationEvent {

    private final int mUserType;
    private final int mUnreadFollowerMessageCount;
    private final int mUnreadGreatMessageCount;
    private final int mUnreadCommentMessageCount;
    private final int mUnreadQuestionAndAnswerMessageCount;
    private final int mUnreadOfficialMessageCount;
    private final int mUnreadAtMessageCount;
    private final int mUnreadTotalMessageCount;

    /**
     * Arguments are stored in order; the seventh, named shareActivityMessageCount, is the value
     * later returned by getUnreadAtMessageCount.
     */
    public NotificationEvent(int userType, int followerMessageCount, int greatMessageCount, int commentMessageCount, int questionAndAnswerMessageCount, int officialMessageCount, int shareActivityMessageCount,  int totalMessageCount) {
        this.mUserType = userType;
        this.mUnreadFollowerMessageCount = followerMessageCount;
        this.mUnreadGreatMessageCount = greatMessageCount;
        this.mUnreadCommentMessageCount = commentMessageCount;
        this.mUnreadQuestionAndAnswerMessageCount = questionAndAnswerMessageCount;
        this.mUnreadOfficialMessageCount = officialMessageCount;
        this.mUnreadAtMessageCount = shareActivityMessageCount;
        this.mUnreadTotalMessageCount = totalMessageCount;
    }

    /**
     * Returns true only when the stored type code is exactly 1; any other code, including 0, gives
     * false.
     */
    public boolean getUserType() {
        return mUserType == 1;
    }

    public int getUnreadFollowerMessageCount() {
        return mUnreadFollowerMessageCount;
    }

    public int getUnreadGreatMessageCount() {
        return mUnreadGreatMessageCount;
    }

    public int getUnreadCommentMessageCount() {
        return mUnreadCommentMessageCount;
    }

    public int getUnreadQuestionAndAnswerMessageCount() {
        return mUnreadQuestionAndAnswerMessageCount;
    }

    public int getUnreadOfficialMessageCount() {
        return mUnreadOfficialMessageCount;
    }

    public int getUnreadAtMessageCount() {
        return mUnreadAtMessageCount;
    }

    public int getUnreadTotalMessageCount() {
        return mUnreadTotalMessageCount;
    }
}

/*
 * Carries two flags. Because the constructor is private, the two factories are the only way to
 * build one, and each sets exactly one flag to true.
 */
package com.solsator.fitzero.bean.event;

public class ProfileEvent {

    public boolean mUpdateUserInfo;
    public boolean mIsSendFeed;

    public static ProfileEvent createUpdateUserInfoEvent(){
        return new ProfileEvent(true, false);
    }

    public static ProfileEvent createIsSendFeedEvent(){
        return new ProfileEvent(false, true);
    }

    private ProfileEvent(boolean isUpdateUserInfo, boolean isSendFeed){
        this.mUpdateUserInfo = isUpdateUserInfo;
        this.mIsSendFeed = isSendFeed;
    }
}

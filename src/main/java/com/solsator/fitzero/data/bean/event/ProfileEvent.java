/*
 * Asks receivers to refresh user info. The only factory sets the flag true, but the flag is public
 * and mutable.
 */
package com.solsator.fitzero.data.bean.event;

public class ProfileEvent {

    public boolean mUpdateUserInfo;

    private ProfileEvent(boolean updateUserInfo) {
        mUpdateUserInfo = updateUserInfo;
    }

    public static ProfileEvent createUpdateUserInfoEvent() {
        return new ProfileEvent(true);
    }

}

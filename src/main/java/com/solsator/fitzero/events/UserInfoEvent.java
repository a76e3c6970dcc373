package com.solsator.fitzero.events;

import com.solsator.fitzero.bean.UserResult;

/**
 * A user's profile arrived from the server.
 */
public class UserInfoEvent {

    public final UserResult user;

    public UserInfoEvent(UserResult user) {
        this.user = user;
    }
}

package com.solsator.fitzero.events;

import com.solsator.fitzero.bean.UserResult;

/**
 * A user's profile arrived: the old user page's lists show it in their heads.
 */
public class UserResultEvent {

    public final UserResult user;

    public UserResultEvent(UserResult user) {
        this.user = user;
    }
}

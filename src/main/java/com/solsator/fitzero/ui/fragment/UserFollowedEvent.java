package com.solsator.fitzero.ui.fragment;

/**
 * Posted when the signed-in user follows someone; carries that user's id.
 */
public class UserFollowedEvent {

    public final long userId;

    public UserFollowedEvent(long userId) {
        this.userId = userId;
    }
}

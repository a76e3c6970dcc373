/*
 * Carries one enable flag; createEnable and createDisable build the two possible values, which
 * cannot change afterwards.
 */
package com.solsator.fitzero.bean.event;

public class FeedLikeViewEnableEvent {
    private boolean isEnable;

    public static FeedLikeViewEnableEvent createEnable() {
        return new FeedLikeViewEnableEvent(true);
    }

    public static FeedLikeViewEnableEvent createDisable() {
        return new FeedLikeViewEnableEvent(false);
    }

    public FeedLikeViewEnableEvent(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isEnable() {
        return isEnable;
    }
}

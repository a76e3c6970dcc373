/*
 * An event that holds one enabled flag; createEnable and createDisable build the true and false
 * instances, the same as calling the constructor with that value.
 */
package com.solsator.fitzero.data.bean.event;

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
        return this.isEnable;
    }

}

package com.solsator.fitzero.data.bean.event;

/**
 * Asks the timeline to hide the recommend-follow row at the given adapter position.
 */
public class HideRecommendFollowHolderEvent {
    private final int mPosition;

    public HideRecommendFollowHolderEvent(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}

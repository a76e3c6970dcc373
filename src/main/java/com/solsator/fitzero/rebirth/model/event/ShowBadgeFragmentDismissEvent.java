/*
 * Carries the origin string given to the constructor, unchanged and unchecked; it is null if the
 * caller passes null.
 */
package com.solsator.fitzero.rebirth.model.event;

public class ShowBadgeFragmentDismissEvent {

    /**
     * 展示成就在哪里
     */
    private String mShowFromWhere;

    public ShowBadgeFragmentDismissEvent(String showFromWhere) {
        mShowFromWhere = showFromWhere;
    }

    public String getShowFromWhere() {
        return mShowFromWhere;
    }
}

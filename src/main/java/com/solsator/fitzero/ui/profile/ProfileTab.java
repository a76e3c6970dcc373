package com.solsator.fitzero.ui.profile;

/**
 * The pages of the old user page (ProfileFragment2), in pager order: the feeds, then the photos.
 */
public enum ProfileTab {
    FEED_TIME_LINE,
    PHOTOS
}

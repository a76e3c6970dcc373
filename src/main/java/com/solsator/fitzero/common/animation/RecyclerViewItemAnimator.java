package com.solsator.fitzero.common.animation;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The list's item animator: adds, moves and removals animate as usual, but a changed row is
 * rebound in place without the cross-fade, so its holder (which the download progress updates
 * directly) stays the one on screen.
 */
public class RecyclerViewItemAnimator extends DefaultItemAnimator {

    public RecyclerViewItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}

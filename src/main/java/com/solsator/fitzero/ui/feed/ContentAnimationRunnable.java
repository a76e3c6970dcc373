/*
 * Starts a given animation on a FeedShareActivity's content layout when run, so the start can be
 * handed around as a Runnable.
 */
package com.solsator.fitzero.ui.feed;

import android.view.animation.Animation;

class ContentAnimationRunnable implements Runnable {

    final FeedShareActivity activity;
    final Animation animation;

    ContentAnimationRunnable(FeedShareActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.mContentLayout.startAnimation(animation);
    }
}

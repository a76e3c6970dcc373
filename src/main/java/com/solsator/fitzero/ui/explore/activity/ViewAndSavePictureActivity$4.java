/*
 * Touch listener that calls onBackPressed when a press is released outside the picture, testing
 * each event's coordinates with the activity's isTouchOnPicture.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.MotionEvent;
import android.view.View;

class ViewAndSavePictureActivity$4 implements View.OnTouchListener {
    final ViewAndSavePictureActivity activity;

    ViewAndSavePictureActivity$4(final ViewAndSavePictureActivity viewAndSavePictureActivity) {
        this.activity = viewAndSavePictureActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean b = true;
        boolean onPicture = ViewAndSavePictureActivity.isTouchOnPicture(this.activity, event.getX(), event.getY());
        // Action 0 is ACTION_DOWN, and in that case only a press inside the picture returns false.
        if (event.getAction() == 0) {
            // Consume a press outside the picture so its release can close the screen
            if (onPicture) {
                b = false;
            }
        } else {
            // Action 1 is ACTION_UP. Every event other than a down returns false, including the up
            // that closes the screen.
            if (event.getAction() == 1 && !onPicture) {
                this.activity.onBackPressed();
            }
            b = false;
        }
        return b;
    }
}

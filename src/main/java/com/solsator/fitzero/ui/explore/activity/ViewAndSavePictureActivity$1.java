/*
 * Long-press handler that calls the activity's onPictureLongClick and returns true only when
 * mPicture is non-null; with no picture it returns false and leaves the event unconsumed.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

class ViewAndSavePictureActivity$1 implements View.OnLongClickListener {
    final ViewAndSavePictureActivity activity;

    ViewAndSavePictureActivity$1(final ViewAndSavePictureActivity viewAndSavePictureActivity) {
        this.activity = viewAndSavePictureActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean b = false;
        if (this.activity.mPicture != null) {
            this.activity.onPictureLongClick();
            b = true;
        }
        return b;
    }
}

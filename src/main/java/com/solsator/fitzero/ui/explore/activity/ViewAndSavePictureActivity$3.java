/*
 * State listener on the smooth photo view that finishes the activity when the reported state is 2
 * and ignores every other state value.
 */
package com.solsator.fitzero.ui.explore.activity;

import com.solsator.fitzero.ui.widget.photoview.SmoothPhotoView;

class ViewAndSavePictureActivity$3 implements SmoothPhotoView.OnStateChangeListener {
    final ViewAndSavePictureActivity activity;

    ViewAndSavePictureActivity$3(final ViewAndSavePictureActivity viewAndSavePictureActivity) {
        this.activity = viewAndSavePictureActivity;
    }

    @Override
    public void onStateChanged(int n) {
        if (n == 2) {
            this.activity.finish();
        }
    }
}

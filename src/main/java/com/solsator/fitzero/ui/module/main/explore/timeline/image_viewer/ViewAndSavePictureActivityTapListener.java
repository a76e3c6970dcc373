/*
 * Treats a single tap anywhere on the photo as a back press on the viewer activity, so tapping the
 * picture closes it the same way the back key does.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ViewAndSavePictureActivityTapListener implements PhotoViewAttacher.OnViewTapListener {

    final ViewAndSavePictureActivity activity;

    ViewAndSavePictureActivityTapListener(ViewAndSavePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        this.activity.onBackPressed();
    }
}

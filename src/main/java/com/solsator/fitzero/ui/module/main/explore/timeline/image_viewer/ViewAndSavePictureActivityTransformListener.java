/*
 * Reacts to the end of a SmoothPhotoView transform animation. When the closing animation ends the
 * activity finishes, and when the opening animation ends the full image at the activity's
 * mOriginalUrl starts loading.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer;

import com.solsator.fitzero.ui.widget.photoview.SmoothPhotoView;

class ViewAndSavePictureActivityTransformListener implements SmoothPhotoView.TransformListener {

    final ViewAndSavePictureActivity activity;

    ViewAndSavePictureActivityTransformListener(ViewAndSavePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransformComplete(int mode) {
        if (mode == 2) { //退出
            activity.finish();
        } else if (mode == 1) { //打开
            activity.loadOriginal(activity.mOriginalUrl);
        }
    }
}

/*
 * Stores each rectangle that the photo view helper reports in the activity's mDisplayRect,
 * replacing the previous value, so the activity holds the most recently reported display bounds.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.graphics.RectF;

import com.solsator.fitzero.ui.widget.photoview.PhotoViewHelper;

class ViewAndSavePictureActivity$2 implements PhotoViewHelper.OnDisplayRectChangedListener {
    final ViewAndSavePictureActivity activity;

    ViewAndSavePictureActivity$2(final ViewAndSavePictureActivity viewAndSavePictureActivity) {
        this.activity = viewAndSavePictureActivity;
    }

    @Override
    public void onDisplayRectChanged(RectF rectF) {
        this.activity.mDisplayRect = rectF;
    }
}

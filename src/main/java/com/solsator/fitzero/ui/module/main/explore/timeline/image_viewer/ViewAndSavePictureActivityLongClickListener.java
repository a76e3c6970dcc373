/*
 * Long-press handler for the picture viewer activity that opens its save-image bottom sheet.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.image_viewer;

import android.view.View;

class ViewAndSavePictureActivityLongClickListener implements View.OnLongClickListener {

    final ViewAndSavePictureActivity activity;

    ViewAndSavePictureActivityLongClickListener(ViewAndSavePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result = false;
        if (activity.mBitmap != null) {
            activity.showSaveImageBottomSheet();
            // Only a loaded bitmap can be saved, so the press is reported as consumed only when
            // the sheet was actually shown.
            result = true;
        }
        return result;
    }
}

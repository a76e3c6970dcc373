/*
 * Close listener for an interactive photo sticker: on close it deselects the activity's selected
 * item view if there is one, and clears the activity's current sticker reference.
 */
package com.solsator.fitzero.ui.explore.activity;

import com.solsator.fitzero.ui.widget.view.imageview.InteractPhotoSticker;

class StickerThemeSelectorActivity$2 implements InteractPhotoSticker.OnCloseListener {
    final StickerThemeSelectorActivity activity;

    StickerThemeSelectorActivity$2(final StickerThemeSelectorActivity stickerThemeSelectorActivity) {
        this.activity = stickerThemeSelectorActivity;
    }

    @Override
    public void onClose() {
        if (this.activity.mSelectedItemView != null) this.activity.mSelectedItemView.setSelected(false);
        this.activity.mCurrentSticker = null;
    }
}

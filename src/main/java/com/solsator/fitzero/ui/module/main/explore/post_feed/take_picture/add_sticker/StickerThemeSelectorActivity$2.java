package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker;

import com.solsator.fitzero.ui.widget.view.imageview.InteractPhotoSticker;

/**
 * When the placed theme sticker is closed, this clears the highlighted cell and the selected theme
 * sticker.
 */
class StickerThemeSelectorActivity$2 implements InteractPhotoSticker.OnCloseListener {
    final /* synthetic */ StickerThemeSelectorActivity this$0;

    StickerThemeSelectorActivity$2(StickerThemeSelectorActivity this$0) {
        this.this$0 = this$0;

    }

    public void onClose() {
        // mSelectedView is null when no cell was highlighted.
        if (this.this$0.mSelectedView != null) {
            this.this$0.mSelectedView.setSelected(false);
        }
        this.this$0.mSelectedThemeSticker = null;
    }
}

package com.solsator.fitzero.ui.adapter;

import android.view.View;

import com.solsator.fitzero.data.bean.model.StickerResult;

/**
 * What the sticker lists tell the photo editor.
 */
public final class StickerCallbacks {

    private StickerCallbacks() {
    }

    public interface OnStickerSelectListener {

        /**
         * A sticker was picked to be put on the photo.
         */
        void onStickerSelected(View view, StickerResult sticker);

        /**
         * A sticker (the second tab's) was added onto the photo.
         */
        void onStickerAdded(View view, StickerResult sticker);
    }
}

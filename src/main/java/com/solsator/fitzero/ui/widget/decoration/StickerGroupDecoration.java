package com.solsator.fitzero.ui.widget.decoration;

/**
 * The given space (in pixels) after each sticker of a horizontal sticker row.
 */
public class StickerGroupDecoration extends LinearSpaceDecoration {

    public StickerGroupDecoration(int spacing) {
        super(true, 0, spacing, 0);
    }
}

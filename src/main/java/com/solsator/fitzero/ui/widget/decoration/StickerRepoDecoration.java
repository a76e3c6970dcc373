package com.solsator.fitzero.ui.widget.decoration;

import android.content.Context;
import android.support.annotation.DimenRes;

/**
 * The even gaps of a sticker group's four-column grid in the sticker store.
 */
public class StickerRepoDecoration extends CommonGridItemDecoration {

    public StickerRepoDecoration(Context context, @DimenRes int spacingRes) {
        super(4, 0, context.getResources().getDimensionPixelSize(spacingRes),
                context.getResources().getDimensionPixelSize(spacingRes));
    }
}

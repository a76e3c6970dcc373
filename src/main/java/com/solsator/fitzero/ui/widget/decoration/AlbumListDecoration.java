package com.solsator.fitzero.ui.widget.decoration;

import android.content.Context;

/**
 * Item spacing of an album's feed list: cards inset by the given space (in dp) on the sides,
 * above the first card and below every card.
 */
public class AlbumListDecoration extends LinearSpaceDecoration {

    public AlbumListDecoration(Context context, int spaceDp) {
        this(Math.round(spaceDp * context.getResources().getDisplayMetrics().density));
    }

    private AlbumListDecoration(int spacePx) {
        super(false, spacePx, spacePx, spacePx);
    }
}

/*
 * Adds a fixed bottom gap under each list item. The dp value is turned into pixels once, at
 * construction, and used as every item's bottom offset.
 */
package com.solsator.fitzero.ui.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given space (in dp) below every item.
 */
public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacePx;

    public BottomSpaceDecoration(Context context, int spaceDp) {
        // Rounded to whole pixels: 8dp at density 2.75 gives 22px.
        mSpacePx = Math.round(spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mSpacePx);
    }
}

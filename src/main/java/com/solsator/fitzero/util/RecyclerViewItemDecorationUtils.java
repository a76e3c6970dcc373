/*
 * Fills outRect with spacing for a grid of spanCount columns. It splits margin between neighbours
 * so every column keeps the same total horizontal padding. With isHeader true, the outer edges and
 * every bottom also get margin; otherwise only the gaps between items do. Fields a branch doesn't
 * assign keep whatever outRect already holds.
 */
package com.solsator.fitzero.util;

import android.graphics.Rect;

public class RecyclerViewItemDecorationUtils {

    public static void calculateItemDecoration(Rect outRect,
                                               int itemPosition,
                                               int spanCount,
                                               boolean isHeader,
                                               int margin) {
        // Column index; for example, item 5 with 3 columns is column 2. A spanCount of 0 throws
        // ArithmeticException here.
        int position = itemPosition % spanCount;

        if (isHeader) {
            // For margin 12 and 3 columns, the left/right pairs are 12/4, 8/8 and 4/12, so each
            // column gets 16 and adjacent columns meet with 12.
            outRect.left = margin - position * margin / spanCount;
            outRect.right = (position + 1) * margin / spanCount;
            if (itemPosition < spanCount) {
                outRect.top = margin;
            }
            outRect.bottom = margin;
        } else {
            // For margin 12 and 3 columns, the left/right pairs are 0/8, 4/4 and 8/0, so the inner
            // gaps are 12 and the outer edges are 0.
            outRect.left = position * margin / spanCount;
            outRect.right = margin - (position + 1) * margin / spanCount;
            if (itemPosition >= spanCount) {
                outRect.top = margin;
            }
        }
    }

}

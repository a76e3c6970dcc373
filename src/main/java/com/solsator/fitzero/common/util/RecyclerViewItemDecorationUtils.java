/*
 * Sets a grid item's outRect so that spacing is shared evenly across the divide columns. With
 * hasHeader, the outer edges, every bottom and the first row's top get spacing. Without it, only
 * inner gaps and rows after the first get spacing.
 */
package com.solsator.fitzero.common.util;

import android.graphics.Rect;

/**
 * 计算 Item Decoration 的工具
 */
public class RecyclerViewItemDecorationUtils {

    public static void calculateItemDecoration(Rect outRect, int position, int divide, boolean hasHeader, int spacing) {

        // With divide 3 and spacing 30 and hasHeader, the columns get left/right of 30/10, 20/20
        // and 10/30. Without hasHeader they get 0/20, 10/10 and 20/0.
        int column = position % divide;

        if (hasHeader){
            outRect.left = spacing - column * spacing / divide;
            outRect.right = (column + 1) * spacing / divide;

            if (position < divide){
                outRect.top = spacing;
            }

            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / divide;
            outRect.right = spacing - (column + 1) * spacing / divide;

            if (position >= divide){
                outRect.top = spacing;
            }
        }
    }

}

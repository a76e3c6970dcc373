package com.solsator.fitzero.ui.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a linear list: the first item gets {@code edge} before it, every item gets
 * {@code gap} after it, and each item gets {@code side} on both sides across the list. Before
 * and after mean top and bottom in a vertical list, left and right in a horizontal one.
 * The list decorations of the feed, read, plan and album screens are made of it.
 */
public class LinearSpaceDecoration extends RecyclerView.ItemDecoration {

    private final boolean mHorizontal;
    private final int mEdge;
    private final int mGap;
    private final int mSide;

    public LinearSpaceDecoration(boolean horizontal, int edge, int gap, int side) {
        mHorizontal = horizontal;
        mEdge = edge;
        mGap = gap;
        mSide = side;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int before = position == 0 ? mEdge : 0;
        if (mHorizontal) {
            outRect.set(before, mSide, mGap, mSide);
        } else {
            outRect.set(mSide, before, mSide, mGap);
        }
    }
}

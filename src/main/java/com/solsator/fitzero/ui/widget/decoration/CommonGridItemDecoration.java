package com.solsator.fitzero.ui.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps in a grid of spanCount columns: verticalSpacing between rows and horizontalSpacing
 * between columns, none on the outer edges (a list gives the first row room with its own top
 * padding). The first headerCount items are full-width headers and get no offsets.
 */
public class CommonGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mHeaderCount;
    private final int mVerticalSpacing;
    private final int mHorizontalSpacing;

    public CommonGridItemDecoration(int spanCount, int headerCount, int verticalSpacing, int horizontalSpacing) {
        mSpanCount = spanCount;
        mHeaderCount = headerCount;
        mVerticalSpacing = verticalSpacing;
        mHorizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - mHeaderCount;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % mSpanCount;
        // Each column gives up the same width: with spacing 30 and 3 columns the insets are 0/20,
        // 10/10 and 20/0, so every gap between columns is 30.
        outRect.left = column * mHorizontalSpacing / mSpanCount;
        outRect.right = mHorizontalSpacing - (column + 1) * mHorizontalSpacing / mSpanCount;
        outRect.top = position >= mSpanCount ? mVerticalSpacing : 0;
        outRect.bottom = 0;
    }
}

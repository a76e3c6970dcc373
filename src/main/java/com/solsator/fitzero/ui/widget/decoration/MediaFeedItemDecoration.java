/*
 * Spaces items laid out three per row. An item's layout position mod 3 picks its column. Outer
 * edges get 3dp and facing neighbours get 1dp + 2dp or 2dp + 1dp, so every gutter is 3dp wide.
 * Every item also gets 3dp above it and nothing below.
 */
package com.solsator.fitzero.ui.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.common.util.DisplayUtils;

public class MediaFeedItemDecoration extends RecyclerView.ItemDecoration {

    private final int mPadding1Dp;
    private final int mPadding2Dp;
    private final int mPadding3Dp;

    public MediaFeedItemDecoration(Context context) {
        mPadding1Dp = DisplayUtils.dp2px(context, 1);
        mPadding2Dp = mPadding1Dp * 2;
        mPadding3Dp = mPadding1Dp * 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // This assumes each row holds exactly three items. A different span count would shift
        // which column each item is treated as.
        int location = (parent.getLayoutManager().getPosition(view)) % 3;
        if (location == 0) {
            outRect.set(mPadding3Dp, mPadding3Dp, mPadding1Dp, 0);
        } else if (location == 1) {
            outRect.set(mPadding2Dp, mPadding3Dp, mPadding2Dp, 0);
        } else {
            outRect.set(mPadding1Dp, mPadding3Dp, mPadding3Dp, 0);
        }

    }

}

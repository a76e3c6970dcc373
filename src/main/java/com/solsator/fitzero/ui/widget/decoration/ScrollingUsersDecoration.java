/*
 * Puts the same caller-supplied pixel gap on the left and right of every item, so neighbours end
 * up two gaps apart. No vertical space is added.
 */
package com.solsator.fitzero.ui.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ScrollingUsersDecoration extends RecyclerView.ItemDecoration {
    private final int mEightDp;

    public ScrollingUsersDecoration(int eightDp) {
        mEightDp = eightDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mEightDp, 0, mEightDp, 0);
    }
}

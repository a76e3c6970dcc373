package com.solsator.fitzero.ui.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * Snaps a horizontal list so that, after a fling or drag, an item's start edge (Gravity.START) or
 * end edge (Gravity.END) lines up with the list's padding edge. Other gravities snap to the centre
 * as LinearSnapHelper does.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    private final int mGravity;
    private OrientationHelper mHelper;

    public GravitySnapHelper(int gravity) {
        mGravity = gravity;
    }

    private boolean snapsToEdge() {
        return mGravity == Gravity.START || mGravity == Gravity.END;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (mHelper == null || mHelper.getLayoutManager() != layoutManager) {
            mHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHelper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (!snapsToEdge() || !layoutManager.canScrollHorizontally()) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = helper(layoutManager);
        int distance = mGravity == Gravity.START
                ? helper.getDecoratedStart(targetView) - helper.getStartAfterPadding()
                : helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        return new int[]{distance, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!snapsToEdge() || !(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = helper(layoutManager);
        boolean start = mGravity == Gravity.START;
        int position = start ? lm.findFirstVisibleItemPosition() : lm.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        // At the end of the list there is nothing further to snap to.
        if (start ? lm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1
                : lm.findFirstCompletelyVisibleItemPosition() == 0) {
            return null;
        }
        View child = lm.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        // The edge item snaps when at least half of it shows, else its neighbour does.
        int visible = start ? helper.getDecoratedEnd(child) : helper.getTotalSpace() - helper.getDecoratedStart(child);
        if (visible >= helper.getDecoratedMeasurement(child) / 2 && visible > 0) {
            return child;
        }
        return lm.findViewByPosition(start ? position + 1 : position - 1);
    }
}

/*
 * getItemOffsets reserves room after each item except the last, and onDraw paints a bar of the set
 * colour into that room. Both use the same position test, so gaps and drawn bars always match. The
 * orientation decides whether the gap sits below an item or to its right.
 */
package com.solsator.fitzero.ui.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.R;

/**
 * A line of the given colour and thickness (in pixels) after every item of a list: below each
 * row of a VERTICAL list, right of each column of a HORIZONTAL one. The last item gets none.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerSize;
    private final Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        // Uses the line colour resource and a thickness of one pixel.
        this(context, orientation, R.color.line, 1);
    }

    public DividerItemDecoration(Context context, int orientation, @ColorRes int colorRes, int dividerSize) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views that are being removed or aren't yet bound. Comparing with
        // getItemCount() - 1 leaves the final item without a gap: with 5 items, positions 0 to 3
        // get one. With zero or one item, none does.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips the same views that getItemOffsets gave no room, so no bar is painted over the
            // last item.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The bar starts past the child's bottom margin, so it fills the reserved gap. It
                // spans the list's inner width between its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerSize, mPaint);
            } else {
                // For horizontal lists the bar starts past the right margin. It spans the inner
                // height between the top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served: the item-click
// listener that is added with RecyclerView.addOnItemTouchListener, under the minified name the read
// screens (ui/read) use. A tap on a data row calls e(adapter, row view, data position).
package com.chad.library.a.a.d;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class c_2 implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    public abstract void e(com.chad.library.a.a.c_2 adapter, View view, int position);

    /** The view the tap went to within the tapped row; null if it counts as no click. */
    View clickedView(RecyclerView rv, BaseViewHolder holder, MotionEvent e) {
        return holder.itemView;
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, MotionEvent e) {
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent tap) {
                    onTap(rv, tap);
                    return false;
                }
            });
        }
        mGestureDetector.onTouchEvent(e);
        // Only watches: the rows still get every touch.
        return false;
    }

    private void onTap(RecyclerView rv, MotionEvent e) {
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(rv.getAdapter() instanceof com.chad.library.a.a.c_2)) {
            return;
        }
        com.chad.library.a.a.c_2 adapter = (com.chad.library.a.a.c_2) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (!(holder instanceof BaseViewHolder) || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        View clicked = clickedView(rv, (BaseViewHolder) holder, e);
        if (clicked != null) {
            e(adapter, clicked, position);
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served: SimpleClickListener,
// the base of the click listeners that are added with RecyclerView.addOnItemTouchListener
// (OnItemClickListener, OnItemChildClickListener). A tap on a data row calls
// onClick(adapter, clicked view, data position).
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mGestureDetector;

    /** Handed the tap that clickedView found, with the row's data position. */
    abstract void onClick(BaseQuickAdapter adapter, View view, int position);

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
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (!(holder instanceof BaseViewHolder) || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        View clicked = clickedView(rv, (BaseViewHolder) holder, e);
        if (clicked != null) {
            onClick(adapter, clicked, position);
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

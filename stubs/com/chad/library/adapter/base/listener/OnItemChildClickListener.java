// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served: OnItemChildClickListener,
// the item-child-click listener that is added with RecyclerView.addOnItemTouchListener. A tap on a
// child view that the row registered with addOnClickListener calls
// onSimpleItemChildClick(adapter, child view, data position).
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    @Override
    View clickedView(RecyclerView rv, BaseViewHolder holder, MotionEvent e) {
        Rect bounds = new Rect();
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child != null && child.isShown()) {
                bounds.set(0, 0, child.getWidth(), child.getHeight());
                rv.offsetDescendantRectToMyCoords(child, bounds);
                if (bounds.contains((int) e.getX(), (int) e.getY())) {
                    return child;
                }
            }
        }
        return null;
    }
}

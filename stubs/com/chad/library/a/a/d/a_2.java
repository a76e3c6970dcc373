// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served: the item-child-click
// listener that is added with RecyclerView.addOnItemTouchListener, under the minified name the read
// screens (ui/read) use. A tap on a child view that the row registered with addOnClickListener calls
// e(adapter, child view, data position).
package com.chad.library.a.a.d;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class a_2 extends c_2 {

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

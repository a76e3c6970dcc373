// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served: OnItemClickListener,
// the item-click listener that is added with RecyclerView.addOnItemTouchListener. A tap on a data row
// calls onSimpleItemClick(adapter, row view, data position).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }
}

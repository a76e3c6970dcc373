/*
 * Extends RecyclerView so that a separate empty view is swapped with the list whenever the
 * adapter's item count reaches or leaves zero. setAdapter moves one shared data observer from the
 * old adapter to the new one. The observer, setAdapter and setEmptyView all end in
 * updateEmptyState, so calling setEmptyView before or after setAdapter gives the same result.
 */
package com.solsator.fitzero.ui.widget.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 当没有任何数据时显示空页面的 RecyclerView.
 */
public class EmptyRecyclerView extends RecyclerView {

    private View emptyView;
    /**
     * One observer instance is shared across adapters. Only whole-data changes, inserts and
     * removals are overridden, since these are the callbacks here that can change the item count.
     */
    private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        // Unregistering first stops a replaced adapter from still toggling visibility through the
        // shared observer.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Does nothing until both an empty view and an adapter are set. After that, the list and
        // the empty view are always opposite: one VISIBLE, the other GONE, with the empty view
        // shown only when getItemCount() is 0.
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }
}

/*
 * Base list fragment that sets up a RecyclerView with a layout manager, an adapter and an optional
 * item decoration, then asks the subclass to load data. onViewCreated finds an optional EmptyView,
 * configures the list and calls loadData, in that order. A scroll listener forwards scroll events
 * to overridable hooks, and when scrolling settles near the end of the list it calls onLoadMore
 * with the current item count. Subclasses supply createAdapter and loadData and may override the
 * layout manager, decoration, threshold and empty-view id.
 */
package com.solsator.fitzero.ui.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.widget.EmptyView;

public abstract class RecyclerViewFragment extends BaseFragment {

    /**
     * load more 距离数据尾的距离
     */
    private static final int DEFAULT_LOAD_MORE_THRESHOLD = 4;

    @Bind(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    protected EmptyView emptyView;
    private RecyclerView.Adapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recyclerview;
    }

    protected int getEmptyViewId() {
        return R.id.empty_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty view is optional: if the layout lacks the id from getEmptyViewId, emptyView
        // stays null and the show, hide and text helpers do nothing.
        emptyView = (EmptyView) view.findViewById(getEmptyViewId());
        if (emptyView != null) {
            onEmptyViewReady(emptyView);
        }

        // The list is configured after the empty view is found, so both are ready before loadData,
        // which may already show or hide the empty view.
        setupRecyclerView(mRecyclerView);

        loadData();
    }

    protected void onEmptyViewReady(EmptyView emptyView) {
    }

    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = this.createAdapter();
        // Routed through bindAdapter so that the stored field and the RecyclerView both receive
        // the same adapter.
        bindAdapter(adapter);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                onRecyclerScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onRecyclerScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollSettled(RecyclerView recyclerView, int lastItem, boolean allowLoadMore) {
                // The settle hook runs on every settle, before and independent of the load-more
                // check.
                RecyclerViewFragment.this.onScrollStateSettled(recyclerView, lastItem);

                int itemCount = recyclerView.getLayoutManager().getItemCount();
                if (allowLoadMore) {
                    // A last item at position 0 or an empty list never triggers loading.
                    if (lastItem > 0 && itemCount > 0) {
                        // With 20 items and the default threshold of 4, loading starts once
                        // lastItem is 16 or more; lastItem 15 does not trigger it.
                        if (lastItem >= itemCount - getLoadMoreThreshold()) {
                            RecyclerViewFragment.this.onLoadMore(itemCount);
                        }
                    }
                }
            }
        });
    }

    /**
     * @return lastVisibleItemPosition + threshold >= totalItemCount, will call onLoadMore();
     */
    protected int getLoadMoreThreshold() {
        return DEFAULT_LOAD_MORE_THRESHOLD;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected void bindAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Needs mRecyclerView to be bound, so it cannot be used before onViewCreated.
        mRecyclerView.setAdapter(adapter);
    }

    protected abstract void loadData();

    protected void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyView() {
        // Visibility is only changed when the view is not already GONE.
        if (emptyView != null && emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    protected void setEmptyText(int id) {
        if (emptyView != null) {
            emptyView.setEmptyText(id);
        }
    }

    /**
     * Called by the scroll listener with the last visible item position.
     *
     * @param recyclerView The recyclerView.
     * @param lastItem     Last visible item position.
     */
    protected void onScrollStateSettled(RecyclerView recyclerView, int lastItem) {
    }

    protected void onLoadMore(int itemCount) {
    }

    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}

/*
 * Adds a typed feed adapter to the swipe-refresh list fragment. The subclass builds a
 * BaseFeedAdapter, which becomes the list adapter and receives this fragment as its load-more
 * listener. Refreshed data replaces the adapter contents, stops the refresh spinner and toggles
 * the empty view, while appended pages are added after the existing items. Load-more requests are
 * turned into data positions by subtracting the header rows.
 */
package com.solsator.fitzero.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.adapter.LoadMoreListener;

import java.util.List;

public abstract class SwipeBaseAdapterRecyclerViewFragment<M>
        extends SwipeRefreshRecyclerViewFragment
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener<M> {

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createItemAdapter();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getItemAdapter();
    }

    protected abstract BaseFeedAdapter<M, BaseViewHolder> createItemAdapter();

    @SuppressWarnings("unchecked")
    public BaseFeedAdapter<M, BaseViewHolder> getItemAdapter() {
        // The cast holds because createAdapter returns the result of createItemAdapter, which the
        // parent stores through bindAdapter.
        return (BaseFeedAdapter<M, BaseViewHolder>) super.getAdapter();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Runs after super so that the adapter already exists.
        getItemAdapter().setLoadMoreListener(this);
    }

    protected void onDataRefreshed(List<M> data) {
        setRefreshing(false);
        updateEmptyState(data);
        if (getItemAdapter() != null) {
            getItemAdapter().setData(data);
        }
    }

    protected void appendData(List<M> newData) {
        getItemAdapter().addData(newData);
    }

    protected void updateEmptyState(List<M> data) {
        // A null list and an empty list both show the empty view.
        if (data != null && !data.isEmpty()) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
    }

    @Override
    protected void onLoadMore(int itemCount) {
        // Header rows count as items, so with 2 headers and 22 items the hook receives 20.
        onLoadMoreItems(itemCount - getHeaderCount());
    }

    /**
     * 预留的钩子方法, 当 Recycler.View 滚动触底自动执行, 可以用来实现对应的 OnLoadMore 操作
     *
     * @param position 当前数据位置
     */
    protected void onLoadMoreItems(int position) {

    }

    protected final int getHeaderCount() {
        return getItemAdapter().getHeaderViewCount();
    }
}

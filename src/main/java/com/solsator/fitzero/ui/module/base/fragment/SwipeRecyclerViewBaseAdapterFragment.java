/*
 * Base fragment that combines a pull-to-refresh layout, an optional empty view and a paged
 * RecyclerView backed by a BaseQuickAdapter subclass. onViewCreated sets up the refresh layout,
 * the empty view and the recycler in that order, then calls super and finally initData, so the
 * adapter exists before any loading starts. The first page is passed to setNewData. Each load-more
 * request advances a page counter and calls onLoadMore with an offset, and that page's results go
 * to addData. Configuration setters store their value and apply it to the adapter or layout only
 * if it already exists, so they can be called before or after the view is created.
 */
package com.solsator.fitzero.ui.module.base.fragment;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.widget.CustomLoadMoreView;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.util.List;

public abstract class SwipeRecyclerViewBaseAdapterFragment<M> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private static final int DEF_LOAD_MORE_SIZE = 2;
    private static final int DEF_LIMIT = 20;

    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    /**
     * Null until initRecyclerView assigns it, which is why most helpers check getAdapter() before
     * using it.
     */
    private RecyclerViewBaseAdapter<M, BaseViewHolder> mAdapter;

    /**
     * Remembered so that a setLoadMoreEnable call made before the view exists is applied in
     * initRecyclerView.
     */
    private boolean mEnableLoadMore = true;

    private int mPreLoadMoreNumber = DEF_LOAD_MORE_SIZE;
    /**
     * Read only in initAdapter, so setAutoBindItemClickListener takes effect only if called before
     * onViewCreated.
     */
    private boolean mAutoBindItemClickListener = true;
    /**
     * Page size, used both as the full-page threshold in setNewData and as the offset multiplier
     * in onLoadMoreRequested.
     */
    private int mLimitSizePerPage = DEF_LIMIT;
    /**
     * When false, loadMoreEnd always hides the end footer whatever the caller asks.
     */
    private boolean mShowLoadMoreEndEnable = true;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean mRefreshEnable = true;
    protected EmptyView mEmptyView;
    /**
     * Number of extra pages requested beyond the first; it is reset to 0 whenever the adapter
     * notifies its data listener.
     */
    private int mCurrentPage;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_swipe_recycler;
    }

    protected int getEmptyViewId() {
        return R.id.empty_view;
    }

    /**
     * Returns null when the layout has no swipe_root view; every user of mSwipeRefreshLayout
     * tolerates null.
     */
    protected SwipeRefreshLayout getRefreshLayout(View fragmentView){
        return (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_root);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mSwipeRefreshLayout = getRefreshLayout(view);
        // Passing a null layout is allowed; initSwipeRefreshLayout then does nothing.
        initSwipeRefreshLayout(mSwipeRefreshLayout);
        mEmptyView = (EmptyView) view.findViewById(getEmptyViewId());
        if (mEmptyView != null) {
            initEmptyView(mEmptyView);
        }
        initRecyclerView(mRecyclerView);
        super.onViewCreated(view, savedInstanceState);
        // Runs last so that subclasses can load data into a fully built list.
        initData();
    }

    protected void initSwipeRefreshLayout(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            // Re-applies the stored flag so that a setRefreshEnable call made before the view
            // existed takes effect now.
            setRefreshEnable(mRefreshEnable);
            refreshLayout.setOnRefreshListener(this);
        }
    }

    protected void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(enable);
        }
    }

    protected void initEmptyView(EmptyView emptyView) {

    }

    protected void initRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // mAdapter must be assigned before the load-more and preload setters below, because they
        // reach the adapter through getAdapter().
        mAdapter = createAdapter();
        initAdapter(mAdapter);
        recyclerView.setAdapter(mAdapter);
        RecyclerView.ItemDecoration createItemDecoration = createItemDecoration();
        if (createItemDecoration != null) {
            recyclerView.addItemDecoration(createItemDecoration);
        }
        // Forwards scroll events to the overridable onScrollStateChanged and onScrolled hooks, so
        // subclasses need not register their own listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                SwipeRecyclerViewBaseAdapterFragment.this.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                SwipeRecyclerViewBaseAdapterFragment.this.onScrolled(recyclerView, dx, dy);
            }
        });
        setLoadMoreEnable(mEnableLoadMore);
        setPreLoadNumber(mPreLoadMoreNumber);
        getAdapter().setLoadMoreView(new CustomLoadMoreView());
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

    protected abstract RecyclerViewBaseAdapter<M, BaseViewHolder> createAdapter();

    public RecyclerViewBaseAdapter<M, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    protected void initAdapter(RecyclerViewBaseAdapter<M, BaseViewHolder> adapter) {
        // Item clicks are routed to this fragment only when auto-binding is on; otherwise the
        // subclass must attach its own listener.
        if (mAutoBindItemClickListener && adapter != null) {
            adapter.setOnItemClickListener(this);
        }
        if (adapter != null) {
            // Each data-listener notification restarts paging, so the next load-more request asks
            // for offset limit * 1 again.
            adapter.addDataListener(() -> mCurrentPage = 0);
        }

    }

    protected void setLoadMoreEnable(boolean enable) {
        mEnableLoadMore = enable;
        if (getAdapter() != null) {
            // Passing null as the listener turns off load-more requests for this RecyclerView.
            getAdapter().setOnLoadMoreListener(enable ? this : null, getRecyclerView());
        }
    }

    protected void setPreLoadNumber(int preLoadNumber) {
        this.mPreLoadMoreNumber = preLoadNumber;
        if (getAdapter() != null) {
            getAdapter().setPreLoadNumber(mPreLoadMoreNumber);
        }
    }

    protected void loadMoreEnd(boolean gone) {
        if (getAdapter() != null) {
            // gone true hides the "no more" footer. With mShowLoadMoreEndEnable false the footer
            // is hidden even when gone is false.
            getAdapter().loadMoreEnd(gone || !mShowLoadMoreEndEnable);
        }
    }

    protected void loadMoreComplete() {
        if (getAdapter() != null) {
            getAdapter().loadMoreComplete();
        }
    }

    protected void loadMoreFail() {
        if (getAdapter() != null) {
            getAdapter().loadMoreFail();
        }
    }

    /**
     * Replaces the whole list with a first page: it stops the refresh spinner, toggles the empty
     * view, sets the data and clears the load-more state.
     */
    protected  void setNewData(List<M> data){
        setRefreshing(false);
        checkData(data);
        if (getAdapter() != null) {
            getAdapter().setNewData(data);
            loadMoreComplete();
            // A short page means the end of the data. With limit 20, 20 items keep load-more
            // active, but 12 items or null do not.
            boolean hasMore = data != null && data.size() >= getLimitSizePerPage();
            if (!hasMore && getRecyclerView() != null){
                // Posted so that the check runs after the new items are laid out. If they all fit
                // on screen with no downward scroll left, load-more is ended and its footer
                // hidden. A scrollable short list keeps load-more, and addData ends it when an
                // empty page arrives.
                getRecyclerView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getRecyclerView() != null) {
                            boolean canScrollingDown = getRecyclerView().canScrollVertically(1);
                            if (!canScrollingDown){ // 列表无法继续向下滚动时直接结束加载更多
                                loadMoreEnd(true);
                            }
                        }
                    }
                });
            }
        }
    }

    protected boolean isRefreshing() {
        return mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing();
    }

    protected void setRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            // Posted to the layout's message queue, and the field is checked again when the
            // runnable runs.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null) { // double check
                        mSwipeRefreshLayout.setRefreshing(refreshing);
                    }
                }
            });
        }
    }

    /**
     * Appends a further page. Unlike setNewData, the end is reached only when the page is null or
     * empty (see hasMore), not when it is shorter than the limit.
     */
    protected void addData(List<M> data){
        if (data != null) {
            getAdapter().addData(data);
        }
        loadMoreComplete();
        boolean hasMore = hasMore(data);
        if (!hasMore) {
            // gone is false here, so the end footer stays visible unless mShowLoadMoreEndEnable is
            // false.
            loadMoreEnd(false);
        }
    }

    /**
     * Overridable end-of-data test used only by addData.
     */
    protected boolean hasMore(List<M> data) {
        return data != null && !data.isEmpty();
    }

    protected void checkData(List<M> data) {
        // Null and empty lists both show the empty view, if the layout has one.
        if (data == null || data.isEmpty()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    protected void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyView(){
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    protected void setEmptyText(int resId) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyText(resId);
        }
    }

    protected void setEmptyText(String text) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyText(text);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // The counter is incremented before the offset is computed. With limit 20 the first
        // request asks for offset 20, the second for 40, and so on until a data-listener reset.
        mCurrentPage++;
        onLoadMore(mCurrentPage * getLimitSizePerPage());
    }

    /**
     * Does nothing by default; subclasses fetch from offset and report back through addData or
     * loadMoreFail.
     */
    protected void onLoadMore(int offset) {
    }

    protected abstract void initData();

    public final int getHeaderCount() {
        return getAdapter().getHeaderLayoutCount();
    }

    protected M getItem(int position) {
        return getAdapter().getItem(position);
    }

    @Override
    @CallSuper
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Forwards the adapter position unchanged to getItem and passes the item to the typed
        // hook. @CallSuper keeps this forwarding in overrides.
        onItemClick(view, position, getItem(position));
    }

    protected void onItemClick(View view, int position, M item) {
    }

    public void setAutoBindItemClickListener(boolean autoBindItemClickListener) {
        this.mAutoBindItemClickListener = autoBindItemClickListener;
    }

    protected final int getLimitSizePerPage(){
        return mLimitSizePerPage;
    }

    public void setLimitSizePerPage(int limitSizePerPage) {
        this.mLimitSizePerPage = limitSizePerPage;
    }

    public void setShowLoadMoreEndEnable(boolean enable){
        this.mShowLoadMoreEndEnable = enable;
    }

    protected void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onDestroyView() {
        RecyclerView recyclerView = getRecyclerView();
        if(recyclerView != null) {
            // Detaching the adapter and scroll listeners before super releases the RecyclerView's
            // references to them and to this fragment's anonymous listener.
            recyclerView.setAdapter(null);
            recyclerView.clearOnScrollListeners();
        }
        super.onDestroyView();
    }
}

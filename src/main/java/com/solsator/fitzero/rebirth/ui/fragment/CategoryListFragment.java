/*
 * Base screen for a pull-to-refresh list of categories whose data and loading live in an adapter
 * that a subclass supplies. onViewCreated wires that adapter into the RecyclerView, registers this
 * fragment as its data listener and makes a swipe call adapter.refresh(). The adapter reports back
 * through the listener methods: a refresh start turns the spinner on, and a refresh or first-load
 * completion turns it off and recomputes the empty view. The load-more callbacks are left empty.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.solsator.ease.data.ListDataSource;
import com.solsator.fitzero.R;
import com.solsator.fitzero.models.CategoryV3;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.adapter.CategoryAdapter;
import com.solsator.fitzero.rebirth.ui.view.EmptyView;
import com.solsator.fitzero.util.NetworkUtils;

import java.util.List;

public abstract class CategoryListFragment extends BaseFragment implements ListDataSource.ListDataListener<CategoryV3.DataEntity> {

    @Bind(R.id.recycler_view_latest_category)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.empty_view_latest_category)
    EmptyView mEmptyView;

    private CategoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lastest_category;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs on every view creation, so a recreated view gets a fresh adapter in place of the
        // old one.
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.addListDataListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.refresh();
            }
        });
    }

    /**
     * Called from onViewCreated, which follows onCreate, so subclasses can use state they read
     * from their arguments there.
     */
    public abstract CategoryAdapter createAdapter();

    @Override
    public void onRefreshStart() {
        refresh();
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreComplete(Throwable throwable, List<CategoryV3.DataEntity> categoriesV3) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onRefreshComplete(Throwable throwable, List<CategoryV3.DataEntity> categoriesV3) {
        refreshEmptyState(categoriesV3);
    }

    @Override
    public void onLoadComplete(Throwable throwable, List<CategoryV3.DataEntity> categoriesV3) {
        refreshEmptyState(categoriesV3);
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment so the adapter's later results no longer reach a fragment whose
        // views are gone.
        adapter.removeListDataListener(this);

    }

    /**
     * The empty view follows the adapter's whole list, not the batch just delivered, while the
     * error text and toast depend only on whether that batch is null or empty and on network
     * state; the throwable is not read. Example: a refresh that returns no items while the network
     * is up shows the default error text and its toast.
     */
    private void refreshEmptyState(List<CategoryV3.DataEntity> data) {
        showRefreshing(false);
        final List<CategoryV3.DataEntity> items = adapter.getDataSource().getList();
        if (mEmptyView != null) {
            if (items == null || items.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }

        if (data == null || data.isEmpty()) {
            if (NetworkUtils.isNetworkConnected()) {
                mEmptyView.setEmptyText(R.string.net_status_error_default);
                ToastUtils.show(R.string.net_status_error_default);
            } else {
                mEmptyView.setEmptyText(R.string.net_status_error_no_connection);
                ToastUtils.show(R.string.net_status_error_no_connection);
            }
        }
    }

    /**
     * Posts at most one spinner start: nothing is posted while already refreshing, and the post
     * defers the call to the layout's message queue; showRefreshing then null-checks the layout in
     * case it was unbound meanwhile.
     */
    public void refresh() {
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    showRefreshing(true);
                }
            });
        }
    }

    private void showRefreshing(boolean showRefreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(showRefreshing);
        }
    }
}

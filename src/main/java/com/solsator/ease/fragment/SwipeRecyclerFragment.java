package com.solsator.ease.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.ease.R;
import com.solsator.ease.adapter.ListDataAdapter;
import com.solsator.ease.event.ItemEventSource;
import com.solsator.ease.view.LoadFooter;
import com.solsator.ease.view.SimpleLoadFooter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * Template base class for {@link ListDataAdapter} integrate with {@link RecyclerView} and
 * {@link SwipeRefreshLayout}.
 *
 * You should provide extra functions like item layout and event callback.
 */
public abstract class SwipeRecyclerFragment<M> extends RecyclerFragment<M>
        implements SwipeRefreshLayout.OnRefreshListener,
        ListDataAdapter.OnDataLoadListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private FooterHolder footerHolder;

    /**
     * The footer is built once per fragment instance and outlives any single view, while each new
     * view gets its own layout manager. The data load listener is bound here so that the first load reports back to this
     * fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        getAdapter().setOnDataLoadListener((ListDataAdapter.OnDataLoadListener) this);
        footerHolder = new FooterHolder(getActivity(), new SimpleLoadFooter(getActivity()));
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_swipe_recycler, null);
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_root);
        swipeRefreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        // This class does not implement OnItemEventListener itself. Subclasses must implement it,
        // or this cast throws ClassCastException when the view is created.
        getAdapter().setOnItemEventListener((ItemEventSource.OnItemEventListener) this);

        return root;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Replaces the footer holder and redraws the list so that the new footer state can be shown.
     */
    public void setLoadFooter(LoadFooter loadFooter) {
        footerHolder = new FooterHolder(getActivity(), loadFooter);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Rebinds the listener before the refresh result arrives. Without this, the refresh result
     * would never reach onRefreshFinished.
     */
    @Override
    public void onRefresh() {
        getAdapter().refresh();
        getAdapter().setOnDataLoadListener((ListDataAdapter.OnDataLoadListener) this);
    }

    /**
     * Keeps this fragment bound as the load listener after every load.
     */
    @Override
    public void onLoadFinished(Throwable throwable, List<M> dataList) {
        getAdapter().setOnDataLoadListener((ListDataAdapter.OnDataLoadListener) this);
    }

    @Override
    public void onNoMoreData() {
        footerHolder.showEnd();
    }

    /**
     * On success the footer goes back to its loading state, ready for the next page. On failure it
     * shows an error, and a click on it retries through loadMore.
     */
    @Override
    public void onLoadMoreFinished(Throwable throwable, List<M> dataList) {
        if (throwable == null) {
            footerHolder.showLoading();
        } else {
            footerHolder.showError();
        }
    }

    /**
     * Stops the spinner whether the refresh succeeded or failed.
     */
    @Override
    public void onRefreshFinished(Throwable throwable, List<M> dataList) {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The footer switches to loading after the first load. The listener then stays bound for
     * later loads.
     */
    @Override
    public void onInitLoadFinished() {
        footerHolder.showLoading();
        // keep bound after initLoad finished.
        getAdapter().setOnDataLoadListener((ListDataAdapter.OnDataLoadListener) this);
    }

    /**
     * Always exactly one footer row.
     */
    @Override
    public int getFooterCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int itemType) {
        return null;
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer keeps the state set by the load callbacks.
    }


    /**
     * The whole footer view is clickable. Any click asks the adapter to load more, for example to
     * retry after an error.
     */
    private class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LoadFooter footerView;

        public FooterHolder(Context context, LoadFooter footerView) {
            super(footerView.getView());
            footerView.getView().setOnClickListener(this);
            this.footerView = footerView;
        }

        public void showLoading() {
            footerView.showLoading();
        }

        public void showError() {
            footerView.showError();
        }

        public void showEnd() {
            footerView.showEnd();
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            getAdapter().loadMore();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}

// Stand-in for the rubickcc streaming list library (com.rubickcc.streaming), which no registry serves:
// SwipeRecyclerFragment, a pull-to-refresh list of a stream. It shows the subclass's FeedStream (or
// StreamLoader) through a StreamAdapter, loads the first page when the list is first shown, the
// first page again on a pull, and the next page when the list is scrolled to its end.
package com.rubickcc.streaming.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rubickcc.streaming.adapter.StreamAdapter;
import com.rubickcc.streaming.loader.StreamLoader;
import com.rubickcc.streaming.model.StreamItem;
import com.rubickcc.streaming.stream.FeedStream;

import java.util.List;

public abstract class SwipeRecyclerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /** The fragment's view: the refresh layout, and whatever a subclass lays over it. */
    protected FrameLayout rootLayout;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private FeedStream mStream;
    private StreamAdapter mAdapter;
    private boolean mLoadMoreEnabled = true;

    /** The stream to show; by default the subclass's loader. */
    protected FeedStream createFeedStream() {
        return createLoader();
    }

    protected StreamLoader createLoader() {
        return null;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new FrameLayout(inflater.getContext());
        mRefreshLayout = new SwipeRefreshLayout(inflater.getContext());
        mRecyclerView = new RecyclerView(inflater.getContext());
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.addView(mRefreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(createLayoutManager());
        // The stream outlives the view, so rows already loaded come back with it.
        if (mStream == null) {
            mStream = createFeedStream();
        }
        mAdapter = new StreamAdapter(mStream, getClass().getSimpleName());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && mLoadMoreEnabled && !recyclerView.canScrollVertically(1)) {
                    request(FeedStream.LoadType.LOADMORE);
                }
            }
        });
        if (mStream.getItemCount() == 0) {
            mRefreshLayout.setRefreshing(true);
            request(FeedStream.LoadType.INIT);
        }
    }

    @Override
    public void onDestroyView() {
        mRecyclerView.setAdapter(null);
        mAdapter = null;
        super.onDestroyView();
    }

    /** Loads the first page again, replacing the rows. */
    @Override
    public void onRefresh() {
        if (mStream != null) {
            request(FeedStream.LoadType.REFRESH);
        }
    }

    private void request(final FeedStream.LoadType type) {
        final int before = mStream.getItemCount();
        mStream.request(type, new FeedStream.Callback() {
            @Override
            public void onResult(Throwable error, List<? extends StreamItem> data) {
                if (mAdapter == null) {
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                if (type == FeedStream.LoadType.LOADMORE) {
                    mAdapter.notifyItemRangeInserted(before, mStream.getItemCount() - before);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshLayout.setEnabled(enabled);
    }

    public void enableLoadMore() {
        mLoadMoreEnabled = true;
    }

    public void disableLoadMore() {
        mLoadMoreEnabled = false;
    }
}

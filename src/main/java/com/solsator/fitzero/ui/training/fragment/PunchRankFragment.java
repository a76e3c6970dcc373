/*
 * Shows a punch ranking list for one range value, with pull-to-refresh. The PunchRankAdapter does
 * the loading, and this fragment listens to the adapter's ListDataListener callbacks to show or
 * hide the refresh spinner. A pull gesture asks the adapter to refresh. Views are bound by hand in
 * onCreateView and unbound in onDestroyView, which also removes the listener.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.solsator.ease.data.ListDataSource;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.fragment.BaseFragment;
import com.solsator.fitzero.ui.training.adapter.PunchRankAdapter;

import java.util.List;

/**
 * 打卡排行榜
 */
public class PunchRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ListDataSource.ListDataListener {

    private static final String EXTRA_RANGE = "extra_range";

    public static PunchRankFragment newInstance(int range) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_RANGE, range);
        PunchRankFragment fragment = new PunchRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.rank_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.rank_list_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindDimen(R.dimen.punch_rank_bottom_space)
    int mBottomSpace;

    /**
     * 7 applies only when there are no arguments. If arguments exist but lack EXTRA_RANGE, getInt
     * returns 0.
     */
    private int range = 7;

    private PunchRankAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            range = getArguments().getInt(EXTRA_RANGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from the XML are not applied;
        // ButterKnife binding happens here because this fragment inflates its own view.
        View view = inflater.inflate(R.layout.fragment_punch_rank_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every row, the last one included, gets mBottomSpace below it. For example, 12px
                // spacing over 3 rows adds 36px in total.
                outRect.bottom = mBottomSpace;
            }
        });

        // range goes to the adapter, which decides what to load for it.
        adapter = new PunchRankAdapter(getActivity(), range);
        mRecyclerView.setAdapter(adapter);

        // The listener is removed in onDestroyView, so a recreated view registers once rather than
        // stacking listeners.
        adapter.addOnItemEventListener(this);
    }

    public void showRefreshing() {
        // Skips when the view is gone or a refresh is already shown. post defers setRefreshing to
        // the layout's message queue, so the null check is repeated because unbind may run in
        // between.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null)
                        mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls mRecyclerView and mSwipeRefreshLayout, which is why showRefreshing checks
        // for null.
        ButterKnife.unbind(this);
        if (adapter != null)
            adapter.removeOnItemEventListener(this);
    }

    @Override
    public void onRefresh() {
        // This is the swipe gesture's callback, and the layout already shows its spinner by
        // itself.
        adapter.refresh();
    }

    @Override
    public void onRefreshStart() {
        showRefreshing();
    }

    @Override
    public void onRefreshComplete(Throwable error, List data) {
        // Hides the spinner whether or not error is set; the list contents are left to the
        // adapter.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Load-more events are ignored, so this fragment drives no spinner for paging.
     */
    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreComplete(Throwable error, List data) {

    }

    @Override
    public void onLoadStart() {
        showRefreshing();
    }

    @Override
    public void onLoadComplete(Throwable error, List data) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNoMoreData() {

    }
}

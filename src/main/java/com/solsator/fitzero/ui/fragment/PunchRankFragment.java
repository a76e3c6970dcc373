/*
 * Shows a punch ranking list for the range taken from the arguments, in a vertical RecyclerView
 * inside a SwipeRefreshLayout. PunchRankAdapter is both the data and the load source.
 * Pull-to-refresh calls adapter.refresh, and the adapter's listener callbacks drive the spinner:
 * refresh start and load-more start show it, a loaded first page or a loaded later page hides it.
 * The listener is added in onViewCreated and removed in onDestroyView, so callbacks only reach the
 * fragment while its views are bound.
 */
package com.solsator.fitzero.ui.fragment;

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
import com.solsator.fitzero.rebirth.ui.adapter.PunchRankAdapter;

import java.util.List;

public class PunchRankFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ListDataSource.ListDataListener {

    private static final String ARG_RANGE = "extra_range"; // 排行榜范围

    public static PunchRankFragment newInstance(int range) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_RANGE, range);
        PunchRankFragment fragment = new PunchRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.rank_list)
    RecyclerView mRecyclerView;

    @Bind(R.id.rank_list_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stays 7 only when there are no arguments; a bundle without the key gives getInt's default of
     * 0.
     */
    private int range = 7;

    @BindDimen(R.dimen.punch_rank_bottom_space)
    int mBottomSpace;

    private PunchRankAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            range = getArguments().getInt(ARG_RANGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from a container are not applied to the
        // root.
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
                // Every row, including the last, gets the same bottom gap.
                outRect.bottom = mBottomSpace;
            }
        });
        adapter = new PunchRankAdapter(getActivity(), range);
        mRecyclerView.setAdapter(adapter);
        adapter.addListener(this);
    }

    public void showRefreshing() {
        // The null check covers calls after unbind. Checking isRefreshing avoids posting again
        // while the spinner already shows. The post defers setRefreshing to the layout's message
        // queue.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (adapter != null) {
            // Stops the adapter from calling into the fragment after its view fields are nulled.
            adapter.removeListener(this);
        }
    }

    @Override
    public void onRefresh() {
        adapter.refresh();
    }

    @Override
    public void onRefreshStart() {
        showRefreshing();
    }

    @Override
    public void onFirstPageLoaded(Throwable error, List newItems) {
        // The spinner is hidden whether or not an error occurred.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreStart() {
        showRefreshing();
    }

    @Override
    public void onPageLoaded(Throwable error, List newItems) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Empty pages, the end of load-more and no-more cause no UI change; only the two page-loaded
     * callbacks clear the spinner.
     */
    @Override
    public void onPageEmpty(Throwable error, List newItems) {

    }


    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public void onNoMore() {

    }
}

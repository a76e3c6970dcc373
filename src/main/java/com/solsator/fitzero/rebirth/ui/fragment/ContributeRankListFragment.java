/*
 * Contribution ranking list shown in a SimpleFragmentActivity, backed by a RankListAdapter that
 * loads and pages the data. The fragment serves as the adapter's paged-list callbacks, supplying
 * one fixed header row, and as its data listener, which turns the swipe spinner on when a load or
 * refresh starts and off when one completes. A swipe calls adapter.refresh(), and a
 * TotalRankListEvent of type 1 switches between the list and an empty layout. Views are unbound
 * and the adapter detached in onDestroyView.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.TotalRankListEvent;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.model.response.RankList;
import com.solsator.fitzero.rebirth.ui.adapter.RankListAdapter;
import com.solsator.fitzero.rebirth.ui.holder.RankListHeaderHolder;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.view.ListDividerDecoration;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ContributeRankListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseFeedAdapter.PagedListCallbacksExt, ListDataSource.ListDataListener<RankList> {

    /**
     * View type of the single header; isHeaderViewType treats every row of type 0 as a header, so
     * the adapter's item rows must use another type.
     */
    private static final int RANK_TYPE_CONTRIBUTE = 0;
    @Bind(R.id.contribute_rank_list_empty_Layout)
    LinearLayout mContributeRankListEmptyLayout;
    private View placeholderView;
    @Bind(R.id.rank_list_recl)
    RecyclerView mRecyclerView;
    @Bind(R.id.rank_list_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BaseFeedAdapter<RankList> rankListAdapter;

    public static void open(Context context) {
        // No arguments bundle is passed, and nothing here reads arguments.
        Intent intent = SimpleFragmentActivity.createIntent(context, "\u8d21\u732e\u699c", ContributeRankListFragment.class.getName(), null);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list_contribute;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Starts with the list visible; only a later TotalRankListEvent can switch to the empty
        // layout.
        showContent(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rankListAdapter = new RankListAdapter(getActivity());
        mRecyclerView.setAdapter(rankListAdapter);
        rankListAdapter.setPagedListCallbacks((BaseFeedAdapter.PagedListCallbacksExt) this);
        rankListAdapter.addListDataListener((ListDataSource.ListDataListener) this);
    }

    @Subscribe
    public void onTotalRankListEvent(TotalRankListEvent event) {
        // Events of any other type are ignored.
        if (event.getType() == 1) {
            showContent(event.isHasRankList());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logged each time the fragment becomes visible to the user; it touches no views, so it
        // also works before onViewCreated.
        if (isVisibleToUser) {
            Analytics2.EventBuilder.newEvent("\u6392\u884c\u699c - \u8d21\u732e\u699c - \u9875\u9762\u5c55\u793a").track();
        }
    }

    public void showContent(boolean showContent) {
        // Does nothing while the views are unbound, as before onViewCreated or after
        // onDestroyView.
        if (mContributeRankListEmptyLayout == null || mSwipeRefreshLayout == null) {
            return;
        }
        if (showContent) {
            mContributeRankListEmptyLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mContributeRankListEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefreshStart() {
        refresh();
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreComplete(Throwable throwable, List<RankList> rankLists) {

    }

    @Override
    public void onLoadStart() {
        refresh();
    }

    @Override
    public void onRefreshComplete(Throwable throwable, List<RankList> rankLists) {
        // Hides the spinner whether or not the refresh failed; the list contents are left to the
        // adapter.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadComplete(Throwable throwable, List<RankList> rankLists) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onRefresh() {
        rankListAdapter.refresh();
    }

    public void refresh() {
        // The isRefreshing check keeps a second start from posting again, and the post defers
        // setRefreshing to the layout's message queue.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Re-checked because ButterKnife.unbind in onDestroyView can null the field
                    // before this runnable runs.
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first nulls the view fields; then the adapter's observer and this listener are
        // removed so later results no longer reach the fragment.
        ButterKnife.unbind(this);
        if (rankListAdapter != null) {
            rankListAdapter.setDataObserver((BaseFeedAdapter.DataObserver) null);
            rankListAdapter.removeListDataListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return RankListHeaderHolder.create(getContext(), parent);
    }

    /**
     * The single header is bound with a null month every time.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((RankListHeaderHolder) viewHolder).updateMonth(null);
    }

    @Override
    public int getHeaderCount() {
        // Exactly one header row, at position 0, always of type RANK_TYPE_CONTRIBUTE.
        return 1;
    }

    @Override
    public int getHeaderViewType(int position) {
        return RANK_TYPE_CONTRIBUTE;
    }

    @Override
    public boolean isHeaderViewType(int viewType) {
        return viewType == RANK_TYPE_CONTRIBUTE;
    }
}

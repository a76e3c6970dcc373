/*
 * Shows the training leaderboard in a RecyclerView inside a pull-to-refresh layout and swaps in an
 * empty-state layout when a bus event reports that there is no leaderboard. The adapter reports
 * its load phases through the list-data listener methods here, which start and stop the refresh
 * spinner. A pull-to-refresh calls back into the adapter, which closes that loop. The fragment
 * also serves as the adapter's paged-list callbacks and supplies one header row.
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

import com.solsator.ease.ui.adapter.BaseFeedAdapter;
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

/**
 * 训练排行榜
 */
public class TrainingRankListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseFeedAdapter.PagedListCallbacksExt, ListDataSource.ListDataListener<RankList> {

    /**
     * The only view type these callbacks hand out; getItemViewType returns it for every position.
     */
    private static final int VIEW_TYPE_HEADER = 0;

    @Bind(R.id.rank_list_recl)
    RecyclerView mRecyclerView;

    @Bind(R.id.rank_list_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.train_rank_list_empty_Layout)
    LinearLayout mTrainRankListEmptyLayout;

    private View mPlaceholderView;

    private BaseFeedAdapter mAdapter;

    public static void launch(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context, "训练榜", TrainingRankListFragment.class.getName(), null);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_rank_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // The list starts visible with the empty layout hidden until a bus event says otherwise.
        setEmptyState(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));

        mAdapter = new RankListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Both links point back to this fragment, so its header callbacks and load-state methods
        // run from this point on.
        mAdapter.setCallbacks(this);
        mAdapter.addListDataListener(this);
    }

    @Subscribe
    public void onTotalRankListEvent(TotalRankListEvent event) {
        // Only type 1 events apply to this list. For example, a type 1 event whose isHasRankList
        // is false shows the empty layout; events of other types are ignored.
        if (event.getType() == 1) {
            setEmptyState(event.isHasRankList());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The display event is logged each time the page becomes visible to the user, not once per
        // creation.
        if (isVisibleToUser) {
            Analytics2.EventBuilder.create("排行榜 - 训练榜 - 页面展示").send();
        }
    }

    /**
     * 设置是否有排行榜的显示状态
     *
     * @param flag 是否有排行榜
     */
    public void setEmptyState(boolean flag) {
        // Does nothing while the views are unbound, before onViewCreated or after onDestroyView,
        // so a bus event that arrives then is dropped.
        if (mTrainRankListEmptyLayout == null || mSwipeRefreshLayout == null) {
            return;
        }
        if (flag) {
            mTrainRankListEmptyLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mTrainRankListEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitialLoadStart() {
        showRefreshing();
    }

    @Override
    public void onInitialLoadError(Throwable e, List<RankList> rankLists) {
        // Errors only stop the spinner; any rows already shown stay in place.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onInitialLoadEnd() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreError(Throwable e, List<RankList> rankLists) {

    }

    @Override
    public void onRefreshStart() {
        showRefreshing();
    }

    @Override
    public void onRefreshError(Throwable e, List<RankList> rankLists) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefreshEnd() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // A pull hands the reload to the adapter, whose onRefreshStart and onRefreshEnd calls then
        // drive the spinner.
        mAdapter.refresh();
    }

    public void showRefreshing() {
        // Skips the call when the spinner is already running. setRefreshing(true) is posted to run
        // after pending layout, and the field is checked again inside because the view may be
        // unbound by then.
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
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
        // After unbind, the bound fields are null, which setEmptyState and showRefreshing check
        // for. The adapter's callbacks, observer and listener are cleared so it stops calling into
        // this fragment.
        ButterKnife.unbind(this);
        if (mAdapter != null) {
            mAdapter.setCallbacks(null);
            mAdapter.setObserver(null);
            mAdapter.removeListDataListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a RankListHeaderHolder, which fits the single header type and the
        // item count of 1.
        return RankListHeaderHolder.create(getContext(), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankListHeaderHolder holder1 = (RankListHeaderHolder) holder;
        holder1.updateMonth(null);
    }

    @Override
    public int getItemCount() {
        return 1;
    }



    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_HEADER;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }
}

/*
 * Shows the popularity rank list in a pull-to-refresh RecyclerView and swaps it for an empty-state
 * layout when an event says there is no ranking. The adapter drives all loading. The fragment
 * registers as the adapter's paged-list callbacks, supplying one header row, and as its data
 * listener, turning load and refresh start and finish into the spinner state. Pulling down asks
 * the adapter to refresh. The callback and listener registrations made in onViewCreated are
 * removed in onDestroyView, after the views are unbound.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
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
import com.solsator.fitzero.rebirth.ui.adapter.PopularityRankAdapter;
import com.solsator.fitzero.rebirth.ui.holder.RankListHeaderHolder;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.view.ListDividerDecoration;
import com.squareup.otto.Subscribe;

import java.util.List;

public class PopularityRankListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseFeedAdapter.PagedListCallbacksExt,
        ListDataSource.ListDataListener<RankList> {

    /**
     * View type for the single header row, which isHeader places at position 0.
     */
    private static final int TYPE_HEADER = 0;

    @Bind(R.id.rank_list_recl)
    RecyclerView mRecyclerView;
    @Bind(R.id.rank_list_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.popularity_rank_list_empty_Layout)
    LinearLayout mPopularityRankListEmptyLayout;


    private BaseFeedAdapter mAdapter;
    private View mRootView;

    /**
     * Opens this fragment inside SimpleFragmentActivity by class name, with a fixed title and no
     * arguments.
     */
    public static void launch(Context context) {
       context.startActivity(SimpleFragmentActivity.createIntent(context, "人气榜", PopularityRankListFragment.class.getName(), null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list_popularity;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Starts with the list shown and the empty layout hidden; a TotalRankListEvent can switch
        // this later.
        setContentVisible(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mAdapter = new PopularityRankAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // The casts pick the overloads that take these interfaces, so the adapter calls back here
        // for header rows and for load progress.
        mAdapter.setPagedListCallbacks((BaseFeedAdapter.PagedListCallbacksExt)this);
        mAdapter.addListDataListener((ListDataSource.ListDataListener)this);
    }

    @Subscribe
    public void onTotalRankListEvent(TotalRankListEvent event) {
        // Only events of type 1 change visibility; events of any other type are ignored.
        if (event.getType() == 1) {
            setContentVisible(event.isHasRankList());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The page-view event is sent each time the hint turns true, so switching back to this
            // fragment repeatedly sends it repeatedly.
            Analytics2.Event.create("排行榜 - 人气榜 - 页面展示").send();
        }
    }

    /**
     * true shows the refresh layout with its list and hides the empty layout; false does the
     * reverse. GONE means the hidden one takes no layout space.
     */
    public void setContentVisible(boolean hasRank) {
        if (hasRank) {
            mPopularityRankListEmptyLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mPopularityRankListEmptyLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadStart() {
        showRefresh();
    }

    /**
     * Stops the spinner whether the load succeeded or failed; the error and data are not examined
     * here.
     */
    @Override
    public void onLoadFinish(Throwable throwable, List<RankList> data) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Paging shows no indicator of its own, so these two callbacks do nothing.
     */
    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreFinish(Throwable throwable, List<RankList> data) {

    }

    @Override
    public void onRefreshStart() {
        showRefresh();
    }

    @Override
    public void onRefreshFinish(Throwable throwable, List<RankList> data) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDataChanged() {

    }

    /**
     * Called by SwipeRefreshLayout after a pull; the adapter's refresh comes back through
     * onRefreshStart and onRefreshFinish.
     */
    @Override
    public void onRefresh() {
        mAdapter.refresh();
    }


    /**
     * Turns the spinner on only when the layout is still bound and not already spinning. The call
     * is posted to the view's queue rather than made directly, so it runs after layout work
     * already queued.
     */
    public void showRefresh() {
        if(mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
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
        // Unbinding nulls the bound views, which is what the null check in showRefresh guards
        // against.
        ButterKnife.unbind(this);
        if (mAdapter != null) {
            // Detaching both interfaces stops the adapter from calling back into this fragment
            // once its views are gone.
            mAdapter.setPagedListCallbacks((BaseFeedAdapter.PagedListCallbacks) null);
            mAdapter.removeListDataListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * BaseFeedAdapter.PagedListCallbacksExt----------------------------------------8<-------------------------------------------------
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        // Builds the one header row; viewType is always TYPE_HEADER here, so it is not checked.
        return RankListHeaderHolder.create(getContext(), viewGroup);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder v, int position) {
        RankListHeaderHolder headerHolder = (RankListHeaderHolder) v;
        // The header is updated with a null month; the binding does not depend on the position.
        headerHolder.updateMonth(null);
    }

    @Override
    public int getHeaderCount() {
        // Exactly one header, kept in step with isHeader, which treats only position 0 as a
        // header.
        return 1;
    }

    @Override
    public int getHeaderViewType(int position) {
        return TYPE_HEADER;
    }

    @Override
    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * BaseFeedAdapter.PagedListCallbacksExt.end-------------------------------------8<-------------------------------------------------
     */

}

/*
 * Shared base for a rank list page. Subclasses supply the presenter, the item adapter and an
 * analytics title, and this class wires them to the swipe-refresh list. loadData creates and
 * starts the presenter, which calls back through the RankListContract.View methods to show
 * loading, replace or append rows, or show the empty view on error. Pull-to-refresh and paging go
 * to the presenter, and tapping a row opens that user's profile.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.data.bean.model.RankList;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.base.SwipeBaseAdapterRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.contract.RankListContract;
import com.solsator.fitzero.ui.explore.presenter.RankListProvider;
import com.solsator.fitzero.ui.explore.holder.RankListHeaderHolder;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.util.List;

public abstract class UserRankListFragment extends SwipeBaseAdapterRecyclerViewFragment<RankList> implements RankListContract.View {
    private RankListProvider presenter;

    @Override
    public void onDataReceived(Object data) {
        // The cast is unchecked: data must be a List, and the element type isn't verified here.
        showRankList((List<RankList>) data);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createItemAdapter();
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        emptyView.setEmptyImage(0);
    }

    @Override
    protected void loadData() {
        // presenter is assigned only here, so onRefresh and onLoadMoreItems depend on loadData
        // having run first.
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.start();

        //添加 header
        RankListHeaderHolder holder = RankListHeaderHolder.create(getActivity(), getRecyclerView());
        // The header is bound with a null rank entry rather than data from the presenter.
        holder.bindMonth((RankList) null);
        getItemAdapter().addHeaderView(holder.itemView);

        setEmptyText(R.string.empty_rank_list_total);

    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void onLoadMoreItems(int nextPage) {
        super.onLoadMoreItems(nextPage);
        // super runs before the presenter is asked for nextPage.
        presenter.loadPage(nextPage);
    }

    @Override
    public void onItemClick(View v, int position, RankList data) {
        // data is the tapped row, and its uid chooses the profile to open.
        ProfileActivity.start(getActivity(), data.getUid());
    }

    @Override
    public void showLoading(boolean showSwipeRefresh) {
        // The showSwipeRefresh flag is ignored; showLoading and hideLoading just turn the refresh
        // spinner on and off.
        setRefreshing(true);
    }

    @Override
    public void hideLoading(boolean showSwipeRefresh) {
        setRefreshing(false);
    }

    public void showRankList(List<RankList> rankList) {
        // A first load or refresh replaces the list through onDataRefreshed, while appendRankList
        // adds later pages to it.
        onDataRefreshed(rankList);
    }

    @Override
    public void appendRankList(List<RankList> rankList) {
        appendData(rankList);
    }

    @Override
    public void onError(Throwable e) {
        // On error the spinner stops and the empty view appears; onRetry shows the empty view too.
        setRefreshing(false);
        showEmptyView();
    }

    @Override
    public void onRetry() {
        showEmptyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the page's analytics event each time it becomes visible to the user, for example
        // when its tab is selected, and skips subclasses whose title is null or empty.
        if (isVisibleToUser && !TextUtils.isEmpty(getRankTitle())) {
            Analytics.EventBuilder.create(getRankTitle()).send();
        }
    }

    protected abstract String getRankTitle();

    protected abstract RankListProvider createPresenter();

    @Override
    protected abstract BaseFeedAdapter<RankList, BaseViewHolder> createItemAdapter();

}

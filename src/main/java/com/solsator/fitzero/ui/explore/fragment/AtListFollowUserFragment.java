/*
 * Shows the followed users that can be picked on the @ screen, with an alphabetical index bar
 * beside the list. Data arrives only through the UserListView methods (showUsers and clearUsers),
 * and loadData does nothing. Each update is applied to both the index bar and the adapter, so the
 * two stay in step. Pressing the index bar shows the current letter in mTvCurrentIndex and scrolls
 * the list through its layout manager.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.app.AccountManager;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.ui.base.RecyclerViewFragment;
import com.solsator.fitzero.ui.explore.activity.AtListActivity;
import com.solsator.fitzero.ui.explore.adapter.AtListUserAdapter;
import com.solsator.fitzero.ui.widget.DividerItemDecoration;
import com.solsator.indexbar.decoration.IndexTitleDecoration;
import com.solsator.indexbar.widget.IndexBar;

import java.util.List;

public class AtListFollowUserFragment extends RecyclerViewFragment implements AtListActivity.UserListView {

    @Bind(R.id.ib_quick_search)
    IndexBar mIbQuickSearch;

    @Bind(R.id.tv_current_index)
    TextView mTvCurrentIndex;

    private AtListUserAdapter mAdapter;

    public static AtListFollowUserFragment newInstance() {
        return new AtListFollowUserFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The cast requires the RecyclerView to use a LinearLayoutManager (or a subclass); any other
     * manager throws ClassCastException here. The index bar is handed mTvCurrentIndex to show
     * while pressed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIbQuickSearch.setPressedShowTextView(mTvCurrentIndex);
        mIbQuickSearch.setNeedRealIndex(true);
        mIbQuickSearch.setLayoutManager((LinearLayoutManager) getRecyclerView().getLayoutManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_at_list_follow_user;
    }

    /**
     * Passes false here, where the search fragment passes true.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new AtListUserAdapter(false);
        return mAdapter;
    }

    /**
     * Adds the index title decoration and then a divider, in that order.
     */
    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new IndexTitleDecoration(getContext(), 32, 12));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1, R.color.divider_line_color, 1));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    /**
     * A null or empty list goes to the empty state. Otherwise the same list is given to the index
     * bar and the adapter, so the index positions match the rows.
     */
    @Override
    public void showUsers(List<AtList.UserBean> users) {
        if (users == null || users.isEmpty()) {
            showEmptyView();
        } else {
            showList();
            mIbQuickSearch.setSourceData(users);
            mAdapter.setData(users);
        }
    }

    /**
     * Clears the index bar and the adapter's own list in place, then notifies the adapter.
     */
    @Override
    public void clearUsers() {
        mIbQuickSearch.clear();
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The empty view is shown only when the current user follows someone; with a following count
     * of zero it is hidden. In either case the list, the index bar and the index text are hidden.
     */
    @Override
    public void showEmptyView() {

        if (AccountManager.getCurrentUser().following_count != 0){
            super.showEmptyView();
        } else {
            super.hideEmptyView();
        }

        getRecyclerView().setVisibility(View.GONE);
        mIbQuickSearch.setVisibility(View.GONE);
        mTvCurrentIndex.setVisibility(View.GONE);
    }

    /**
     * mTvCurrentIndex is not made visible here; it is left to the index bar, which was given it as
     * its pressed-state text view.
     */
    @Override
    public void showList() {
        hideEmptyView();
        getRecyclerView().setVisibility(View.VISIBLE);
        mIbQuickSearch.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows search results on the @ user picker. Results are pushed in through showUsers, and loadData
 * fetches nothing. An empty or null result clears the adapter and shows a custom empty view with
 * its own image and text. Starting to drag the list hides the soft keyboard if it is showing, so
 * the results can be scrolled without the keyboard covering them.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.data.bean.model.AtList;
import com.solsator.fitzero.ui.base.RecyclerViewFragment;
import com.solsator.fitzero.ui.explore.activity.AtListActivity;
import com.solsator.fitzero.ui.explore.adapter.AtListUserAdapter;
import com.solsator.fitzero.ui.widget.DividerItemDecoration;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.util.List;

public class AtListSearchUserFragment extends RecyclerViewFragment implements AtListActivity.UserListView {

    private AtListUserAdapter mAdapter;

    public static AtListSearchUserFragment newInstance() {
        return new AtListSearchUserFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reacts only to the drag state and only while the soft input is showing; idle and
        // settling states leave the keyboard alone.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING && SoftInputUtils.isShown(recyclerView.getContext())) {
                    SoftInputUtils.hideSoftInput(recyclerView);
                }
                super.onScrollStateChanged(recyclerView, state);
            }
        });
    }

    /**
     * Sets an opaque white background and the search-specific no-result image and text on the
     * empty view.
     */
    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        emptyView.setBackgroundColor(0xFFFFFFFF);
        emptyView.setEmptyImage(R.drawable.icon_search_can_at_user_no_result);
        emptyView.setEmptyText(R.string.search_no_reuslt);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new AtListUserAdapter(true);
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getActivity(),
                1, R.color.divider_line_color, 1);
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
     * A non-empty list first hides the empty view, then replaces the adapter data.
     */
    @Override
    public void showUsers(List<AtList.UserBean> users) {
        if (users == null || users.isEmpty()) {
            showEmptyView();
        } else {
            showList();
            mAdapter.setData(users);
        }
    }

    /**
     * Empties the adapter's own list in place and notifies it; nothing else holds the results.
     */
    @Override
    public void clearUsers() {
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the previous results before showing the empty view, so stale rows are not left behind
     * it.
     */
    @Override
    public void showEmptyView() {
        clearUsers();
        super.showEmptyView();
    }

    /**
     * Only hides the empty view; the RecyclerView's visibility is never changed in this fragment.
     */
    @Override
    public void showList() {
        super.hideEmptyView();
    }
}

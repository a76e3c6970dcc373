/*
 * Puts the list fragment in a layout with a SwipeRefreshLayout, registers this fragment as the
 * pull-to-refresh listener when the layout has one, and offers helpers to show or enable the
 * spinner. Load-more does nothing here unless a subclass overrides it.
 */
package com.solsator.fitzero.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.solsator.fitzero.R;

public abstract class SwipeRefreshRecyclerViewFragment extends RecyclerViewFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_swipe_recycler;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_root);
        // A layout without the swipe_root id leaves refreshLayout null, and the helpers below then
        // do nothing.
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
    }

    protected void setRefreshing(final boolean refreshing) {
        if (refreshLayout != null) {
            // Posting runs the change on the UI thread after pending layout work, so it also takes
            // effect when called early in the view's life or from another thread.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(refreshing);
                    }
                }
            });
        }
    }

    protected void setRefreshEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    @Override
    protected void onLoadMore(int itemCount) {
    }
}

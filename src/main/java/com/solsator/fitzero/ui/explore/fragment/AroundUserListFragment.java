/*
 * Shows a swipe-to-refresh list of nearby users. An AroundUserAdapter loads the data and reports
 * back to this fragment as its load listener. Swiping calls the adapter's refresh. The refresh
 * spinner is turned on when a refresh starts and off when a refresh or reload finishes, whatever
 * the result. Load-more and no-more-data callbacks are ignored, and each row is spaced by a bottom
 * margin read from resources.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;

import com.solsator.ease.loader.DataLoader;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.data.bean.model.AroundUser;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.adapter.AroundUserAdapter;

import java.util.List;

public class AroundUserListFragment extends SwipeRefreshRecyclerViewFragment implements SwipeRefreshLayout.OnRefreshListener, DataLoader.LoadListener<AroundUser> {

    private AroundUserAdapter mAdapter;

    /**
     * Filled in pixels by the view binder; it is read only in the item decoration's
     * getItemOffsets.
     */
    @BindDimen(R.dimen.feed_time_line_item_margin)
    int mFeedTimeLineMargin;

    /**
     * Opens the fragment inside a SimpleFragmentActivity with the given title.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.createIntent(context, "附近的人", AroundUserListFragment.class, null));
    }

    /**
     * Registers this fragment as the adapter's load listener, which routes refresh and reload
     * results into the spinner handling below.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new AroundUserAdapter(getActivity());
        mAdapter.setLoadListener(this);
        return mAdapter;
    }

    /**
     * Only records the page-view analytics event.
     */
    @Override
    protected void loadData() {
        Analytics.EventBuilder.create("附近的人 - 页面展示").track();
    }

    /**
     * Gives every row the same bottom margin and leaves the other sides as the super call set
     * them.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = mFeedTimeLineMargin;
            }
        };
    }

    @Override
    public void onRefresh() {
        mAdapter.refresh();
    }

    @Override
    public void onRefreshStart() {
        setRefreshing(true);
    }

    /**
     * The spinner is stopped on both success and failure; the error and data are not used.
     */
    @Override
    public void onRefreshFinish(Throwable e, List<AroundUser> data) {
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreStart() {
        // ignore
    }

    @Override
    public void onLoadMoreFinish(Throwable e, List<AroundUser> data) {
        // ignore
    }

    @Override
    public void onReloadStart() {
        // ignore
    }

    @Override
    public void onReloadFinish(Throwable e, List<AroundUser> data) {
        setRefreshing(false);
    }

    @Override
    public void onNoMoreData() {
        // ignore
    }

    /**
     * Releases the RecyclerView before the parent tears down the view, while getRecyclerView can
     * still return it.
     */
    @Override
    public void onDestroyView() {
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        return "附近的人页面";
    }
}

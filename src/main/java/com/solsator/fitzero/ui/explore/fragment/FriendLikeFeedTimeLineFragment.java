/*
 * Shows items in a two-column grid refreshed by swipe. FriendLikeAdapter loads the data and
 * reports back through the DataLoader.Listener methods, which here only start and stop the
 * spinner. start opens the page in a SimpleFragmentActivity, titled from a string resource.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solsator.ease.loader.DataLoader;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.base.ResourceUtils;
import com.solsator.fitzero.common.util.RecyclerViewItemDecorationUtils;
import com.solsator.fitzero.data.bean.model.FriendLikeFeedModel;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.adapter.FriendLikeAdapter;

import java.util.List;

public class FriendLikeFeedTimeLineFragment extends SwipeRefreshRecyclerViewFragment
        implements DataLoader.Listener<FriendLikeFeedModel> {

    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.createIntent(context,
                ResourceUtils.getString(R.string.text_friend_liked),
                FriendLikeFeedTimeLineFragment.class, null);
        context.startActivity(intent);
    }

    /**
     * Used by both the layout manager and the item decoration, so the spacing is computed for the
     * same column count as the grid.
     */
    private static final int SPAN_COUNT = 2;

    private FriendLikeAdapter adapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is kept in a field, and the listener is attached at creation. onRefresh does
        // nothing while this field is still null.
        adapter = new FriendLikeAdapter(getContext());
        adapter.addListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // getDimension returns a float, and the cast truncates it: 12.6 becomes 12 px. The feed
        // timeline binder instead uses getDimensionPixelSize, which rounds.
        final int itemSpacing = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                RecyclerViewItemDecorationUtils.calculateItemDecoration(outRect, position, SPAN_COUNT, true,
                        itemSpacing);
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), SPAN_COUNT);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onRefresh() {
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public void onLoadStart() {
        setRefreshing(true);
    }

    @Override
    public void onLoadFinish(Throwable throwable, List<FriendLikeFeedModel> models) {
        // The spinner stops whatever the outcome. Errors and empty results get no further handling
        // here.
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreFinish(Throwable throwable, List<FriendLikeFeedModel> models) {

    }

    @Override
    public void onRefreshStart() {
        setRefreshing(true);
    }

    @Override
    public void onRefreshFinish(Throwable throwable, List<FriendLikeFeedModel> models) {
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public void onDestroyView() {
        // The recycler view is released before the base class tears down the view.
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        return "好友赞过页面";
    }
}

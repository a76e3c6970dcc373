/*
 * Shows a swipe-refreshable list of topics inside its own host activity. The adapter built in
 * createAdapter is the paging source: it reports load progress back through the PagedLoader
 * callbacks, which drive the refresh spinner, and a pull-to-refresh calls adapter.refresh.
 * loadData only sends an analytics event, so fetching is left to the adapter. An explore tab
 * switch posted on the event bus closes the host activity.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.ease.paging.PagedLoader;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.data.bean.event.SwitchExploreTabEvent;
import com.solsator.fitzero.data.bean.model.Topic;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.explore.adapter.TopicListAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TopicListFragment extends SwipeRefreshRecyclerViewFragment implements PagedLoader.Callback<Topic> {

    /**
     * Opens this fragment inside SimpleFragmentActivity with a fixed title and no arguments.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.createIntent(context, "话题", TopicListFragment.class, null));
    }

    private TopicListAdapter adapter;

    /**
     * Otto subscriber that finishes the whole host activity, not just this fragment, when an
     * explore tab switch is delivered.
     */
    @Subscribe
    public void onSwitchExploreTab(SwitchExploreTabEvent event) {
        getActivity().finish();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is kept in a field so onRefresh can reach it, and setting this fragment as
        // its callback routes its load results to the methods below.
        adapter = new TopicListAdapter(getActivity());
        adapter.setCallback(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        Analytics.EventBuilder.create("话题 - 列表页 - 展示").send();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a bottom gap under every item, read from a dimension resource each time
                // offsets are computed.
                outRect.bottom = (int) getResources().getDimension(R.dimen.topic_item_margin_bottom);
            }
        };
    }

    @Override
    public void onLoadStart() {
        setRefreshing(true);
    }

    @Override
    public void onLoadSuccess() {
        setRefreshing(false);
    }

    @Override
    public void onLoadError(Throwable e, List<Topic> currentList) {
        // Both the success and error callbacks of a load or refresh clear the spinner.
        setRefreshing(false);
    }

    @Override
    public void onRefreshSuccess() {
        setRefreshing(false);
    }

    @Override
    public void onRefreshError(Throwable e, List<Topic> currentList) {
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreError(Throwable e, List<Topic> currentList) {
        setRefreshing(false);
    }

    /**
     * A successful next-page load leaves the spinner as it is, while the next-page error case
     * clears it.
     */
    @Override
    public void onLoadMoreSuccess() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the recycler view to the base class's release helper after the view has been
        // destroyed.
        releaseRecyclerView(getRecyclerView());
    }

    @Override
    public void onRefresh() {
        // onRefresh can arrive before createAdapter has run, and the null check then makes the
        // pull a no-op.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    @Override
    public String getPageName() {
        return "全部话题页面";
    }
}

/*
 * Shows the list of people who followed the user. launchFollowAlerts records the last-read time
 * for follower messages, opens the page in a SimpleFragmentActivity and logs an analytics event.
 * FollowAlertAdapter loads the data and reports progress back to this fragment through its
 * LoadCallback. Swipe-to-refresh calls adapter.refresh, and the refresh start and finish callbacks
 * drive the spinner and the empty view. loadData does nothing here, so fetching happens only
 * through the adapter.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.solsator.ease.adapter.list.DataListAdapter;
import com.solsator.ease.data.DataLoader;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.NoticeUnreadCountUtils;
import com.solsator.fitzero.common.util.ToastUtils;
import com.solsator.fitzero.data.bean.model.NotificationResult;
import com.solsator.fitzero.ui.base.RecyclerViewFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.FollowAlertAdapter;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.util.List;

public class AlertListFollowFragment extends RecyclerViewFragment implements SwipeRefreshLayout.OnRefreshListener, DataLoader.LoadCallback<NotificationResult> {

    /**
     * Assigned in createAdapter; onRefresh depends on it being set by then.
     */
    private DataListAdapter adapter;

    public static void launchFollowAlerts(Context context) {
        NoticeUnreadCountUtils.saveLastReadFollowerMessageTime();

        context.startActivity(SimpleFragmentActivity.newIntent(context, "关注我的", AlertListFollowFragment.class, null));

        Analytics.EventBuilder.create("提醒 - 提到我的 - 页面展示").send();
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        emptyView.setBackgroundColor(Color.WHITE);
        emptyView.setEmptyImage(R.drawable.alert_list_empty_image);
        emptyView.setEmptyText("还没有人关注你");
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new FollowAlertAdapter(getActivity());
        // Registering this fragment as the load callback lets the adapter's refresh results reach
        // onRefreshStart and onRefreshFinish.
        adapter.setLoadCallback(this);
        return adapter;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh() {
        adapter.refresh();
    }

    @Override
    public void onRefreshStart() {
        startRefreshing();
    }

    @Override
    public void onRefreshFinish(Throwable error, List<NotificationResult> result) {
        stopRefreshing();
        // Only the result decides what is shown; the error argument is not inspected. A null or
        // empty list shows the empty view, and a toast about the missing connection is added only
        // when offline.
        if (result == null || result.isEmpty()) {
            if (!NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
                ToastUtils.showToast(R.string.net_status_error_no_connection);
            }
            showEmptyView();
        } else {
            hideEmptyView();
        }
    }

    /**
     * The load-more, cache and no-more-data callbacks take no action, so only refreshing changes
     * the UI.
     */
    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreFinish(Throwable error, List<NotificationResult> result) {

    }

    @Override
    public void onCacheLoadStart() {

    }

    @Override
    public void onCacheLoadFinish(Throwable error, List<NotificationResult> result) {

    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onDestroyView() {
        // The recycler view is released before the base class tears down the view.
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    @Override
    public String getPageName() {
        return "提醒 - 关注页面";
    }
}

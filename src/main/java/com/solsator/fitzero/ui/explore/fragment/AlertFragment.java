/*
 * Shows the alerts page inside a SimpleFragmentActivity. launchAlerts records the last-read time
 * for official messages, opens the page and logs an analytics event. The list uses AlertAdapter
 * with this fragment as its header delegate, which supplies one header row. Loading data, a
 * network event while connected, and a question-read event each request unread counts for all
 * message types. onResume zeroes the stored unread alert count, and a tab switch finishes the host
 * activity.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.solsator.ease.adapter.HeaderAdapter;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.config.ResourceUtils;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.common.util.NoticeUnreadCountUtils;
import com.solsator.fitzero.data.bean.event.NetworkEvent;
import com.solsator.fitzero.data.bean.event.QuestionReadEvent;
import com.solsator.fitzero.data.bean.event.SwitchExploreTabEvent;
import com.solsator.fitzero.ui.base.RecyclerViewFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.explore.adapter.AlertAdapter;
import com.solsator.fitzero.ui.explore.holder.AlertHeaderHolder;
import com.squareup.otto.Subscribe;

public class AlertFragment extends RecyclerViewFragment implements HeaderAdapter.HeaderDelegate {

    public static void launchAlerts(Context context) {
        // Saved before the page opens, so official messages count as read from the moment of
        // launch.
        NoticeUnreadCountUtils.saveLastReadOfficialMessageTime();

        context.startActivity(SimpleFragmentActivity.newIntent(context, "提醒", AlertFragment.class, null));

        Analytics.EventBuilder.create("提醒 - 页面展示").send();
    }

    @Subscribe
    public void onNetworkEvent(NetworkEvent event) {
        // A network event that arrives while offline does nothing; counts are only requested once
        // a connection is present.
        if (NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            //有网络时加载数据
            NoticeUnreadCountUtils.requestUnreadAllTypeMessageCount();
        }
    }

    @Subscribe
    public void onSwitchExploreTab(SwitchExploreTabEvent event) {
        // Closes the whole host activity rather than only this fragment.
        getActivity().finish();
    }

    @Subscribe
    public void onQuestionRead(QuestionReadEvent event) {
        NoticeUnreadCountUtils.requestUnreadAllTypeMessageCount();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        AlertAdapter adapter = new AlertAdapter(getActivity());
        adapter.setHeaderDelegate(this);
        return adapter;
    }

    @Override
    protected void loadData() {
        NoticeUnreadCountUtils.requestUnreadAllTypeMessageCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes only when the count is nonzero, so an already-zero count is not stored again.
        if (ResourceUtils.getUnreadAlertCount() != 0) {
            ResourceUtils.setUnreadAlertCount(0);
        }
    }

    @Override
    public void onDestroyView() {
        // The recycler view is released before the base class tears down the view.
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }


    @Override
    public String getPageName() {
        return "提醒页面";
    }

    @Override
    public int getHeaderCount() {
        // There is exactly one header, so only position 0 and view type 0 are handled below.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return AlertHeaderHolder.newInstance(getActivity(), parent);
        }
        // Any other header view type is rejected with an exception rather than given a default
        // holder.
        throw new IllegalArgumentException("Can not find proper type");
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header is bound with null data.
        if (position == 0) {
            ((AlertHeaderHolder) holder).bindData(null);
        }
    }
}

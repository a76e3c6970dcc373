/*
 * Shows notifications in a vertical RecyclerView fed by an AlertListFollowAdapter, which reports
 * its load results through the ListDataListener callbacks this fragment implements. Views are
 * bound in onCreateView and unbound in onDestroyView. In between, onViewCreated creates the
 * adapter and attaches it. Of the callbacks, only onRefreshSuccess acts: it decides between
 * showing the empty view and showing a network error toast.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.ease.adapter.base.BaseFeedAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.NotificationResult;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.adapter.AlertListFollowAdapter;
import com.solsator.fitzero.rebirth.ui.view.EmptyView;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.view.ListDividerDecoration;
import com.solsator.fitzero.util.NetworkUtils;

import java.util.List;

public class AlertListFollowFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, ListDataSource.ListDataListener<NotificationResult> {

    @Bind(R.id.alert_list_follow_list)
    RecyclerView mAlertListFollowList;
    @Bind(R.id.alert_list_follow_empty_view)
    EmptyView mAlertListEmptyView;

    private BaseFeedAdapter adapter;

    /**
     * Opens the fragment inside SimpleFragmentActivity, identified by class name, with a fixed
     * title and no arguments.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, "关注我的", AlertListFollowFragment.class.getName(), null));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_alert_list_follow;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAlertListFollowList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAlertListFollowList.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        adapter = new AlertListFollowAdapter(getActivity());
        mAlertListFollowList.setAdapter(adapter);
        // Registering here routes the adapter's refresh and load-more results to the callbacks
        // below.
        adapter.setListDataListener(this);
        // The empty view starts hidden, and only an empty refresh result while online reveals it.
        mAlertListEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        adapter.refresh();
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshSuccess(Throwable e, List<NotificationResult> items) {
        // A null result and an empty list are treated alike. While offline, the user gets an error
        // toast and the empty view stays hidden, so an empty list without network is reported as a
        // connection problem rather than as no content.
        if (items == null || items.isEmpty()) {
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.show(R.string.net_status_error_default);
                return;
            }
            // The null check covers a result that arrives after onDestroyView, when unbind has
            // cleared the field.
            if(mAlertListEmptyView != null){
                mAlertListEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onRefreshFailed(Throwable e, List<NotificationResult> items) {

    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreFailed(Throwable e, List<NotificationResult> items) {

    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, so any callback that runs later has to check
        // them, as onRefreshSuccess does.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding uses the view returned by super, so the @Bind fields are ready before
        // onViewCreated runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}

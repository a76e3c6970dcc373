/*
 * Shows a list of past runs below a header with overall totals. A presenter is created and
 * attached in onCreate and detached in onDestroy. Loading and paging requests go to it, and it
 * answers through the view methods: showData replaces items and header values, showMoreData
 * appends, and showEmpty adds a single empty footer. Pull-to-refresh is disabled, but the refresh
 * indicator still shows loading state.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.TimeUtils;
import com.solsator.fitzero.component.running.helper.DistanceFormatter;
import com.solsator.fitzero.data.bean.model.RunningData;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.SwipeBaseAdapterRecyclerViewFragment;
import com.solsator.fitzero.ui.running.adapter.RunningRecordAdapter;
import com.solsator.fitzero.ui.running.contract.RunningContract;
import com.solsator.fitzero.ui.running.presenter.RunningPresenterImpl;
import com.solsator.fitzero.ui.widget.SubTextLayout;

public class RunningHistoryFragment extends SwipeBaseAdapterRecyclerViewFragment<RunningResultData> implements RunningContract.RunningView{
    private RunningRecordAdapter adapter;
    private HeaderHolder headerHolder;
    private RunningContract.RunningPresenter presenter;
    private View footerView;

    @Override
    protected BaseFeedAdapter createItemAdapter() {
        return createAdapter3();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createAdapter3();
    }

    /**
     * Opens the shared single-fragment activity with a fixed title and this class as its content.
     */
    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "跑步数据中心", RunningHistoryFragment.class, null);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new RunningPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only pulling is turned off; showLoading and hideLoading still drive the same indicator.
        setRefreshEnabled(false);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.setBackgroundResource(R.color.background_general5);
    }

    protected RunningRecordAdapter createAdapter3() {
        adapter = new RunningRecordAdapter();
        setupHeader3();
        return adapter;
    }

    private void setupHeader3() {
        headerHolder = new HeaderHolder(getRecyclerView());

        View header = headerHolder.headerView;
        adapter.addHeaderView(header);
    }

    @Override
    protected void loadData() {
        presenter.loadData();
    }

    @Override
    public void onRefresh() {
        // 下拉刷新已禁用
    }

    @Override
    public void onItemClick(View v, int position, RunningResultData feed){
        // Opens the record screen for the tapped run.
        RunningRecordFragment.start3(getActivity(), feed, 1);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        setRefreshing(true);
    }

    @Override
    public void hideLoading(boolean pullToRefresh) {
        setRefreshing(false);
    }

    @Override
    public void showData(RunningData runningOverallsSimpleData) {
        // A null result is ignored; otherwise any empty footer is removed first, so it does not
        // stay below real items.
        if (runningOverallsSimpleData != null) {
            removeFooter();
            onDataRefreshed(runningOverallsSimpleData.tracks);
            headerHolder.bindData(runningOverallsSimpleData);
        }
    }

    @Override
    public void showMoreData(RunningData runningOverallsSimpleData) {
        // Appends the next page to the items already shown without touching the header.
        getItemAdapter().addItems(runningOverallsSimpleData.tracks);
    }

    @Override
    public void showError(Throwable exception) {
        Toast.makeText(getActivity(), "跑步数据加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmpty() {
        // Called repeatedly, this adds the footer only once because footerView stays set until
        // removeFooter clears it.
        showEmptyFooter();
    }

    private void removeFooter(){
        if(footerView != null){
            getItemAdapter().removeFooterView(footerView);
            footerView = null;
        }
    }

    private void showEmptyFooter(){
        if(footerView == null){
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer_empty,getRecyclerView(),false);
            getItemAdapter().addFooterView(footerView);
        }
    }

    @Override
    protected void onLoadMoreItems(int page) {
        super.onLoadMoreItems(page);
        // The base class handles the page first, then the presenter is asked for that page.
        presenter.loadMore(page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Inflates the header against the RecyclerView without attaching it, so the adapter can add
     * it, and fills its four totals from a RunningData object.
     */
    private static class HeaderHolder{
        View headerView;
        SubTextLayout totalDistanceText;
        SubTextLayout timesText;
        SubTextLayout totalDurationText;
        SubTextLayout totalCaloriesText;

        public HeaderHolder(ViewGroup recyclerView) {
            headerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_running_data_center_header, recyclerView, false);
            totalDistanceText = (SubTextLayout)headerView.findViewById(R.id.tv_total_distance);
            timesText = (SubTextLayout)headerView.findViewById(R.id.tv_times);
            totalDurationText = (SubTextLayout)headerView.findViewById(R.id.tv_total_duration);
            totalCaloriesText = (SubTextLayout)headerView.findViewById(R.id.tv_total_calories);
        }

        public void bindData(RunningData overallsSimpleData){
            // Distance text comes from DistanceFormatter with argument 2; count and calories are
            // shown as plain numbers and duration through TimeUtils.formatTiming.
            totalDistanceText.setMainText(DistanceFormatter.format(overallsSimpleData.getTotalDistance(), 2));
            timesText.setMainText(String.valueOf(overallsSimpleData.getTotalCount()));
            totalDurationText.setMainText(TimeUtils.formatTiming(overallsSimpleData.getTotalDuraion()));
            totalCaloriesText.setMainText(String.valueOf(overallsSimpleData.getTotalCalorie()));
        }
    }
}

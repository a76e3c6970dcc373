/*
 * A paged list screen of finished training plans, opened inside a generic fragment container
 * activity with its title. A presenter is created and attached in onCreate and detached in
 * onDestroy, and it calls back into the view methods here. A refresh asks for offset 0 and a
 * load-more asks for the offset the base class supplies, unless a request is already running. A
 * first page replaces the rows or shows the empty view, and later pages are appended.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_history;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.TrainingPlanHistory;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.text.SimpleDateFormat;
import java.util.List;

public class TrainingPlanHistoryFragment extends SwipeRecyclerViewBaseAdapterFragment<TrainingPlanHistory>
        implements TrainingPlanHistoryView<List<TrainingPlanHistory>> {

    private TrainingPlanHistoryPresenter mTrainingPlanHistoryPresenter;

    /**
     * The container activity receives this fragment class, the title and no arguments.
     */
    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "历史计划",
                TrainingPlanHistoryFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onRefresh uses this field without a null check, so it has to be set before any refresh
        // can be triggered.
        mTrainingPlanHistoryPresenter = new TrainingPlanHistoryPresenter();
        mTrainingPlanHistoryPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the field after detaching makes onLoadMore's null check drop any load-more that
        // arrives after destruction.
        if (mTrainingPlanHistoryPresenter != null) {
            mTrainingPlanHistoryPresenter.detachView();
            mTrainingPlanHistoryPresenter = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Once onViewCreated runs, getView returns the root view just created, and the white
        // background is painted over it.
        View rootView = getView();
        if (rootView != null) {
            rootView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        emptyView.setEmptyImage(0);
        emptyView.setEmptyText("你还没有完成过训练计划");
    }

    @Override
    protected RecyclerViewBaseAdapter<TrainingPlanHistory, BaseViewHolder> createAdapter() {
        // getDateTimeInstance is declared to return DateFormat, so the cast relies on the default
        // SimpleDateFormat implementation. The applied pattern replaces the locale's own pattern
        // with the year, unpadded month and unpadded day separated by dots.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
        simpleDateFormat.applyPattern("yyyy.M.d");
        return new TrainingPlanHistoryAdapter(simpleDateFormat);
    }

    @Override
    protected void initData() {
        // The first load is simply a refresh from offset 0.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mTrainingPlanHistoryPresenter.fetchTrainingPlanHistoryData(0);
    }

    @Override
    protected void onLoadMore(int offset) {
        super.onLoadMore(offset);
        // The isLoading check stops a second page request while one is still in flight, so the
        // same page cannot be appended twice.
        if (mTrainingPlanHistoryPresenter != null && !mTrainingPlanHistoryPresenter.isLoading()) {
            mTrainingPlanHistoryPresenter.fetchTrainingPlanHistoryData(offset);
        }
    }

    @Override
    public void onItemClick(View view, int position, TrainingPlanHistory trainingPlanHistory) {

    }


    @Override
    public void showLoading(boolean isRefresh) {
        if (isRefresh) {
            getAdapter().setNewData(null);
        }
        setRefreshing(isRefresh);
    }

    @Override
    public void dismissLoading(boolean isRefresh) {
        // The presenter always passes false here, so this call only stops the refresh indicator.
        setRefreshing(isRefresh);
    }

    @Override
    public void showContent(List<TrainingPlanHistory> data) {
        // An earlier empty refresh may have left the empty view showing, so it is hidden before
        // the new rows are set.
        hideEmptyView();
        setNewData(data);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void showLog() {
        ZhuGeIO.Event.id("历史计划页面 - 展示").track();
    }

    @Override
    public void showMoreContent(List<TrainingPlanHistory> content) {
        // Adds a later page after the rows already shown.
        addData(content);
    }

}

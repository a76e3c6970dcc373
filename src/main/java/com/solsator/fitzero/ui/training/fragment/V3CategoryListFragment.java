/*
 * Shows the full course list, with an expandable filter bar above a paged, refreshable list.
 * loadData asks the presenter only for the filter model, and the presenter answers through
 * applyFilter, which shows the filters and loads page 0. Results come back through
 * showCategoryList for a first page or appendCategories for later pages. Refreshing and changing a
 * filter both reload page 0, and the filter panel collapses on filter choice, on a touch in the
 * content area and when a list drag starts. An end-of-list footer follows the presenter's
 * last-page state.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.NetworkUtils;
import com.solsator.fitzero.data.bean.event.AddTrainPlanEvent;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.bean.vo.FilterModel;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.search.activity.SearchActivity;
import com.solsator.fitzero.ui.training.contract.CategoryListContract;
import com.solsator.fitzero.ui.training.holders.EmptyStateHolder;
import com.solsator.fitzero.ui.training.presenter.CategoryListPresenterImpl;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget.ExpandTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.List;

public class V3CategoryListFragment extends CategoryListFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnTouchListener, CategoryListContract.CategoryListView {

    /**
     * Opens this fragment inside SimpleFragmentActivity with a fixed title and empty arguments.
     */
    public static void start(Context context) {
        Intent intent = SimpleFragmentActivity.newIntent(context, "全部课程", V3CategoryListFragment.class, new Bundle());
        context.startActivity(intent);
    }

    @Bind(R.id.expand_tab_layout)
    ExpandTabLayout mExpandTabLayout;
    @Bind(R.id.content_layout)
    FrameLayout mContentLayout;

    private CategoryListContract.CategoryListPresenter mPresenter;

    private View mEmptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads a view from the host activity, so it only takes effect when hosted in
        // SimpleFragmentActivity and that activity has action_image_1.
        setupSearchAction();
        mPresenter = new CategoryListPresenterImpl(getContext());
        mPresenter.attachView(this);
    }

    private void setupSearchAction() {
        if (!(getActivity() instanceof SimpleFragmentActivity)) {
            return;
        }

        ImageView actionImage = (ImageView) getActivity().findViewById(R.id.action_image_1);
        if (actionImage != null) {
            actionImage.setVisibility(View.VISIBLE);
            actionImage.setImageResource(R.drawable.selector_ic_search);
            actionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Analytics.EventBuilder.create("全部课程 - 搜索 - 点击").track();
                    // Search opened here is scoped to lessons.
                    SearchActivity.launch(getActivity(), SearchActivity.SearchScope.Lesson);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_v3_category_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touches in the content area collapse the filter panel; onTouch returns false so the
        // touch is not consumed.
        mContentLayout.setOnTouchListener(this);

        mExpandTabLayout.setFilterChangeListener(new ExpandTabLayout.FilterChangeListener() {
            @Override
            public void onFilterChange(FilterModel.Filter filter) {
                // Collapses before reloading so the list is visible while it refreshes.
                mExpandTabLayout.contractFilterView();
                setRefreshing(true);
                // Page 0 restarts paging under the new filter.
                mPresenter.loadCategories(filter, 0);
            }
        });
    }

    @Override
    protected String getReferrer() {
        return "全部训练 - 全部课程页面 banner";
    }

    @Override
    protected void loadData() {
        // Only the filter model is requested; categories are fetched once applyFilter receives it.
        mPresenter.loadFilterModel();
    }

    @Override
    protected void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onRecyclerScrollStateChanged(recyclerView, newState);
        // Collapses only when a drag starts, not on fling or idle.
        if (mExpandTabLayout != null && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mExpandTabLayout.contractFilterView();
        }
    }

    @Override
    protected void onLoadMoreItems(int page) {
        super.onLoadMoreItems(page);
        mPresenter.loadMore(page);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps the currently chosen filter and restarts at page 0.
        mPresenter.loadCategories(mExpandTabLayout.getFilterCondition(), 0);
    }

    /**
     * Adds the footer once when the presenter is on its last page, with mEmptyView serving as the
     * marker, and removes it otherwise. Example: a first page that is also last adds the footer; a
     * later first page with more pages removes it and resets the marker to null.
     */
    private void updateEmptyView() {
        if (mPresenter.isLastPage()) {
            if (mEmptyView == null) {
                EmptyStateHolder emptyState = EmptyStateHolder.create(getActivity(), getRecyclerView());
                mEmptyView = emptyState.itemView;
                getCategoryAdapter().addFooter(mEmptyView);
            }
        } else {
            if (mEmptyView != null) {
                getCategoryAdapter().removeFooter(mEmptyView);
                mEmptyView = null;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mExpandTabLayout.contractFilterView();
        return false;
    }

    @Override
    public void applyFilter(FilterModel filter) {
        mExpandTabLayout.setValue(filter);
        setRefreshing(true);
        mPresenter.loadCategories(filter.getFilter(), 0);
    }

    @Override
    public void showCategoryList(List<CategoryV3.DataEntity> data) {
        // Replaces the list contents, then jumps to the top so the new results start in view.
        onDataRefreshed(data);
        getRecyclerView().scrollToPosition(0);
        // An empty result disables refresh and shows the empty view without touching the footer.
        if (data == null || data.isEmpty()) {
            setRefreshEnabled(false);
            showEmptyView();
        } else {
            setRefreshEnabled(true);
            hideEmptyView();
            updateEmptyView();
        }
    }

    @Override
    public void showLoadError(Throwable e) {
        setRefreshEnabled(false);
        setRefreshing(false);
        // The empty view is shown only when the network is connected; offline, refresh is simply
        // disabled.
        if (NetworkUtils.getInstance(getContext()).isNetworkConnected()) {
            showEmptyView();
        }
    }

    @Override
    public void appendCategories(List<CategoryV3.DataEntity> data) {
        // A null page skips the footer update but is still passed to appendData.
        if (data != null) {
            updateEmptyView();
        }
        setRefreshing(false);
        appendData(data);
    }

    @Override
    public void showLoadMoreError(Throwable e) {

    }

    @Subscribe
    public void onAddTrainPlan(AddTrainPlanEvent event){
        // Closes the hosting activity once a training plan has been added.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public String getPageName() {
        return "全部课程页面";
    }
}

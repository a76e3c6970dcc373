/*
 * Shows a lesson list with an expandable filter tab bar above it and a search button in the host's
 * title bar. When the user picks a filter, the fragment collapses the panel, hands the filter to
 * AllLessonListPresenter and refreshes. The presenter then pushes the filter model and the enabled
 * filters back through the contract callbacks. The panel also collapses on touches in the content
 * area and when the list starts being dragged, and each finished refresh scrolls the list back to
 * the top.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.EnableFilters;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.vo.FilterModel;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget.ExpandTabLayout;
import com.solsator.fitzero.ui.search.activity.SearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 「全部课程」
 */
public class AllLessonListFragment extends LessonListFragment implements View.OnTouchListener, AllLessonListContract.View {

    @BindView(R.id.expand_tab_layout)
    ExpandTabLayout mExpandTabLayout;

    @BindView(R.id.content_layout)
    FrameLayout mContentLayout;

    private AllLessonListPresenter mPresenter;

    /**
     * Opens this fragment inside SimpleFragmentActivity, titled "全部课程", with an empty argument
     * bundle.
     */
    public static void start(Context ctx) {
        Class<AllLessonListFragment> fragmentClass = AllLessonListFragment.class;
        Bundle bundle=new Bundle();
        Intent intent = SimpleFragmentActivity.newIntent(ctx, "全部课程", fragmentClass, bundle);
        ctx.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleSearchView();
        eventLog("全部课程 - 页面展示");
    }

    private void initTitleSearchView() {
        // The search button is added only when the host is SimpleFragmentActivity and its
        // action_image_1 view exists; otherwise there is no search entry.
        if (getActivity() instanceof SimpleFragmentActivity) {
            ImageView iv = ((ImageView) getActivity().findViewById(R.id.action_image_1));
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
                iv.setImageResource(R.drawable.ic_search);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        eventLog("全部课程 - 搜索 - 点击");
                        SearchActivity.start(getActivity(), SearchActivity.SearchScope.Lesson);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_v3_category_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching the content area collapses the filter panel through onTouch.
        mContentLayout.setOnTouchListener(this);
        mExpandTabLayout.setFilterChangeListener(new ExpandTabLayout.FilterChangeListener() {
            @Override
            public void onFilterChange(FilterModel.Filter value) {
                mExpandTabLayout.contractFilterView();
                // The filter must be stored before refresh, because the presenter's load reads it.
                // A refresh also requests the enabled filters again.
                mPresenter.setFilter(value);
                setRefreshing(true);
                refresh();
            }
        });
    }

    @Override
    protected AllLessonListPresenter createPresenter() {
        // Kept in a field so the filter callback can reach the presenter.
        return mPresenter = new AllLessonListPresenter(getActivity());
    }

    @Override
    protected String getPageTag() {
        return "全部训练 - 全部课程页面 banner";
    }

    @Override
    protected void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The null check covers scroll callbacks that arrive while the tab layout is not bound.
        if (mExpandTabLayout != null && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            mExpandTabLayout.contractFilterView();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mExpandTabLayout.contractFilterView();
        // Returning false leaves the touch unconsumed, so the content still handles it after the
        // panel collapses.
        return false;
    }

    @Override
    public void onFilterModel(FilterModel filterModel) {
        mExpandTabLayout.setValue(filterModel);

    }

    @Override
    public void onFilterEnableChange(EnableFilters enableFilters) {
        mExpandTabLayout.onFilterEnableChange(enableFilters);
    }

    @Override
    public void onRefreshDone(Throwable e, List<Lesson> data) {
        super.onRefreshDone(e, data);
        // A refresh can change the filtered results, so the list returns to its first item.
        getRecyclerView().scrollToPosition(0);
    }


    @Subscribe
    public void onEvent(TrainingPlanEvent trainingPlanEvent) {
        getActivity().finish();
    }

    @Override
    public String getDesc() {
        return "全部课程页面";
    }
}

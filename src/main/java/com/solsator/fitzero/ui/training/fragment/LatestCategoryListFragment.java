/*
 * Lists the newest courses by reusing the category list screen with a LatestCategoryAdapter and
 * loading through a CategoryPresenter. launch packs the referrer and a tip flag into the
 * arguments, and onCreate reads the referrer back for the page-shown analytics event. loadData
 * creates and attaches the presenter, which answers through onCategoriesLoaded or onLoadError;
 * onRefresh reuses that presenter and onDestroyView detaches it.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.AddSubjectFragment;
import com.solsator.fitzero.ui.training.adapter.CategoryListAdapter;
import com.solsator.fitzero.ui.training.adapter.LatestCategoryAdapter;
import com.solsator.fitzero.ui.training.contract.CategoryContract;
import com.solsator.fitzero.ui.training.presenter.CategoryPresenter;

import java.util.List;

public class LatestCategoryListFragment extends CategoryListFragment implements CategoryContract.CategoryView{

    private CategoryContract.Presenter presenter;

    public static final String CLICK_EVENT_NAME = "最新课程点击";
    private String jumpRef;
    private static final String FROM_NEW_CATEGORY_HINT_KEY = "key_is_from_new_category_hint";

    @Override
    protected BaseFeedAdapter createItemAdapter() {
        // Both adapter hooks go through createCategoryAdapter, so each call returns a new
        // LatestCategoryAdapter.
        return createCategoryAdapter();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createCategoryAdapter();
    }

    /**
     * 跳转到最新课程
     */

    public static void launch(Context context, String from, boolean shouldShowAddSubjectTip) {

        String title = context.getString(R.string.latest_category);

        Bundle args = new Bundle();
        args.putString("JUMP_REF", from);
        // When the flag is true, AddSubjectFragment.launch is called before this page's own intent
        // is started.
        args.putBoolean(FROM_NEW_CATEGORY_HINT_KEY, shouldShowAddSubjectTip);
        if (shouldShowAddSubjectTip) {
            AddSubjectFragment.launch(context, "训练首页 - 最新课程页面返回");
        }
        context.startActivity(SimpleFragmentActivity.newIntent(context, title, LatestCategoryListFragment.class, args));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // launch always sets arguments with JUMP_REF; if the caller passed no source the value is
        // null and is sent as-is in the analytics event.
        jumpRef = getArguments().getString("JUMP_REF");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.EventBuilder.create("全部训练 - 最新课程 - 展示").addParam("来源",jumpRef).send();
    }

    @Override
    protected CategoryListAdapter createCategoryAdapter() {
        return new LatestCategoryAdapter();
    }

    @Override
    protected void loadData() {
        // The spinner is switched on here; in this class only onLoadError switches it off, success
        // being handed to onDataRefreshed.
        setRefreshing(true);
        // Each loadData call makes a new presenter, and onRefresh and onDestroyView use whichever
        // one was attached last.
        presenter = new CategoryPresenter();
        presenter.attachView(this);
        presenter.loadCategories();
    }

    @Override
    protected String getReferrer() {
        return "全部训练 - 最新课程列表页 banner";
    }

    @Override
    public String getPageName() {
        return "最新课程页面";
    }

    @Override
    public void onRefresh() {
        presenter.loadCategories();
    }

    @Override
    public void onCategoriesLoaded(List<CategoryV3.DataEntity> datas) {
        onDataRefreshed(datas);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        setRefreshing(false);
        // On failure the empty view takes the list's place.
        showEmptyView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }


}

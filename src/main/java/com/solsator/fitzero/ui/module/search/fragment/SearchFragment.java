/*
 * Base for search tabs that each show a single result type with load-more paging; each subclass
 * supplies a SearchPresenter, whose page size becomes this list's limit per page. Query text from
 * a SearchView starts a first-page search, or is stored while the tab is not user-visible and run
 * when setUserVisibleHint reports it visible. Scrolling to the end calls searchMore with the
 * current item count as the offset. Results come back through showContent, which replaces the
 * list, and showMore, which appends to it. An arguments flag decides whether click events also
 * record the tab.
 */
package com.solsator.fitzero.ui.module.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.search.contract.SearchContract;
import com.solsator.fitzero.ui.module.search.presenter.SearchPresenter;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;

import java.util.List;

/**
 * 搜索结果页面（除了全部页面），有上拉加载更多功能
 *
 */
public abstract class SearchFragment<M> extends SwipeRecyclerViewBaseAdapterFragment<M>
        implements SearchContract.View<M>, SearchView.OnQueryTextListener {

    private SearchPresenter<M> mPresenter;

    // 因为 Fragment 被 ViewPager 预加载, 所以需要这么一个变量
    private String mPrepareToSearchKeywords;

    /**
     * Read from the subtab argument in onCreate. It stays true when there are no arguments, but
     * arguments without that key give false. When true, click events add the tab field.
     */
    protected boolean mIsSubTab = true;//根据不同场景搜索，是否是tab都会用到，

    private String mKeywords;

    public static Bundle getBundle(boolean isSubTab) {
        // The key must match the one read in onCreate.
        Bundle args = new Bundle(1);
        args.putBoolean("subtab", isSubTab);
        return args;
    }

    public static void setBaseArgument(Fragment fragment, boolean isSubTab) {
        Bundle args = getBundle(isSubTab);
        fragment.setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            mIsSubTab = getArguments().getBoolean("subtab");
        }
        // The presenter has to exist before setLimitSizePerPage, which takes its page size.
        mPresenter = createPresenter();
        mPresenter.attachView(this);
        setLimitSizePerPage(mPresenter.getLimitSize());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh is disabled after the base view setup, leaving load-more as the only list
        // loading gesture.
        setRefreshEnable(false);
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);

        if (emptyView != null) {
            emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(getContext(), 85f));
            emptyView.setEmptyTextTopMargin(DisplayUtils.dp2px(getContext(), 20f));
            emptyView.setEmptyText(R.string.search_no_result_change_keywords);
            emptyView.setEmptyImage(R.drawable.ic_empty_search_no_result);
            emptyView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(
                getActivity(),
                1,
                R.color.line,
                1
        );
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        query(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        query(newText);
        return false;
    }

    protected void query(String keywords) {
        if (getView() == null || getAdapter() == null) {
            return;
        }

        mKeywords = keywords;

        hideEmptyView();

        // Empty text clears the list at once, but the presenter still receives the empty keywords.
        if (TextUtils.isEmpty(mKeywords)) {
            getAdapter().setNewData(null);
        }

        // 如果 Fragment 可见, 直接调用就行
        // 如果不可见的话, 设置 mPrepareToSearchKeywords 的值
        // 注意这儿, 目前认为 ViewPager 预记载还是不可见的.
        if (mPresenter != null) {
            if (getUserVisibleHint()) {
                mPresenter.search(keywords);
            } else {
                // Only the latest hidden query is kept: each new one overwrites the stored
                // keywords and cancels any running search.
                mPrepareToSearchKeywords = mKeywords;
                if (mPresenter != null) {
                    mPresenter.cancelSearch();
                }
            }
        }
    }

    public String getKeywords() {
        return mKeywords;
    }

    @Override
    public void showMore(List<M> data) {
        addData(data);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        setRefreshing(true);
    }

    @Override
    public void dismissLoading(boolean isRefresh) {
        setRefreshing(false);
    }

    @Override
    public void showContent(List<M> data) {
        setNewData(data);
    }

    @Override
    public void showError(Throwable e) {
        // Only stops the loading indicator; existing items stay and no error view is shown.
        setRefreshing(false);
    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    protected void onLoadMore(int lastSize) {
        super.onLoadMore(lastSize);
        if (mPresenter != null) {
            // The offset is the number of items already shown. For example, after two pages of 10,
            // lastSize 20 requests items from 20 onward, using the keywords from the latest query
            // call.
            mPresenter.searchMore(mKeywords, lastSize);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fragment 可见时才去检测是否应该进行搜索
        if (isVisibleToUser && mPresenter != null && !TextUtils.isEmpty(mPrepareToSearchKeywords)) {
            mPresenter.search(mPrepareToSearchKeywords);
            // Clearing the stored keywords keeps later visibility changes from repeating the
            // search.
            mPrepareToSearchKeywords = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected abstract SearchPresenter<M> createPresenter();

    public void searchItemClickEventLog(String type, String id, String title, boolean isAd) {
        ZhuGeIO.Event event = getEvent("搜索结果 - 点击");
        event.put("类型", type)
                .put("ID", id)
                .put("标题", title)
                .put("搜索内容", getKeywords())
                .put("广告", isAd ? "Y" : "N");
        if (mIsSubTab){
            // The tab field reuses the type argument, so the logged tab name always equals the
            // result type passed in.
            event.put("所在 Tab", type);
        }

        event.track();
    }
}

/*
 * Base for the single-type search tabs. onCreate reads the "subtab" argument, then builds the
 * subclass presenter from createPresenter and attaches it. Query text goes from the SearchView
 * into search and on to the presenter, which replies through showResults for a first page,
 * appendResults for later pages, or showEmpty. onLoadMoreItems asks for more pages of the stored
 * query. trackResultClick gives subclasses a shared click event.
 */
package com.solsator.fitzero.ui.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.base.SwipeBaseAdapterRecyclerViewFragment;
import com.solsator.fitzero.ui.search.contract.SearchContract;
import com.solsator.fitzero.ui.search.presenter.SearchPresenter;
import com.solsator.fitzero.ui.widget.DividerItemDecoration;
import com.solsator.fitzero.ui.widget.EmptyView;

import java.util.List;

public abstract class SearchFragment<M> extends SwipeBaseAdapterRecyclerViewFragment<M> implements SearchView.OnQueryTextListener, SearchContract.Display {

    /**
     * Attached in onCreate and detached in onDestroy.
     */
    private SearchPresenter<M> presenter;

    private String query;
    /**
     * Defaults to true when the fragment has no arguments. Within this class it only decides
     * whether click events carry a tab field.
     */
    protected boolean subTab = true;

    public static Bundle createArguments(boolean subtab) {
        // Sized for the single "subtab" flag.
        Bundle arguments = new Bundle(1);
        arguments.putBoolean("subtab", subtab);
        return arguments;
    }

    public static void setSubTabArgument(Fragment target, boolean subtab) {
        // Replaces any arguments the fragment already had.
        target.setArguments(createArguments(subtab));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getBoolean returns false for a missing key. Arguments without "subtab"
            // therefore give false, while no arguments at all keep the default of true.
            subTab = getArguments().getBoolean("subtab");
        }
        // Built after subTab is read, so createPresenter implementations can already see it.
        presenter = createPresenter();
        presenter.attachView(this);
    }

    protected abstract SearchPresenter<M> createPresenter();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRefreshEnabled(false);
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        if (emptyView != null) {
            emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(85));
            emptyView.setEmptyTextTopMargin(DisplayUtils.dp2px(20));
            emptyView.setEmptyText(R.string.search_no_result_change_keywords);
            emptyView.setEmptyImage(R.drawable.img_search_empty);
            emptyView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Adds dividers between the result rows.
        return new DividerItemDecoration(getActivity(), 1, R.color.line, 1);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        search(newText);
        return false;
    }

    protected void search(String query) {
        // Queries that arrive without a view or item adapter are dropped and not stored.
        if (getView() == null || getItemAdapter() == null) {
            return;
        }
        this.query = query;
        hideEmptyView();

        if (TextUtils.isEmpty(this.query)) {
            // The raw List cast lets null be passed to setData, which clears the list at once for
            // an empty query.
            getItemAdapter().setData((List) null);
        }

        if (presenter != null) {
            // The presenter is still called for an empty query, so its own rules decide whether a
            // request is made.
            presenter.search(query);
        }
    }

    public String getQuery() {
        return query;
    }

    @Override
    public void appendResults(List<M> data) {
        // Later pages are added after the rows already shown.
        getItemAdapter().addData(data);
    }

    @Override
    public void showLoading(boolean isEmpty) {
        setRefreshing(true);
    }

    @Override
    public void hideLoading(boolean loadMoreEnabled) {
        setRefreshing(false);
    }

    @Override
    public void showResults(List<M> data) {
        // The first page goes through the base's onDataRefreshed, unlike appendResults.
        onDataRefreshed(data);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    /********************************** code to deal with load more *********************************/
    @Override
    protected void onLoadMoreItems(int pageIndex) {
        // The base runs first, then the presenter loads the requested page for the last stored
        // query.
        super.onLoadMoreItems(pageIndex);
        if (presenter != null) {
            presenter.loadMore(query, pageIndex);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public void trackResultClick(String type, String id, String title, boolean isAd) {
        Analytics.EventBuilder builder = buildEvent("搜索结果 - 点击");
        builder.put("类型", type)
                .put("ID", id)
                .put("标题", title)
                .put("搜索内容", getQuery())
                .put("广告", isAd ? "Y" : "N");
        if (subTab) {
            // With subTab true, the tab field repeats the type string; for example, a user click
            // logs "用户" as both type and tab. When it is false, the field is left out.
            builder.put("所在 Tab", type);
        }
        builder.send();
    }
}

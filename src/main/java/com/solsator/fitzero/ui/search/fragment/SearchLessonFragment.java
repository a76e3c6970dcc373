/*
 * Course search tab. On top of SearchFragment, a LessonSearchException from the search shows
 * recommended courses instead of an error. When the tab is not a sub tab, a "no results" header
 * sits above those courses. The header is removed whenever real results arrive or the query is
 * cleared. Outside a sub tab it also logs its own page-view and search-success events.
 */
package com.solsator.fitzero.ui.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.ui.adapter.BaseFeedAdapter;
import com.solsator.fitzero.ui.search.adapter.SearchLessonAdapter;
import com.solsator.fitzero.ui.search.exception.LessonSearchException;
import com.solsator.fitzero.ui.search.presenter.SearchLessonPresenter;
import com.solsator.fitzero.ui.search.presenter.SearchPresenter;
import com.solsator.fitzero.ui.training.adapter.CategoryListAdapter;

import java.util.List;

public class SearchLessonFragment extends SearchFragment<CategoryV3.DataEntity> {
    @Override
    protected BaseFeedAdapter createItemAdapter() {
        return createSearchAdapter();
    }

    @Override
    public void onItemClick(View view, int position, CategoryV3.DataEntity item) {
        trackResultClick("课程", String.valueOf(item.getId()), item.getName(), false);
        TutorialUtils.startTutorialActivity(getActivity(), item.getId(), false, "");
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return createSearchAdapter();
    }

    /**
     * The "no results" header currently in the adapter, or null when none is shown.
     */
    private View emptyView;

    public static SearchLessonFragment newInstance(boolean subtab) {
        SearchLessonFragment fragment = new SearchLessonFragment();
        setSubTabArgument(fragment, subtab);
        return fragment;
    }

    @Override
    protected SearchPresenter<CategoryV3.DataEntity> createPresenter() {
        // Uses the SearchLessonPresenter class instead of an anonymous presenter.
        return new SearchLessonPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page-view event fires only when the tab becomes visible and is not a sub tab.
        if (isVisibleToUser) {
            if (!subTab) {
                Analytics.EventBuilder.create("课程搜索页面 - 展示").send();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRefreshEnabled(false);
    }

    protected CategoryListAdapter createSearchAdapter() {
        return new SearchLessonAdapter();
    }

    @Override
    protected void search(String query) {
        // The base runs first, storing the query and clearing the list. An empty query then also
        // drops the header so the cleared list shows no stale notice.
        super.search(query);
        if (TextUtils.isEmpty(query)) {
            removeEmptyView();
        }
    }

    private void removeEmptyView() {
        // The field is reset to null, so a second call does nothing and a later failure can add a
        // new header.
        if (getItemAdapter() != null && emptyView != null) {
            getItemAdapter().removeHeaderView(emptyView);
            emptyView = null;
        }
    }

    @Override
    public void showResults(List<CategoryV3.DataEntity> data) {
        if (!subTab) {
            buildEvent("课程搜索页面 - 搜索 - 成功")
                    .put("搜索框内容", getQuery())
                    .send();
        }
        // The header is removed before new data is shown, so it never appears above real results.
        removeEmptyView();
        super.showResults(data);
    }

    @Override
    public void showError(Throwable e) {
        if (e instanceof LessonSearchException) {
            // This stays null for a sub tab, so the recommendations are ignored there.
            List<CategoryV3.DataEntity> recommondData = null;
            if (!subTab) {
                recommondData = ((LessonSearchException) e).getRecommendations();
                // Any earlier header is removed first, so repeated failures do not stack headers.
                removeEmptyView();
                if (recommondData != null) {
                    // Inflated without a parent and added as an adapter header only when
                    // recommendations exist.
                    emptyView = View.inflate(getActivity(), R.layout.layout_no_search_lesson, null);
                    getItemAdapter().addHeaderView(emptyView);
                }
            }

            // Runs for every LessonSearchException; a sub tab, or a missing recommendation list,
            // passes null here.
            onDataRefreshed(recommondData);
        } else {
            // Other errors go to the base showError, which shows nothing.
            super.showError(e);
        }
    }
}

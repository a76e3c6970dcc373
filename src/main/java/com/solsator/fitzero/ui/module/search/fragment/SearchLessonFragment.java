/*
 * Runs the lesson tab of search. It gives the generic search base a SearchLessonPresenter and a
 * SearchLessonListAdapter, and opens the tutorial for a lesson the user taps. When the error is a
 * NoSearchLessonException, it shows the recommended lessons under an inflated header instead of an
 * error. That header is kept in mHeaderView so it can be removed on an empty query, on real
 * results, or before a new one is added, which keeps at most one header on the adapter. Analytics
 * events fire only when the fragment is not a sub tab.
 */
package com.solsator.fitzero.ui.module.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.ui.module.main.training.free.add_lesson.lates_lesson.V3CategoryListAdapter;
import com.solsator.fitzero.ui.module.search.adapter.SearchLessonListAdapter;
import com.solsator.fitzero.ui.module.search.error.NoSearchLessonException;
import com.solsator.fitzero.ui.module.search.presenter.SearchLessonPresenter;
import com.solsator.fitzero.ui.module.search.presenter.SearchPresenter;

import java.util.List;

public class SearchLessonFragment extends SearchFragment<Lesson> {

    /**
     * Header shown above the recommendations when nothing matched; it is null whenever no header
     * is attached, which removeHeaderView relies on.
     */
    private View mHeaderView;

    public static SearchLessonFragment getInstance(boolean isSubTab) {
        SearchLessonFragment fragment = new SearchLessonFragment();
        setBaseArgument(fragment, isSubTab);
        return fragment;
    }

    @Override
    protected SearchPresenter<Lesson> createPresenter() {
        return new SearchLessonPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracked each time the tab becomes visible, but only when it is a top-level tab rather
        // than a sub tab.
        if (isVisibleToUser && !mIsSubTab) {
            ZhuGeIO.Event.id("课程搜索页面 - 展示").track();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setRefreshEnable(false);
    }

    @Override
    protected V3CategoryListAdapter createAdapter() {
        return new SearchLessonListAdapter();
    }

    @Override
    protected void query(String keywords) {
        super.query(keywords);

        // An empty keyword clears the header so the last no-result header does not stay over the
        // list.
        if (TextUtils.isEmpty(keywords)) {
            removeHeaderView();
        }
    }

    private void removeHeaderView() {
        if (getAdapter() != null && mHeaderView != null) {
            getAdapter().removeHeaderView(mHeaderView);
            // Nulled so a repeated call does nothing and a later showError can attach a fresh
            // header.
            mHeaderView = null;
        }
    }

    @Override
    public void showContent(List<Lesson> data) {
        if (!mIsSubTab){
            getEvent("课程搜索页面 - 搜索 - 成功")
                    .put("搜索框内容",getKeywords())
                    .track();
        }

        // Real results replace any recommendation header before the list is filled.
        removeHeaderView();

        super.showContent(data);
    }

    @Override
    public void showError(Throwable e) {
        if (e instanceof NoSearchLessonException) {

            // Stays null for a sub tab, so setNewData receives null there and no recommendations
            // or header are added.
            List<Lesson> recommendLessons = null;
            if (!mIsSubTab) {
                recommendLessons = ((NoSearchLessonException) e).getRecommendLessons();

                // Drops the previous header first so repeated no-result searches do not stack
                // headers.
                removeHeaderView();

                if (recommendLessons != null) {
                    mHeaderView = View.inflate(getActivity(), R.layout.layout_no_search_lesson, null);
                    getAdapter().addHeaderView(mHeaderView);
                }
            }

            setNewData(recommendLessons);

            // Ends load-more after the recommendation list so paging does not continue past it.
            loadMoreEnd(true);
        } else {
            super.showError(e);
        }
    }

    @Override
    public void onItemClick(View view, int position, Lesson entity) {
        searchItemClickEventLog("课程", String.valueOf(entity.getId()), entity.getName(), false);
        // The tutorial is opened by lesson id, the same id that was logged.
        TutorialUtils.startTutorialActivity(getActivity(), entity.getId(), false,"");
    }
}

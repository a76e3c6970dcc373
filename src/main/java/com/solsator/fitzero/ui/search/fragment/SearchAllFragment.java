/*
 * Runs the combined search tab, which lists courses, users, articles and videos together. Query
 * text from a SearchView reaches search, which stores it and passes it to the presenter created in
 * onCreate. The presenter answers through showSearchResult or showEmpty. A tapped result opens the
 * matching screen and sends an analytics event with type, id, title and the stored query. A "view
 * all" tap asks the host activity, when it implements SearchTabListener, to switch to that type's
 * tab.
 */
package com.solsator.fitzero.ui.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.SearchView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.JumpUtils;
import com.solsator.fitzero.common.util.TutorialUtils;
import com.solsator.fitzero.data.bean.model.CategoryV3;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.bean.model.SearchVideoModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.profile.activity.ProfileActivity;
import com.solsator.fitzero.ui.search.adapter.SearchAllAdapter;
import com.solsator.fitzero.ui.search.contract.SearchAllContract;
import com.solsator.fitzero.ui.search.listener.SearchResultView;
import com.solsator.fitzero.ui.search.listener.SearchTabListener;
import com.solsator.fitzero.ui.search.presenter.SearchAllPresenter;
import com.solsator.fitzero.ui.widget.EmptyView;

public class SearchAllFragment extends SwipeRefreshRecyclerViewFragment implements SearchView.OnQueryTextListener,
        SearchAllContract.Display, SearchResultView {

    /**
     * Null when the host activity does not implement SearchTabListener; onViewAllClick then only
     * logs.
     */
    private SearchTabListener tabListener;
    private SearchAllPresenter presenter;

    private SearchAllAdapter adapter;
    /**
     * Last query passed to search, kept so that click and success events can report what was
     * searched.
     */
    private String query;

    /**
     * Result kinds passed by the adapter into onResultClick and onViewAllClick, and also the tab
     * index handed to switchTab.
     */
    public static final int TYPE_COURSE = 0, TYPE_USER = 1, TYPE_ARTICLE = 2, TYPE_VIDEO = 3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast is guarded, so the fragment still works inside an activity without tab
        // switching.
        if (getActivity() instanceof SearchTabListener) {
            tabListener = (SearchTabListener) getActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created and attached in onCreate, before any view exists, and detached in onDestroy, so
        // one presenter spans any view recreation.
        presenter = new SearchAllPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        logEvent("大搜页面 - 展示");

        // Transparent here, while the empty view below is set to white.
        view.setBackgroundColor(Color.TRANSPARENT);

        // Pull-to-refresh is off. Results change only through query callbacks, and the refresh
        // indicator serves as the loading spinner in showLoading and hideLoading.
        setRefreshEnabled(false);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // 20dp of bottom padding with clipToPadding off lets items scroll through the padding,
        // while the last item still ends 20dp above the bottom edge.
        recyclerView.setPadding(0, 0, 0, DisplayUtils.dp2px(20));
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected void onEmptyViewReady(EmptyView emptyView) {
        super.onEmptyViewReady(emptyView);
        // The base may pass null, so styling is applied only when an empty view exists.
        if (emptyView != null) {
            emptyView.setEmptyImageTopMargin(DisplayUtils.dp2px(85));
            emptyView.setEmptyTextTopMargin(DisplayUtils.dp2px(20));
            emptyView.setEmptyText(R.string.search_no_result_change_keywords);
            emptyView.setEmptyImage(R.drawable.img_search_empty);
            emptyView.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new SearchAllAdapter();
        adapter.setOnResultClickListener(this);
        return adapter;
    }

    @Override
    public void onResultClick(int position, View v) {
        // The adapter stores the bound model on the clicked view under tag_attach_data. Here
        // position carries the result kind rather than a list index, and it picks the cast below.
        Object data = v.getTag(R.id.tag_attach_data);
        // These defaults survive for any kind outside the four constants, so the event is still
        // sent with empty type, id and title and an ad flag of "N".
        String type = "", id = "", title = "", isAd = "N";
        if (position == TYPE_COURSE) {
            CategoryV3.DataEntity dataEntity = (CategoryV3.DataEntity) data;
            TutorialUtils.startTutorialActivity(getActivity(), dataEntity.getId(), false, "");
            type = "课程";
            id = String.valueOf(dataEntity.getId());
            title = dataEntity.getName();
        } else if (position == TYPE_USER) {
            UserResult item = ((UserResult) data);
            // The profile is opened by uid, while the event below logs the separate id field.
            ProfileActivity.start(getActivity(), item.uid);
            type = "用户";
            id = String.valueOf(item.id);
            title = item.username;
        } else if (position == TYPE_VIDEO) {
            // 视频
            SearchVideoModel item = ((SearchVideoModel) data);
            JumpUtils.jump(getActivity(), item.getCustomUrl());
            type = "视频";
            id = String.valueOf(item.getId());
            title = item.getTitle();
        } else if (position == TYPE_ARTICLE) {
            // 文章
            ReadItem item = ((ReadItem) data);
            JumpUtils.jump(getActivity(), item.getCustomUrl());
            type = "图文";
            // Articles are reported by their custom URL in the ID slot.
            id = String.valueOf(item.getCustomUrl());
            title = item.getTitle();
            // Only articles can be flagged as ads: "Y" when the label equals the ad label text,
            // otherwise "N".
            isAd = TextUtils.equals(item.getLabel(), "广告") ? "Y" : "N";
        }
        // Each click sends two events: a tab-specific one, then a detailed one that includes the
        // current query and "全部" as its tab.
        logEvent("大搜页面 - 全部 Tab - 结果 - 点击");
        buildEvent("搜索结果 - 点击")
                .put("类型", type)
                .put("ID", id)
                .put("标题", title)
                .put("搜索内容", query)
                .put("所在 Tab", "全部")
                .put("广告", isAd)
                .send();
    }

    @Override
    public void onViewAllClick(int type, View viewAll) {
        logEvent("大搜页面 - 全部 Tab - 查看更多 - 点击");
        if (tabListener != null) {
            // Values 0 to 3 map to the constants of the same value, and anything else becomes -1;
            // for example, a section type of 5 is switched as -1.
            if (type == 0) {
                type = TYPE_COURSE;
            } else if (type == 1) {
                type = TYPE_USER;
            } else if (type == 2) {
                type = TYPE_ARTICLE;
            } else if (type == 3) {
                type = TYPE_VIDEO;
            } else {
                type = -1;
            }
            // Passes this fragment and the tapped "view all" view, with null as the last argument.
            tabListener.switchTab(this, viewAll, type, null);
        }
    }

    /**
     * Nothing loads on its own; content appears only after a query reaches search.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        search(query);
        // Returning false lets the SearchView also run its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every text change, including clearing the box, runs a search.
        search(newText);
        return false;
    }

    private void search(String query) {
        // Queries that arrive before the view and adapter exist, or after the view is gone, are
        // dropped without being stored.
        if (getView() == null || getAdapter() == null) {
            return;
        }
        this.query = query;
        hideEmptyView();

        // An empty query clears the results at once. The presenter is still called with it below,
        // so the presenter decides what happens next.
        if (TextUtils.isEmpty(query)) {
            adapter.setSearchResult((SearchResult) null);
        }

        if (presenter != null) {
            presenter.search(query);
        }
    }

    @Override
    public void showLoading(boolean isEmpty) {
        // The isEmpty flag is ignored; any load shows the refresh indicator.
        setRefreshing(true);
    }

    @Override
    public void hideLoading(boolean loadMoreEnabled) {
        setRefreshing(false);
    }

    @Override
    public void showSearchResult(SearchResult data) {
        // The success event uses the stored query and is sent before the adapter is updated.
        buildEvent("大搜页面 - 搜索 - 成功")
                .put("搜索内容", query)
                .send();
        adapter.setSearchResult(data);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {
        // Only the empty case has a view; showError leaves the screen as it is.
        showEmptyView();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }
}

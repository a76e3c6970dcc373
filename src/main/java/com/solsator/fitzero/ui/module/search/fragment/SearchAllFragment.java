/*
 * Shows the combined search results tab as one list of SearchResult sections fed by
 * SearchAllPresenter, and searches again on every query text change or submit from a SearchView. A
 * ViewPager can create this tab before it is shown, so query only searches while the user-visible
 * hint is true. Otherwise it stores the keywords and cancels any search in progress, and
 * setUserVisibleHint runs the stored search once the tab becomes visible. Tapping a result opens
 * the matching screen and logs analytics. Tapping a more button is mapped to a public
 * *_MORE_BUTTON code and forwarded to the host activity when that activity implements
 * FragmentViewClickListener.
 */
package com.solsator.fitzero.ui.module.search.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.TutorialUtils;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.data.bean.model.SearchResult;
import com.solsator.fitzero.data.bean.model.SearchVideoModel;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.module.search.adapter.SearchAllAdapter;
import com.solsator.fitzero.ui.module.search.contract.SearchAllContract;
import com.solsator.fitzero.ui.module.search.lisetener.FragmentViewClickListener;
import com.solsator.fitzero.ui.module.search.lisetener.SearchAllItemClickListener;
import com.solsator.fitzero.ui.module.search.presenter.SearchAllPresenter;
import com.solsator.fitzero.ui.widget.EmptyView;

/**
 * 大搜"全部" tab 页
 *
 */
public class SearchAllFragment extends SwipeRecyclerViewBaseAdapterFragment<SearchResult.SearchSubResult>
        implements SearchView.OnQueryTextListener, SearchAllContract.View, SearchAllItemClickListener {

    /**
     * Codes passed as what to onFragmentViewClick; onMoreButtonClick maps section types 0 to 3
     * onto them one to one.
     */
    public static final int LESSON_MORE_BUTTON = 0;
    public static final int USER_MORE_BUTTON = 1;
    public static final int BLOG_MORE_BUTTON = 2;
    public static final int VIDEO_MORE_BUTTON = 3;

    private SearchAllPresenter mPresenter;
    private SearchAllAdapter mAdapter;
    /**
     * Set only when the host activity implements the interface; while it is null, more-button taps
     * only log an event.
     */
    private FragmentViewClickListener mFragmentViewClickListener;

    // 因为 Fragment 被 ViewPager 预加载, 所以需要这么一个变量
    private String mPrepareToSearchKeywords;

    /**
     * Keywords from the latest query call, reported in analytics even when the search itself was
     * deferred.
     */
    private String mKeywords;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof FragmentViewClickListener) {
            mFragmentViewClickListener = (FragmentViewClickListener) getActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRefreshEnable(false);
        setLoadMoreEnable(false);
        // Created and attached in onCreate, before any view exists, so query can reach the
        // presenter as soon as the view and adapter are ready; it is detached in onDestroy.
        mPresenter = new SearchAllPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eventLog("大搜页面 - 展示");
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);

        int bottomPadding = DisplayUtils.dp2px(getContext(), 20);
        // A 20dp bottom padding with clipToPadding off lets the last item scroll clear of the
        // bottom edge while content still draws inside the padding.
        recyclerView.setPadding(0, 0, 0, bottomPadding);
        recyclerView.setClipToPadding(false);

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
    protected RecyclerViewBaseAdapter<SearchResult.SearchSubResult, BaseViewHolder> createAdapter() {
        mAdapter = new SearchAllAdapter();
        mAdapter.setOnSectionItemClickListener(this);
        return mAdapter;
    }

    @Override
    public void onItemClick(int type, View view) {
        Log.d("devtag", "onItemClick: " + type);
        // The clicked model is read from the view tag, and each branch below casts it by type, so
        // a type that does not match the tagged model raises ClassCastException.
        Object attachData = view.getTag(R.id.tag_attach_data);

        String what = "";
        String id = "";
        String title = "";
        // These defaults cover an unknown type: the event is still logged, with empty type, ID and
        // title and the ad flag N.
        String isAd = "N";
        // type: 0 课程, 1 用户, 3 视频, 2 图文
        if (type == 0) {
            Lesson entity = (Lesson) attachData;
            TutorialUtils.startTutorialActivity(getActivity(), entity.getId(), false,"");

            what = "课程";
            id = String.valueOf(entity.getId());
            title = entity.getName();
        } else if (type == 1) {
            UserResult userResult = (UserResult) attachData;
            ProfileActivity.start(getActivity(), userResult.uid);

            what = "用户";
            id = String.valueOf(userResult.id);
            title = userResult.username;
        } else if (type == 3) {
            SearchVideoModel feed = (SearchVideoModel) attachData;

            JumpUtils.jump(getActivity(), feed.getCustomUrl());

            what = "视频";
            id = String.valueOf(feed.getId());
            title = feed.getTitle();
        } else if (type == 2) {
            ReadItem readItem = (ReadItem) attachData;

            JumpUtils.jump(getActivity(), readItem.getCustomUrl());

            what = "图文";
            // No numeric id is used for blog items here, so the custom URL is logged as the ID.
            id = String.valueOf(readItem.getCustomUrl());
            title = readItem.getTitle();

            // The ad flag is Y only when the label equals the literal ad label; a null label gives
            // N.
            if (TextUtils.equals(readItem.getLabel(), "广告")) {
                isAd = "Y";
            } else {
                isAd = "N";
            }
        }

        eventLog("大搜页面 - 全部 Tab - 结果 - 点击");
        getEvent("搜索结果 - 点击")
                .put("类型", what)
                .put("ID", id)
                .put("标题", title)
                .put("搜索内容", mKeywords)
                .put("所在 Tab", "全部")
                .put("广告", isAd)
                .track();
    }

    @Override
    public void onMoreButtonClick(int type, View view) {
        eventLog("大搜页面 - 全部 Tab - 查看更多 - 点击");

        if (mFragmentViewClickListener != null) {
            // An unknown section type stays -1 and is still forwarded, always with null extra
            // data.
            int what = -1;
            if (type == 0) {
                what = LESSON_MORE_BUTTON;
            } else if (type == 1) {
                what = USER_MORE_BUTTON;
            } else if (type == 2) {
                what = BLOG_MORE_BUTTON;
            } else if (type == 3) {
                what = VIDEO_MORE_BUTTON;
            }
            mFragmentViewClickListener.onFragmentViewClick(this, view, what, null);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        query(query);
        // Returning false leaves the default handling of the event to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        query(newText);
        return false;
    }

    private void query(String keywords) {
        // Queries that arrive before the view and adapter exist are dropped rather than deferred,
        // since neither keyword field is updated.
        if (getView() == null || getAdapter() == null) {
            return;
        }

        mKeywords = keywords;

        hideEmptyView();

        if (TextUtils.isEmpty(keywords)) {
            // Empty keywords clear the list at once, but the empty text is still passed on to the
            // presenter below.
            mAdapter.setData(null);
        }

        // 如果 Fragment 可见, 直接调用就行.
        // 注意这儿, 目前认为 ViewPager 预记载还是不可见的.
        if (mPresenter != null) {
            // For example, text typed while this tab is preloaded but hidden is stored and any
            // search in progress is cancelled. Swiping to the tab later calls
            // setUserVisibleHint(true), which runs a single search with the last stored text.
            if (getUserVisibleHint()) {
                mPresenter.search(keywords);
            } else {
                mPrepareToSearchKeywords = keywords;
                mPresenter.cancelSearch();
            }
        }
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
    public void showContent(SearchResult data) {
        // Logged before the data is set, using the keywords from the latest query call.
        getEvent("大搜页面 - 搜索 - 成功").put("搜索内容", mKeywords).track();
        mAdapter.setData(data);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void onRefresh() {
        // 大搜的时候不调用
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fragment 可见时才去检测是否应该进行搜索
        if (isVisibleToUser && mPresenter != null && !TextUtils.isEmpty(mPrepareToSearchKeywords)) {
            mPresenter.search(mPrepareToSearchKeywords);
            mPrepareToSearchKeywords = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        mPresenter.detachView();
    }
}

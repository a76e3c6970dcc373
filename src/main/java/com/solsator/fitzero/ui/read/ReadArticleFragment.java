/*
 * Fills the article tab of the read screen on top of ReadBaseFragment. The base class decides
 * which category and page to request and calls loadPage. This class forwards that call to
 * ArticlePresenter, which answers through showContent, showEmpty and the load-state callbacks. The
 * inherited categoryId is shared state, read both when paging and when tracking. createAdapter
 * must run before any showContent or load-more call, and the presenters live from onCreate to
 * onDestroy.
 */
package com.solsator.fitzero.ui.read;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.analytics.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.ThirdPartyUtils;
import com.solsator.fitzero.data.bean.model.ReadItem;
import com.solsator.fitzero.ui.explore.fragment.BlogDetailFragment;
import com.solsator.fitzero.ui.explore.fragment.FeaturedReadFragment;
import com.solsator.fitzero.ui.explore.holder.ShareCapability;
import com.solsator.fitzero.ui.profile.fragment.WechatGuideDialogFragment;
import com.solsator.fitzero.ui.read.adapter.ArticleAdapter;
import com.solsator.fitzero.ui.read.presenter.ArticleListView;
import com.solsator.fitzero.ui.read.presenter.ArticlePresenter;
import com.solsator.fitzero.ui.read.presenter.CategoryPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * Article tab of the read screen. It loads ReadItem pages through ArticlePresenter, and
 * onLoadMoreRequested() requests the next page when more items are needed.
 */
public class ReadArticleFragment extends ReadBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, ArticleListView<List<ReadItem>> {

    /** 文章页面接口 */
    private ArticlePresenter articlePresenter;
    /** 分类接口 */
    private CategoryPresenter categoryPresenter;
    private ArticleAdapter articleAdapter;
    /**
     * Counts successful loads for analytics since the last non-append load; it is not the value
     * sent to the presenter.
     */
    private int pageIndex;

    public static ReadArticleFragment newInstance() {
        return new ReadArticleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articlePresenter = new ArticlePresenter();
        // Both presenters report back to this fragment, so they are attached before the view
        // exists and detached in onDestroy.
        articlePresenter.attachView(this);
        categoryPresenter = new CategoryPresenter();
        categoryPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        articlePresenter.detachView();
        categoryPresenter.detachView();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Blog items open the blog detail by feed uid and log their title and theme name.
                // All other items open the featured reader by meta id and log their title. A
                // position with no item is ignored.
                ReadItem readItem = (ReadItem) adapter.getItem(position);
                if (readItem != null) {
                    if (readItem.isBlog()) {
                        BlogDetailFragment.startDetail(view.getContext(), readItem.getMeta().getFeedUid());
                        newEvent("文章详情页 - 展示")
                                .put("文章标题名称", readItem.getMeta().getTitle())
                                .put("分类名", readItem.getMeta().getTheme().getName())
                                .track();
                    } else {
                        FeaturedReadFragment.start(view.getContext(), readItem.getMeta().getId());
                        Analytics.EventBuilder.create("悦览 - 文章 - 文章分类 - 点击")
                                .put("主题分类名称", readItem.getMeta().getTitle())
                                .track();
                    }
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The articleAdapter field is only assigned here. showContent and onLoadMoreRequested() rely on
        // createAdapter having run first.
        articleAdapter = new ArticleAdapter(null);
        // Load more stays off until showContent has seen the first page and knows whether more
        // items exist.
        articleAdapter.setEnableLoadMore(false);
        if (isWechatGuideVisible()) {
            // The guide header is added only when ShareCapability allows it and the WX API reports
            // isWXAppInstalled. It is inflated without a parent because the adapter hosts it as a
            // header.
            final View guideView = LayoutInflater.from(getActivity()).inflate(R.layout.holder_wechat_guide, null);
            guideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Analytics.EventBuilder.create("悦览页面 - 引导关注微信公众号条目 - 点击").track();
                    ShareCapability.markWechatGuideClicked();
                    // 打开微信引导对话框
                    if (v.getContext() instanceof FragmentActivity) {
                        // The dialog needs a FragmentActivity's fragment manager. From any other
                        // context the dialog is skipped, but the header is still removed below.
                        WechatGuideDialogFragment.showDialog(((FragmentActivity) v.getContext()).getSupportFragmentManager());
                    }
                    //无论对话框是关注/取消 立即移除该条目
                    articleAdapter.removeHeaderView(guideView);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            articleAdapter.addHeaderView(guideView);
        }
        return articleAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Every child, the guide header included, gets an 8 dp gap above it and nothing on its
        // other sides.
        final int offset = DisplayUtils.dp2px(8.0F);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, offset, 0, 0);
            }
        };
    }

    private boolean isWechatGuideVisible() {
        return ShareCapability.shouldShowWechatGuide() && ThirdPartyUtils.getWxApi().isWXAppInstalled();
    }

    @Override
    public void onRefreshStateChanged(boolean refreshing) {

    }

    @Override
    public void onLoadStateChanged(boolean uiReady) {
        // When uiReady is true the pull-to-refresh spinner stops; when it is false the loading
        // view is hidden instead.
        if (uiReady) {
            setRefreshing(false);
        } else {
            hideLoadingView();
        }
    }

    @Override
    public void showContent(List<ReadItem> data, boolean refresh, boolean loadMore) {
        hideEmptyView();
        // An appended page first ends the load-more spinner. A first or refreshed load replaces
        // the list and restarts the analytics page count at 0.
        if (loadMore) {
            articleAdapter.loadMoreComplete();
            articleAdapter.addData(data);
        } else {
            pageIndex = 0;
            articleAdapter.setNewData(data);
        }

        // A page of 20 or more items means another page may follow: 20 items keeps load more on,
        // while 19 ends it through loadMoreEnd. data must not be null here.
        final boolean hasMore = data.size() >= 20;
        LogUtils.d("read_debug", "showContent: " + data.size() + ", hasMore:" + hasMore);
        articleAdapter.setEnableLoadMore(hasMore);
        if (hasMore) {
            articleAdapter.setOnLoadMoreListener(this);
        } else {
            articleAdapter.loadMoreEnd();
        }
        trackLoadSuccess();
    }

    private void trackLoadSuccess() {
        // Reports pageIndex and then increments it, so the first load after a reset is logged as
        // page 0 and the next appended page as 1.
        Analytics.EventBuilder.create("文章 - 加载 - 成功")
                .put("页数", String.valueOf(pageIndex++))
                .put("分类", String.valueOf(categoryId))
                .track();
    }

    @Override
    public void onLoadError(Throwable e) {

    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    void loadPage(boolean refresh, String categoryId, int pageIndex) {
        // First and refresh loads pass loadMore as false, so their results land in the replace
        // branch of showContent.
        articlePresenter.load(refresh, false, categoryId, pageIndex);
    }

    @Override
    void loadCategories() {
        categoryPresenter.loadCategories(1);
    }

    @Override
    String getModuleName() {
        return "文章";
    }

    @Override
    public void onLoadMoreRequested() {
        // The offset passed as pageIndex is the number of items already in the adapter, for
        // example 20 after one full page. loadMore is true, so the result is appended.
        articlePresenter.load(false, true, categoryId, articleAdapter.getData().size());
    }

    @Override
    public String getPageTitle() {
        return "悦览 - 文章页面";
    }

    @Override
    public void setUserVisible(boolean isVisible) {
        // Tracks the page view each time the tab becomes visible, plus a guide-shown event when
        // the same check createAdapter uses passes.
        if (isVisible) {
            Analytics.EventBuilder.create("文章页面 - 展示").track();
            if (isWechatGuideVisible()) {
                Analytics.EventBuilder.create("悦览页面 - 引导关注微信公众号条目 - 展示").track();
            }
        }
    }

}

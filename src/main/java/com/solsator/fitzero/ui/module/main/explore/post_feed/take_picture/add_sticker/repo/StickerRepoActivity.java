/*
 * Lists sticker groups from StickerRepoPresenter in a vertical list with pull-to-refresh. The
 * first load asks with false and a swipe asks with true, and the presenter answers through the
 * LceView methods. Content hides the empty view and replaces the adapter's list, while an empty
 * list or an error shows the empty view. The loading calls only toggle the refresh spinner. No
 * result is set; the sticker screen reloads its groups whenever the user comes back from here,
 * whatever the result.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.repo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.mvp.LceView;

import java.util.List;

/**
 * 贴纸库: every sticker group there is, each with a button that adds it to the user's groups on
 * the sticker screen.
 */
public class StickerRepoActivity extends BaseActivity implements LceView<List<StickerGroupResult>> {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EmptyView mEmptyView;
    private StickerRepoAdapter mAdapter;
    private StickerRepoPresenter mPresenter;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, StickerRepoActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_repo);
        ((TextView) findViewById(R.id.title_tv_text)).setText(R.string.sticker_repo);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // A swipe asks for the groups with true; the first load in onCreate passes false.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getStickerGroups(true));

        RecyclerView listView = (RecyclerView) findViewById(R.id.sticker_list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // Created with no data; the list fills only when showContent calls setNewData.
        mAdapter = new StickerRepoAdapter(this, null);
        listView.setAdapter(mAdapter);

        mPresenter = new StickerRepoPresenter();
        mPresenter.attachView(this);
        mPresenter.getStickerGroups(false);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showContent(List<StickerGroupResult> groups) {
        // Hidden again so that content arriving after an earlier empty or error result is visible.
        mEmptyView.setVisibility(View.GONE);
        mAdapter.setNewData(groups);
    }

    @Override
    public void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        // An error looks the same as an empty list, and the adapter's earlier items are not
        // cleared.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The spinner shows for the first load and for swipes alike, whatever pullToRefresh says.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoading(boolean pullToRefresh) {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}

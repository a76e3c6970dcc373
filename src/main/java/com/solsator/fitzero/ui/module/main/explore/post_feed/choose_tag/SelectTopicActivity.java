/*
 * Loads the topic categories through TopicListPresenter and lists them. The adapter calls back
 * onTopicElementClick when a topic is tapped, and that ends the activity with the topic. The
 * LceView methods switch between the list, the empty view and the refresh spinner; pull-to-refresh
 * reloads with true, while the first load passes false.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_tag;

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
import com.solsator.fitzero.data.bean.model.TopicCategory;
import com.solsator.fitzero.data.bean.model.TopicElement;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.mvp.LceView;

import java.util.List;

/**
 * Picks a topic (#话题#) for a post from the topic categories. The chosen topic is returned under
 * topic_element.
 */
public class SelectTopicActivity extends BaseActivity implements LceView<List<TopicCategory>>,
        TopicCategoryListAdapter.TopicElementItemClick {

    /**
     * Extra key for the chosen TopicElement in the result intent.
     */
    public static final String EXTRA_TOPIC_ELEMENT = "topic_element";

    private SwipeRefreshLayout mSrlRefresh;
    private EmptyView mEmptyView;
    private TopicCategoryListAdapter mAdapter;
    private TopicListPresenter mPresenter;

    /**
     * The chosen topic comes back to the caller's onActivityResult under requestCode.
     */
    public static void launchForTopic(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectTopicActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_topic);
        ((TextView) findViewById(R.id.title_tv_text)).setText(R.string.select_topic);
        // Finishing here gives the caller RESULT_CANCELED with no topic.
        findViewById(R.id.title_iv_back).setOnClickListener(v -> finish());
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mSrlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh_view);
        // true marks the reload as a pull-to-refresh.
        mSrlRefresh.setOnRefreshListener(() -> mPresenter.getTopicList(true));

        RecyclerView listView = (RecyclerView) findViewById(R.id.theme_list_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TopicCategoryListAdapter(this);
        mAdapter.setElementItemClick(this);
        listView.setAdapter(mAdapter);

        mPresenter = new TopicListPresenter();
        mPresenter.attachView(this);
        // Runs after the adapter is set up, so a result always has a list to fill.
        mPresenter.getTopicList(false);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onTopicElementClick(TopicElement topicElement) {
        Intent data = new Intent();
        // Leaving with RESULT_OK happens only through a tapped topic.
        data.putExtra(EXTRA_TOPIC_ELEMENT, topicElement);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void showContent(List<TopicCategory> categories) {
        // A null or empty list goes to the empty view, and the previous rows stay in the adapter.
        if (categories == null || categories.isEmpty()) {
            showEmpty();
            return;
        }
        // Hides the empty view that an earlier empty result or error left showing.
        mEmptyView.setVisibility(View.GONE);
        mAdapter.setNewData(categories);
    }

    @Override
    public void showEmpty() {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        // An error shows the same empty view as an empty result.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The same spinner shows for both the first load and a refresh.
        mSrlRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading(boolean pullToRefresh) {
        mSrlRefresh.setRefreshing(false);
    }
}

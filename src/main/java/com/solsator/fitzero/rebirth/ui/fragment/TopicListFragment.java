/*
 * Lists topics in a pull-to-refresh RecyclerView. onCreateView inflates and binds the view by hand
 * and registers the fragment on the event bus; onDestroyView undoes both. The adapter loads the
 * topics and reports progress to this fragment as its data listener, which shows or hides the
 * spinner. Pulling down asks the adapter to refresh, and a SwitchToSocialEvent finishes the
 * hosting activity.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.fragment.EasyFragment;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.SwitchToSocialEvent;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.adapter.TopicListAdapter;
import com.solsator.fitzero.rebirth.model.response.Topic;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.util.BusUtils;
import com.squareup.otto.Subscribe;

import java.util.List;

public class TopicListFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener, ListDataSource.ListDataListener<Topic>  {

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.rv_topic)
    RecyclerView mRvTopic;

    private TopicListAdapter mAdapter;
    private View mRootView;

    public static void launch(Context context) {
        context.startActivity(SimpleFragmentActivity.createIntent(context, "话题", TopicListFragment.class.getName(), null));
    }

    @Subscribe
    public void onSwitchToSocialEvent(SwitchToSocialEvent event) {
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the root XML element are not applied.
        mRootView = inflater.inflate(R.layout.fragment_topic_list, null);
        ButterKnife.bind(this, mRootView);
        // Registered here and unregistered in onDestroyView, so bus events arrive only while the
        // view exists.
        BusUtils.register(this);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        Analytics2.Event.create("话题 - 列表页 - 展示").send();
    }

    private void setupRecyclerView() {
        mAdapter = new TopicListAdapter(getActivity());
        mRvTopic.setAdapter(mAdapter);
        mRvTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.addListDataListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Adds a bottom gap from a dimension resource below every item, the last one included.
        mRvTopic.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                outRect.bottom = (int) getResources().getDimension(R.dimen.topic_item_margin_bottom);
            }
        });
    }

    @Override
    public void onLoadStart() {
        showRefresh();
    }

    @Override
    public void onLoadFinish(Throwable throwable, List<Topic> data) {
        // The null check lets a load that finishes after unbind end without touching a removed
        // view.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreFinish(Throwable throwable, List<Topic> data) {

    }

    /**
     * Unlike onLoadStart, a refresh start does not call showRefresh; a pull-to-refresh already
     * shows the spinner.
     */
    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshFinish(Throwable throwable, List<Topic> data) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        BusUtils.unregister(this);
    }

    public void showRefresh() {
        // Turns the spinner on only when still bound and not already spinning; posting defers it
        // until after layout work already queued.
        if(mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is null only before setupRecyclerView has run.
        if (mAdapter != null) {
            mAdapter.refresh();
        }
    }
}

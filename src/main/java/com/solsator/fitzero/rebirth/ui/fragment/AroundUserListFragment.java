/*
 * Lists nearby users in a pull-to-refresh RecyclerView backed by AroundUserAdapter. onCreateView
 * inflates the fragment's own layout, binds views and registers on the event bus. onViewCreated
 * then builds the list, and onDestroyView undoes the binding and the bus registration. A swipe
 * asks the adapter to refresh. The adapter's ListDataListener callbacks turn the spinner on when a
 * refresh or load-more starts and off when it succeeds or fails.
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
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.rebirth.model.response.AroundUser;
import com.solsator.fitzero.rebirth.ui.adapter.AroundUserAdapter;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.util.BusUtils;

import java.util.List;

public class AroundUserListFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener,
        ListDataSource.ListDataListener<AroundUser> {

    @Bind(R.id.rv_around_person)
    RecyclerView mRvAroundPerson;
    @Bind(R.id.srl_around_person)
    SwipeRefreshLayout mSrlAroundPerson;

    private AroundUserAdapter adapter;

    /**
     * Opens the screen in SimpleFragmentActivity, then sends a page-view analytics event.
     */
    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, "附近", AroundUserListFragment.class.getName(), null));
        Analytics2.EventBuilder.begin("附近的人 - 页面展示").send();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The super result is discarded; the fragment's own inflated layout is what gets returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_around_person_list, container, false);
        ButterKnife.bind(this, rootView);
        // Registration here is paired with unregistration in onDestroyView, so bus events arrive
        // only while the view exists.
        BusUtils.register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        BusUtils.unregister(this);
    }

    private void setupRecyclerView() {
        // The swipe listener routes pulls to adapter.refresh, and this fragment listens to the
        // adapter's load results.
        adapter = new AroundUserAdapter(getActivity());
        mRvAroundPerson.setAdapter(adapter);
        mSrlAroundPerson.setOnRefreshListener(this);
        mRvAroundPerson.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListDataListener(this);
        // Adds a bottom gap of the feed item margin under every row; the other sides stay 0 after
        // the super call.
        mRvAroundPerson.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                super.getItemOffsets(outRect, position, parent);
                outRect.bottom = (int) getResources().getDimension(R.dimen.feed_time_line_item_margin);
            }
        });
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onRefresh() {
        adapter.refresh();
    }

    @Override
    public void onRefreshStart() {
        showRefreshing();
    }

    @Override
    public void onRefreshSuccess(Throwable e, List<AroundUser> items) {
        // Callbacks may arrive after onDestroyView has unbound the views, so each one checks the
        // field first.
        if(mSrlAroundPerson != null){
            mSrlAroundPerson.setRefreshing(false);
        }
    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onRefreshFailed(Throwable e, List<AroundUser> items) {
        if (mSrlAroundPerson != null) {
            mSrlAroundPerson.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreStart() {
        showRefreshing();
    }

    @Override
    public void onLoadMoreFailed(Throwable e, List<AroundUser> items) {
        if (mSrlAroundPerson != null) {
            mSrlAroundPerson.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreEnd() {

    }

    /**
     * Posting defers setRefreshing(true) until the view's message queue runs it. The isRefreshing
     * check skips posting while the spinner already shows.
     */
    public void showRefreshing() {
        if (mSrlAroundPerson != null) {
            if (!mSrlAroundPerson.isRefreshing()) {
                mSrlAroundPerson.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the view may be unbound between posting and
                        // running.
                        if (mSrlAroundPerson != null) {
                            mSrlAroundPerson.setRefreshing(true);
                        }
                    }
                });
            }
        }
    }
}

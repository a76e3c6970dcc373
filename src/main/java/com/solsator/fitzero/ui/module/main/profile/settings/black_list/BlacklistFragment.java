/*
 * Shows the blocked users in a swipe list fragment, opened inside a generic fragment activity with
 * a blacklist title. It creates and attaches its own presenter in onCreate and detaches it in
 * onDestroy. initData asks the presenter for the list, which comes back through fetchSuccess or
 * showEmptyView. A RefreshBlacklistEvent fetches the list again. Tapping a row opens that user's
 * profile.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.black_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.event.RefreshBlacklistEvent;
import com.solsator.fitzero.data.bean.model.BlacklistUserData;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.solsator.fitzero.ui.widget.decoration.DividerItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.List;

public class BlacklistFragment extends SwipeRecyclerViewBaseAdapterFragment<BlacklistUserData> implements BlacklistContract.View {

    /**
     * Passes null arguments, because the fragment needs no extras.
     */
    public static void start(Context context) {
        String title = context.getResources().getString(R.string.text_blacklist);
        Intent intent = SimpleFragmentActivity.newIntent(context, title, BlacklistFragment.class, null);
        context.startActivity(intent);
    }

    private BlacklistPresenter mBlacklistPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before initData and the event handler use it.
        mBlacklistPresenter = new BlacklistPresenter();
        mBlacklistPresenter.attachView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off, which is why onRefresh is empty.
        setRefreshEnable(false);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        super.initRecyclerView(recyclerView);
        recyclerView.setBackgroundResource(R.color.background_general5);
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);
        emptyView.setEmptyText(R.string.blacklist_is_empty);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Vertical divider of thickness 1 in the new_line color between rows.
        return new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, R.color.new_line, 1);
    }

    @Override
    protected RecyclerViewBaseAdapter createAdapter() {
        return new BlacklistAdapter();
    }

    @Override
    protected void initData() {
        mBlacklistPresenter.fetchBlacklist();
    }

    @Override
    public void onRefresh() {
        // nothing to do.
    }

    @Override
    public void onItemClick(View view, int position, BlacklistUserData data) {
        ProfileActivity.start(view.getContext(), data.getUniqid());
    }

    @Override
    public void fetchSuccess(List<BlacklistUserData> data) {
        // Replaces the adapter's whole data set rather than appending to it.
        setNewData(data);
    }

    @Override
    public void fetchFailed() {
        // nothing to do.
    }

    @Override
    public void showEmptyView() {
        // Only delegates, so the base fragment's empty view satisfies the contract method.
        super.showEmptyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset stop a second detach and make onEvent skip fetching after
        // destroy.
        if (mBlacklistPresenter != null) {
            mBlacklistPresenter.detachView();
            mBlacklistPresenter = null;
        }
    }

    /**
     * Otto bus handler, called only while this fragment is registered on the bus.
     */
    @Subscribe
    public void onEvent(RefreshBlacklistEvent event) {
        if (mBlacklistPresenter != null) {
            mBlacklistPresenter.fetchBlacklist();
        }
    }
}

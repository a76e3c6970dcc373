/*
 * Shows the training data-center list, which loads its data only while the page is visible and not
 * already loaded. loadData attaches a presenter. Visibility callbacks and three bus events then go
 * through tryLoad, which asks the presenter to fetch. onDataLoaded sets the flag and passes the
 * result to the adapter, and onLoadError clears it so the next trigger retries. Item clicks from
 * the adapter open other screens, chosen by an integer type.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.profile.friend_rank.FriendRankListFragment;
import com.solsator.fitzero.common.account.AccountManager;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.NestedFragmentHelper;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.RunningEvent;
import com.solsator.fitzero.data.bean.event.TrainingDataChangeEvent;
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.ui.base.RecyclerViewFragment;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.calendar.PunchCalendarActivity;
import com.solsator.fitzero.ui.training.adapter.DataCenterAdapter;
import com.solsator.fitzero.ui.training.adapter.TrainingListener;
import com.solsator.fitzero.ui.training.contract.DataCenterContract;
import com.solsator.fitzero.ui.training.presenter.DataCenterPresenter;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.solsator.fitzero.ui.widget.OverScrollListenerLinearLayoutManager;
import com.squareup.otto.Subscribe;

/**
 * Description：数据中心
 */
public class DataCenterFragment extends RecyclerViewFragment implements NestedFragmentHelper.NestedFragment, TrainingListener, DataCenterContract.View, MainViewPager.MainPageListener {

    /**
     * Whole pixels set by the binder. The item decoration uses it as the gap below every list
     * item.
     */
    @BindDimen(R.dimen.data_center_holder_bottom_space)
    int mDataCenterHolderBottomSpace;

    /**
     * Kept from createAdapter so that onDataLoaded can pass the loaded DataCenter to it.
     */
    private DataCenterAdapter adapter;

    /**
     * Set by the main pager's visibility callback. A fetch only happens while this is true.
     */
    private boolean userVisible;
    /**
     * True only after a successful load. Errors and the subscribed events clear it to force a new
     * fetch.
     */
    private boolean dataLoaded;

    private DataCenterContract.Presenter presenter;

    /**
     * Opens the fragment inside SimpleFragmentActivity, with the caller's source passed under
     * JUMP_REF.
     */
    public static void start(@NonNull Context context, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("JUMP_REF", from);
        context.startActivity(SimpleFragmentActivity.createIntent(context, null, DataCenterFragment.class, bundle));
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        // Adds an 8dp top inset. With clipping to padding turned off, items still scroll through
        // that inset.
        recyclerView.setPadding(0, DisplayUtils.dp2px(8.0F), 0, 0);
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new DataCenterAdapter();
        adapter.setTrainingListener(this);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Spaces items only below, so each item, the last included, gets
        // mDataCenterHolderBottomSpace pixels under it.
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = 0;
                outRect.left = 0;
                outRect.right = 0;
                outRect.bottom = mDataCenterHolderBottomSpace;
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new OverScrollListenerLinearLayoutManager(getActivity());
    }

    @Override
    protected void loadData() {
        // Only attaches the presenter. The fetch itself waits until tryLoad sees the page visible.
        presenter = new DataCenterPresenter();
        presenter.attachView(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the page-shown analytics event each time the page becomes visible, and never
        // when it is hidden.
        if (isVisibleToUser) {
            Analytics.EventBuilder.event("数据页面 - 展示").track();
        }
    }

    @Subscribe
    public void onCategoryEvent(CategoryEvent ce) {
        // Only category events of type 1 invalidate the data. Other types are ignored.
        switch (ce.type) {
            case 1:
                dataLoaded = false;
                tryLoad();
                break;
        }
    }

    @Subscribe
    public void onRunningEvent(RunningEvent event) {
        // Only running events of type 1 cause a reload.
        if (event.mType == 1) {
            dataLoaded = false;
            tryLoad();
        }
    }

    @Subscribe
    public void onTrainingDataChanged(TrainingDataChangeEvent event) {
        // Any training data change invalidates the data, whatever the event carries.
        dataLoaded = false;
        tryLoad();
    }

    @Override
    public void onItemClick(View view, int type) {
        // Types 1, 3, 4 and 5 open a screen. Any other type, 2 included, does nothing.
        switch (type) {
            case 1:
                FriendRankListFragment.start(getActivity(), "数据中心入口");
                break;

            case 3:
                TrainingLogFragment.launch(getActivity());
                break;

            case 4:
                // Opens the badge screen for the account's current user id.
                BadgeFragment.start(getActivity(), AccountManager.getUser().uid);
                break;

            case 5:
                PunchCalendarActivity.start(view.getContext(), "数据中心页面 - 打卡日历入口 - 点击");
                break;
        }
    }

    @Override
    public void onDataLoaded(DataCenter dataCenter) {
        // Set before the adapter update, so later visibility changes do not fetch again.
        dataLoaded = true;
        adapter.setData(dataCenter);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // Leaves the data marked stale, so the next visibility change or event retries the load.
        dataLoaded = false;
    }

    @Override
    public void setUserVisible(boolean visibleToUser) {
        userVisible = visibleToUser;
        // A page that becomes visible with stale data fetches here.
        tryLoad();
    }

    /**
     * Loads only when visible and stale. For example, an event that arrives while the page is
     * hidden only clears dataLoaded. The next setUserVisible(true) then fetches once, and later
     * calls do nothing until something clears the flag again.
     */
    private void tryLoad() {
        if (userVisible && !dataLoaded) {
            presenter.load();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if loadData never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void scrollToTop() {
        // The list may be absent before the view is created or after it is torn down.
        if (getRecyclerView() != null) {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }

    @Override
    public String getTitle() {
        return "训练 - 数据页面";
    }
}

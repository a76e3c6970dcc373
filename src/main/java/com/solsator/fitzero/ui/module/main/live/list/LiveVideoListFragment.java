/*
 * Shows the live video categories in one refreshable list. The base fragment drives loading
 * through LiveVideoListPresenter and draws the rows with LiveVideoCategoryAdapter. This fragment
 * supplies the layout, the row spacing, the title bar and two toolbar icons, which open the
 * Bluetooth device list and the riding record screens. As a MainViewPager page it can also be
 * asked to jump to the top: it shows the refresh spinner at once and reloads half a second later.
 */
package com.solsator.fitzero.ui.module.main.live.list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.LiveVideoCategory;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.base.fragment.LoadRefreshRecyclerViewBaseFragment;
import com.solsator.fitzero.ui.module.main.bluetooth.BluetoothDeviceListActivity;
import com.solsator.fitzero.ui.module.main.live.LiveVideoCategoryAdapter;
import com.solsator.fitzero.ui.module.main.live.record.LiveRidingRecordFragment;
import com.solsator.fitzero.ui.widget.MainViewPager;
import com.solsator.fitzero.ui.widget.decoration.BottomSpaceDecoration;

/**
 * 直播列表页面
 *
 * @see {@link LiveVideoListPresenter}
 * @see {@link LiveVideoCategoryAdapter}
 */
public class LiveVideoListFragment extends LoadRefreshRecyclerViewBaseFragment<LiveVideoCategory> implements MainViewPager.ScrollablePager {

    /**
     * Filled from R.id.title_view when the views are bound and set to null again on unbind, so it
     * is only valid between the two.
     */
    @BindView(R.id.title_view)
    View mTitleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter fetches the whole list in one request and offers no paging stream, so
        // load-more is switched off here in onCreate, before the view and list are set up.
        setLoadMoreEnable(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected LiveVideoListPresenter createPresenter() {
        return new LiveVideoListPresenter();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Adds space below each category row; the value 8 is passed to BottomSpaceDecoration
        // unchanged.
        return new BottomSpaceDecoration(getContext(), 8);
    }

    @Override
    protected RecyclerViewBaseAdapter<LiveVideoCategory, BaseViewHolder> createAdapter() {
        return new LiveVideoCategoryAdapter();
    }

    @Override
    public void scrollToTop() {
        // The list can be absent if the pager calls this before the view exists or after it is
        // torn down; in that case nothing happens, not even the spinner.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            setRefreshing(true);
            // The reload is posted through the list's own message queue 500 ms later, so the jump
            // to row 0 is laid out first while the spinner already shows that a refresh is coming.
            recyclerView.postDelayed(this::refresh, 500);
        }
    }

    //连接蓝牙按钮点击事件
    @OnClick(R.id.iv_bluetooth)
    public void onClickBluetooth() {
        BluetoothDeviceListActivity.start(getActivity());
    }

    //骑行记录点击事件
    @OnClick(R.id.iv_record)
    public void onClickRecord() {
        LiveRidingRecordFragment.start(getActivity());
    }

    @Override
    protected void onImmersionBarInit(ImmersionBar immersionBar) {
        super.onImmersionBarInit(immersionBar);
        // Runs the base status bar setup first, then marks mTitleView as the title bar so
        // ImmersionBar pads it below the status bar.
        immersionBar.titleBar(mTitleView);
    }
}

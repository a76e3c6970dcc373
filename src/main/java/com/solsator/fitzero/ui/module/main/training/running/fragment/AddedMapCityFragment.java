/*
 * Shows the offline map cities the user has already added, in a list with refresh and load-more
 * turned off. A presenter created in initData loads the list on every resume and calls back into
 * this fragment through the contract methods: showContent or showEmpty for the list, onDownload
 * for progress, and onRemoved or network prompts for actions. Row clicks on the delete and state
 * buttons go to the presenter, which later reports back. The title bar's right action opens the
 * full offline city list. The presenter is detached when the view is destroyed.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment;
import com.solsator.fitzero.ui.module.main.training.running.activity.OfflineCityListActivity;
import com.solsator.fitzero.ui.module.main.training.running.activity.RunningSimpleFragmentActivity;
import com.solsator.fitzero.ui.module.main.training.running.adapter.AddedCityListAdapter;
import com.solsator.fitzero.ui.module.main.training.running.contract.AddedCityListContract;
import com.solsator.fitzero.ui.module.main.training.running.presenter.AddedCityListPresenter;
import com.solsator.fitzero.ui.widget.EmptyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class AddedMapCityFragment extends SwipeRecyclerViewBaseAdapterFragment<OfflineMapCity>
        implements AddedCityListContract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in initData and used from onResume, click handlers and the dialog, so those paths
     * assume initData has already run; it is released through detachView in onDestroyView.
     */
    private AddedCityListContract.Presenter mPresenter;

    /**
     * Starts the shared host activity with the added-map title, this fragment class and no
     * arguments, so no extras are needed to open this screen.
     */
    public static void start(Context context) {
        Intent intent = RunningSimpleFragmentActivity.newIntent(context,
                context.getString(R.string.added_map), AddedMapCityFragment.class, null);
        context.startActivity(intent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is a SimpleFragmentActivity, which holds for the activity
        // built in start; any other host would throw here.
        SimpleFragmentActivity activity = (SimpleFragmentActivity) getActivity();
        activity.setRightAction(getContext().getString(R.string.city_list), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                OfflineCityListActivity.start(getActivity());
                // Records a click event for analytics under the given label before leaving the
                // handler.
                getEvent("城市列表 - 点击").track();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The action text view may be absent from the host layout, so it is recolored only when
        // found.
        TextView tv = (TextView) activity.findViewById(R.id.action_text_1);
        if (tv != null) {
            tv.setTextColor(getContext().getResources().getColorStateList(R.color.selector_color_text_red));
        }

        // With both pull-to-refresh and load-more disabled, the empty onRefresh is never needed;
        // the list is reloaded in onResume instead.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
    }

    @Override
    protected void initEmptyView(EmptyView emptyView) {
        super.initEmptyView(emptyView);
        emptyView.setEmptyImage(R.drawable.ic_empty_map);
        emptyView.setBackgroundResource(R.color.white);
        emptyView.setEmptyText(R.string.not_download_offline_map_yet);
    }

    @Override
    protected AddedCityListAdapter createAdapter() {
        AddedCityListAdapter adapter = new AddedCityListAdapter();
        // Routes the delete and state buttons inside each row to onItemChildClick.
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }

    @Override
    public AddedCityListAdapter getAdapter() {
        // Narrows the base adapter type; this holds because createAdapter always builds an
        // AddedCityListAdapter.
        return (AddedCityListAdapter) super.getAdapter();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void initData() {
        mPresenter = new AddedCityListPresenter(getActivity());
        mPresenter.attachView(this);
    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @Override
    public void dismissLoading(boolean isRefresh) {

    }

    @Override
    public void showContent(List<OfflineMapCity> data) {
        // Hides any empty view left from an earlier empty result before the new rows replace the
        // old ones.
        hideEmptyView();
        getAdapter().setNewData(data);
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void showEmpty() {
        showEmptyView();
    }

    @Override
    public void onDownload(int position, int progress, String state) {
        // Progress is routed by row position, so it reaches the right row only while the adapter
        // order matches the presenter's.
        getAdapter().onDownload(position, progress, state);
    }

    @Override
    public void onCheckUpdate(boolean hasUpdate, String version) {

    }

    @Override
    public void onRemove(boolean success, String cityName, String msg) {

    }

    @Override
    public void onRemoved(OfflineMapCity city) {
        // Looks up the row by equality in the adapter data, removes it, and brings back the empty
        // view once the last city is gone.
        int index = getAdapter().getData().indexOf(city);
        getAdapter().remove(index);
        if (getAdapter().getData().size() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void onMobileNetwork(final OfflineMapCity city) {
        // Asks before downloading over mobile data: continuing calls startDownload again with true
        // as the second argument, while cancel only closes the dialog and makes no presenter call.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.will_continue_download_with_mobile)
                .setPositiveButton(R.string.continue_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.startDownload(city, true);
                    }
                }).setNegativeButton(R.string.cancel, null).show();
    }

    @Override
    public void onNoNetwork() {
        ToastUtils.showToast(R.string.net_status_error_no_connection);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches by the clicked child's id; clicks on any other child view are ignored.
        if (view.getId() == R.id.tv_delete) {
            OfflineMapCity city = (OfflineMapCity) adapter.getItem(position);
            mPresenter.removeCity(city);
        } else if (view.getId() == R.id.tv_state) {
            OfflineMapCity city = (OfflineMapCity) adapter.getItem(position);
            mPresenter.changeState(city);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up cities added on the offline city list screen when the
        // user comes back.
        mPresenter.getAddedCityList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

}

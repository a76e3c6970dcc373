/*
 * Lists provinces with their cities in an expandable list, with one header row for the city the
 * user is located in. The presenter loads the list and does the locating, and calls back through
 * the View methods. onHolderViewClick routes taps from both the header and the adapter's rows: to
 * relocation when the header has no city, and otherwise to a change of that city's download state.
 * Every download update reaches both the header and the adapter, and every load outcome dismisses
 * the blocking loading dialog.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.base.BaseHolder;
import com.solsator.fitzero.ui.module.basic.loading.BlockLoadingDialog;
import com.solsator.fitzero.ui.module.main.training.running.adapter.CityViewHolder;
import com.solsator.fitzero.ui.module.main.training.running.adapter.OfflineCityListAdapter;
import com.solsator.fitzero.ui.module.main.training.running.contract.OfflineCityListContract;
import com.solsator.fitzero.ui.module.main.training.running.presenter.OfflineCityListPresenter;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The cities whose offline maps can be downloaded: the city the user is in on top, then the hot
 * cities and every province with its cities. A city's button downloads, pauses, goes on with or
 * updates its map; on the top row after a failed fix it locates again.
 */
public class OfflineCityListActivity extends BaseActivity
        implements OfflineCityListContract.View, BaseHolder.OnHolderViewClickListener {

    @BindView(R.id.title_tv_text)
    TextView mTitleTvText;
    @BindView(R.id.elv_city_list)
    ExpandableListView mElvCityList;

    private Unbinder mUnbinder;
    private OfflineCityListContract.Presenter mPresenter;
    private OfflineCityListAdapter mAdapter;
    /**
     * The header row is created separately from the adapter's rows. It is added before setAdapter,
     * which older Android versions require for list headers.
     */
    private CityViewHolder mLocationHolder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OfflineCityListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_city_list);
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(R.string.city_list);

        mLocationHolder = CityViewHolder.create(mElvCityList);
        mLocationHolder.setType(CityViewHolder.TYPE_LOCATION);
        mLocationHolder.setOnHolderViewClickListener(this);
        mElvCityList.addHeaderView(mLocationHolder.itemView);

        mAdapter = new OfflineCityListAdapter();
        // The header and the list rows report taps to the same handler.
        mAdapter.setOnHolderViewClickListener(this);
        mElvCityList.setAdapter(mAdapter);

        mPresenter = new OfflineCityListPresenter(this);
        mPresenter.attachView(this);
        mPresenter.loadData();
    }

    @Override
    public String getPageName() {
        return "离线地图城市列表";
    }

    public void onClickBack() {
        finish();
    }

    @Override
    public void onHolderViewClick(int type, BaseHolder holder, View view, int whichTag) {
        // The city comes from the tapped view's tag. The header holds no city after
        // onLocationFailed binds null, so tapping it locates again. Any row with a city changes
        // that city's state. A tap on a row without a city does nothing.
        OfflineMapCity city = (OfflineMapCity) view.getTag(R.id.tag_attach_data);
        if (holder == mLocationHolder && city == null) {
            mPresenter.relocation();
        } else if (city != null) {
            mPresenter.changeState(city);
        }
    }

    @Override
    public void onStartLocation() {
        // Puts the header into its locating state until a city or a failure arrives.
        mLocationHolder.setLocating();
    }

    @Override
    public void showLocationCity(OfflineMapCity offlineCity) {
        mLocationHolder.onBind(offlineCity);
    }

    @Override
    public void onLocationFailed(String message, int errorCode) {
        // The message and code are not shown. Binding null is what makes the next header tap call
        // relocation.
        mLocationHolder.onBind(null);
    }

    @Override
    public void showContent(List<OfflineMapProvince> model) {
        BlockLoadingDialog.dismissDialog();
        // Replaces the adapter's provinces. The header is bound separately through
        // showLocationCity.
        mAdapter.setData(model);
    }

    @Override
    public void showEmpty() {
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void showError(Throwable e) {
        BlockLoadingDialog.dismissDialog();
        // Any error gives the same "connect to the network" toast, whatever its cause.
        ToastUtils.showToast(R.string.please_connect_network);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        BlockLoadingDialog.showLoading(this, R.string.loading);
    }

    @Override
    public void dismissLoading(boolean pullToRefresh) {
        BlockLoadingDialog.dismissDialog();
    }

    @Override
    public void onDownload(int status, int completeCode, String name) {
        // Each update goes to both the header and the list, so the located city's progress shows
        // in both places. Both are matched by city name.
        mLocationHolder.onDownload(name, completeCode);
        mAdapter.onDownload(status, completeCode, name);
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
    }

    @Override
    public void onNoNetwork() {
        ToastUtils.showToast(R.string.net_status_error_no_connection);
    }

    @Override
    public void onMobileNetwork(final OfflineMapCity city) {
        // Agreeing calls startDownload with true. Cancel only closes the dialog, and the city
        // keeps its previous state.
        new AlertDialog.Builder(this)
                .setMessage(R.string.will_continue_download_with_mobile)
                .setPositiveButton(R.string.continue_download, (dialog, which) -> mPresenter.startDownload(city, true))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any loading dialog still showing before the presenter is detached and the view
        // bindings released.
        BlockLoadingDialog.dismissDialog();
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }
}

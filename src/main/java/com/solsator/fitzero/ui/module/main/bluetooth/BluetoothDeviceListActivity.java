/*
 * Lists nearby Bluetooth devices and lets the user connect or disconnect them. On create, the list
 * starts with the devices that the shared BluetoothManager reports as connected. A discovery then
 * runs once location permission is granted, and each result is either appended or merged into the
 * equal row already shown. The activity registers itself with the manager as both discovery
 * listener and sensor listener, so connection changes redraw the list and failures show toasts.
 * onDestroy stops discovery and undoes both registrations.
 */
package com.solsator.fitzero.ui.module.main.bluetooth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.component.bluetooth.BluetoothManager;
import com.solsator.fitzero.component.bluetooth.BluetoothSensor;
import com.solsator.fitzero.component.bluetooth.ConnectionState;
import com.solsator.fitzero.component.bluetooth.OnBluetoothDeviceDiscoveryListener;
import com.solsator.fitzero.component.bluetooth.SensorListener;
import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;
import com.solsator.fitzero.ui.base.BaseActivity;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The Bluetooth devices nearby: the connected ones first, then those a discovery finds. A tap on a
 * device connects it, or disconnects it when connected; the action icon looks again.
 */
public class BluetoothDeviceListActivity extends BaseActivity
        implements OnBluetoothDeviceDiscoveryListener, SensorListener {

    @BindView(R.id.title_tv_text)
    TextView mTitleTvText;
    @BindView(R.id.action_image_1)
    ImageView mActionImage1;
    @BindView(R.id.rv_devices)
    RecyclerView mRvDevices;

    /**
     * Holds the ButterKnife binding from onCreate, which is released in onDestroy.
     */
    private Unbinder mUnbinder;
    private BluetoothManager mBluetoothManager;
    private BluetoothDeviceListAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BluetoothDeviceListActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_device_list);
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(R.string.bluetooth_device);

        mAdapter = new BluetoothDeviceListAdapter();
        // The position is resolved to a device only at click time, so rows that discovery adds
        // after setup are handled too.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onClickDevice(mAdapter.getItem(position)));
        mRvDevices.setLayoutManager(new LinearLayoutManager(this));
        mRvDevices.setAdapter(mAdapter);

        // The manager comes from getInstance, so it outlives this page; listeners are set before
        // discovery starts, so the first found device reaches onBluetoothDeviceDiscoveryFound.
        mBluetoothManager = BluetoothManager.getInstance().init(this);
        mBluetoothManager.setDeviceDiscoveryListener(this);
        mBluetoothManager.addSensorListener(this);
        // The adapter gets its own ArrayList copy, so rows added by discovery go into that copy
        // and not into the collection the manager returned.
        mAdapter.setNewData(new ArrayList<>(mBluetoothManager.getConnectedBluetoothDevices()));
        discover();
    }

    @Override
    public String getPageName() {
        return "蓝牙设备列表";
    }

    /** BLE scans need the location permission; without it nothing is looked for. */
    private void discover() {
        // RxPermissions emits true only when both location permissions are granted; the
        // subscription is kept through addSubscription.
        addSubscription(getRxPermissions()
                .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        mBluetoothManager.startDiscovery();
                    } else {
                        ToastUtils.showToast(R.string.bluetooth_need_location);
                    }
                }));
    }

    /**
     * A disconnect redraws at once; a connect redraws later through onConnectionStateChanged, and
     * its errors arrive in onConnectFailed.
     */
    private void onClickDevice(BluetoothDeviceWrapper device) {
        if (device.isConnected()) {
            mBluetoothManager.disconnect(device);
            mAdapter.notifyDataSetChanged();
        } else {
            mBluetoothManager.connectDevice(device);
        }
    }

    /**
     * Title bar handler: back closes the page, the action icon runs the permission check and
     * discovery again, and other ids are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_iv_back) {
            finish();
        } else if (view.getId() == R.id.action_image_1) {
            discover();
        }
    }

    @Override
    public void onBluetoothDeviceDiscoveryStarted() {
    }

    @Override
    public void onBluetoothDeviceDiscoveryFound(BluetoothDeviceWrapper device) {
        // indexOf relies on the wrapper's equals, so a device already listed, such as a connected
        // one from onCreate, is updated in place through apply instead of being added twice.
        int index = mAdapter.getData().indexOf(device);
        if (index < 0) {
            mAdapter.addData(device);
        } else {
            mAdapter.getItem(index).apply(device);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBluetoothDeviceDiscoveryCancel() {
    }

    @Override
    public void onBluetoothDeviceDiscoveryFinished() {
        // The list is empty only when nothing was connected at start and nothing was found.
        if (mAdapter.getData().isEmpty()) {
            ToastUtils.showToast(R.string.bluetooth_no_device);
        }
    }

    @Override
    public void onBluetoothDeviceDiscoveryFailed() {
        ToastUtils.showToast(R.string.bluetooth_discovery_failed);
    }

    @Override
    public void onConnectionStateChanged(BluetoothSensor sensor, ConnectionState connectionState) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConnectFailed(BluetoothSensor sensor, Throwable error) {
        ToastUtils.showToast(R.string.bluetooth_connect_failed);
    }

    @Override
    protected void onDestroy() {
        // Once these calls run, the manager no longer calls back into this finished activity.
        mBluetoothManager.cancelDiscovery();
        mBluetoothManager.setDeviceDiscoveryListener(null);
        mBluetoothManager.removeSensorListener(this);
        mUnbinder.unbind();
        super.onDestroy();
    }
}

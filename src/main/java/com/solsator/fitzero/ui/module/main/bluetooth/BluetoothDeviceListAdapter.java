/*
 * Fills one row of the Bluetooth device list for each BluetoothDeviceWrapper with the device name,
 * an RSSI signal label and a connected marker, using the item_bluetooth_device layout.
 */
package com.solsator.fitzero.ui.module.main.bluetooth;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

public class BluetoothDeviceListAdapter extends RecyclerViewBaseAdapter<BluetoothDeviceWrapper, BaseViewHolder> {

    public BluetoothDeviceListAdapter() {
        super(R.layout.item_bluetooth_device);
    }

    @Override
    protected void convert(BaseViewHolder helper, BluetoothDeviceWrapper item) {
        String modeDesc = item.getModeDesc();
        // The mode is shown only for a connected device with a non-empty mode. For example, name
        // "Band" and mode "Sync" give "Band (Sync)", while a disconnected device shows "Band"
        // alone.
        if (!TextUtils.isEmpty(modeDesc) && item.isConnected()) {
            helper.setText(R.id.tv_device_name, String.format("%s (%s)", item.getDevice().getName(), modeDesc));
        } else {
            helper.setText(R.id.tv_device_name, item.getDevice().getName());
        }
        helper.setText(R.id.tv_signal, String.format("信号强度(RSSI): %d", item.getRssi()));
        helper.setVisible(R.id.iv_state, item.isConnected());
    }
}

package com.solsator.fitzero.component.bluetooth;

import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;

import java.util.Arrays;
import java.util.List;

/**
 * What a discovery keeps and how long it runs: the device types wanted (none given keeps every
 * device) and the scan period in milliseconds.
 */
public class DiscoveryRuleConfig {

    private final long mPeriod;
    private final List<BluetoothType> mTypes;

    public DiscoveryRuleConfig(long periodInMillis, BluetoothType... types) {
        mPeriod = periodInMillis;
        mTypes = Arrays.asList(types);
    }

    public long getPeriod() {
        return mPeriod;
    }

    /** Whether a device, its type judged already, is one that the discovery keeps. */
    public boolean accept(BluetoothDeviceWrapper device) {
        return mTypes.isEmpty() || mTypes.contains(device.getType());
    }
}

package com.solsator.fitzero.component.bluetooth;

/**
 * Looks for nearby Bluetooth devices and reports them to its listener.
 */
public interface BluetoothDiscoverer {

    void setDiscoveryListener(OnBluetoothDeviceDiscoveryListener listener);

    /** Rules the found devices must meet; null keeps every device. */
    void setDiscoveryRuleConfig(DiscoveryRuleConfig config);

    /** @return false when discovery could not start */
    boolean startDiscovery();

    void cancelDiscovery();

    void release();
}

package com.solsator.fitzero.component.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A found device is told apart by the services its advertisement names, else by its name; the
 * device manager connects a cycling (CSC) sensor and leaves heart-rate belts and unknown ones.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceTypeJudgerTest {

    private static BluetoothType judge(String name, byte[] scanRecord) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(device).setName(name);
        return BluetoothDeviceTypeJudger.judge(new BluetoothDeviceWrapper(device, -60, scanRecord));
    }

    @Test
    public void typeComesFromTheAdvertisedServicesElseTheName() {
        // flags, then the complete list of 16-bit services: 0x180F (battery) and 0x1816 (CSC)
        byte[] csc = {2, 0x01, 0x06, 5, 0x03, 0x0F, 0x18, 0x16, 0x18, 0, 0};
        byte[] heartRate = {3, 0x03, 0x0D, 0x18};
        assertEquals(BluetoothType.CSC, judge("Bike", csc));
        assertEquals(BluetoothType.HeartRate, judge("Belt", heartRate));
        assertEquals(BluetoothType.CSC, judge("12345-speed", null));
        assertEquals(BluetoothType.UNKNOWN, judge("Speaker", new byte[]{2, 0x01, 0x06}));
    }
}

package com.solsator.fitzero.component.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.solsator.fitzero.data.bean.model.BluetoothDeviceWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import rx.Observable;

/**
 * Tells what a device is: from the services its advertisement (scan record) names, else the
 * services the system has cached for it, else its name ({@link BluetoothType#getNameRegex()}).
 */
public final class BluetoothDeviceTypeJudger {

    private static final int AD_UUID16_INCOMPLETE = 0x02;
    private static final int AD_UUID16_COMPLETE = 0x03;
    private static final int AD_UUID128_INCOMPLETE = 0x06;
    private static final int AD_UUID128_COMPLETE = 0x07;

    private BluetoothDeviceTypeJudger() {
    }

    public static Observable<BluetoothType> getType(Context context, final BluetoothDeviceWrapper deviceWrapper) {
        return Observable.fromCallable(() -> judge(deviceWrapper));
    }

    /** Judges the device's type and sets it, with the advertised services, on the wrapper. */
    public static BluetoothType judge(BluetoothDeviceWrapper deviceWrapper) {
        List<ParcelUuid> uuids = parseServiceUuids(deviceWrapper.getScanRecord());
        BluetoothDevice device = deviceWrapper.getDevice();
        if (uuids.isEmpty() && device != null && device.getUuids() != null) {
            uuids = new ArrayList<>(Arrays.asList(device.getUuids()));
        }
        deviceWrapper.setParcelUuids(uuids);
        if (deviceWrapper.getType() == BluetoothType.UNKNOWN && device != null) {
            String name = device.getName();
            for (BluetoothType type : BluetoothType.values()) {
                if (!TextUtils.isEmpty(type.getNameRegex()) && name != null && name.matches(type.getNameRegex())) {
                    deviceWrapper.setType(type);
                    break;
                }
            }
        }
        return deviceWrapper.getType();
    }

    /** The 16- and 128-bit service UUIDs of an advertisement's data structures. */
    static List<ParcelUuid> parseServiceUuids(byte[] scanRecord) {
        List<ParcelUuid> uuids = new ArrayList<>();
        if (scanRecord == null) {
            return uuids;
        }
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            int start = i + 2, end = i + 1 + length;
            if (length == 0 || end > scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == AD_UUID16_INCOMPLETE || type == AD_UUID16_COMPLETE) {
                for (int j = start; j + 2 <= end; j += 2) {
                    int uuid16 = (scanRecord[j] & 0xFF) | ((scanRecord[j + 1] & 0xFF) << 8);
                    uuids.add(ParcelUuid.fromString(String.format("0000%04X-0000-1000-8000-00805F9B34FB", uuid16)));
                }
            } else if (type == AD_UUID128_INCOMPLETE || type == AD_UUID128_COMPLETE) {
                for (int j = start; j + 16 <= end; j += 16) {
                    long lsb = 0, msb = 0;
                    for (int k = 0; k < 8; k++) {
                        lsb |= (scanRecord[j + k] & 0xFFL) << (8 * k);
                        msb |= (scanRecord[j + 8 + k] & 0xFFL) << (8 * k);
                    }
                    uuids.add(new ParcelUuid(new UUID(msb, lsb)));
                }
            }
            i += length + 1;
        }
        return uuids;
    }
}

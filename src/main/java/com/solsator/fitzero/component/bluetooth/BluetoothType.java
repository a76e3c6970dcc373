/*
 * Device types known to the app, each pairing a four-character assigned number, expanded into a
 * full service UUID, with a device-name regex.
 */
package com.solsator.fitzero.component.bluetooth;

import android.text.TextUtils;

public enum BluetoothType {

    UNKNOWN("", ""),
    CSC("1816", "\\d{5}-.*"),
    HeartRate("180D",""),;

    private String assignedNumber;
    private String nameRegex;

    BluetoothType(String assignedNumber, String nameRegex) {
        this.assignedNumber = assignedNumber;
        this.nameRegex = nameRegex;
    }

    /**
     * "1816" becomes "00001816-0000-1000-8000-00805F9B34FB"; UNKNOWN, which has an empty number,
     * yields null.
     */
    public String getUUID() {
        return !TextUtils.isEmpty(assignedNumber) && assignedNumber.length() == 4 ?
                String.format("0000%s-0000-1000-8000-00805F9B34FB", assignedNumber) : null;
    }

    public String getNameRegex() {
        return nameRegex;
    }
}

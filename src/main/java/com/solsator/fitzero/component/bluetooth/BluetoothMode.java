/*
 * Speed, cadence and combined speed-and-cadence modes, each carrying a description that getDesc
 * returns.
 */
package com.solsator.fitzero.component.bluetooth;

@SuppressWarnings("unused")
public enum BluetoothMode {
    Speed("速度模式"),
    Cadence("踏频模式"),
    SpeedAndCadence("速度及踏频模式");

    private String mDesc;

    BluetoothMode(String desc) {
        this.mDesc = desc;
    }

    public String getDesc() {
        return mDesc;
    }
}

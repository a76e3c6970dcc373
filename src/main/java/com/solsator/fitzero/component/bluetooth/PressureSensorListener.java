/*
 * Callback receiving pressure, resistance and power readings, each as a float.
 */
package com.solsator.fitzero.component.bluetooth;

public interface PressureSensorListener {
    void onPressureUpdate(float newPressure);

    /**
     * 对外暴露给其他端的实际的抵抗力
     */
    void onResistanceUpdate(float newResistance);

    /**
     * 功率
     */
    void onPowerUpdate(float newPower);
}

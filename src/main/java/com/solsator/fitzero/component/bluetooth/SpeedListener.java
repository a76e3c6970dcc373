/*
 * Receives speed updates and wheel revolution counts with their last wheel timestamp.
 */
package com.solsator.fitzero.component.bluetooth;

public interface SpeedListener {
    void onSpeedUpdate(double newSpeed);

    void onWheelRevsCountUpdate(float newWheelRevsCount, long lastWheelTimeStamp);
}

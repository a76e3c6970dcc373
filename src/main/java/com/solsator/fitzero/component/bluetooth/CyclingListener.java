/*
 * One listener type joining speed-and-cadence callbacks with pressure callbacks, as the manager's
 * relay requires.
 */
package com.solsator.fitzero.component.bluetooth;

public interface CyclingListener extends CyclingSpeedAndCadenceSensor.Callback, PressureSensorListener {

}

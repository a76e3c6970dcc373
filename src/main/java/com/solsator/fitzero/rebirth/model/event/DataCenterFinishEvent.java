/*
 * Carries no data; its type alone is the signal to receivers.
 */
package com.solsator.fitzero.rebirth.model.event;

public class DataCenterFinishEvent {
}

/*
 * Holds nothing; the failure is conveyed by the type alone.
 */
package com.solsator.fitzero.rebirth.model.event;

public class WXLoginFailEvent {

}

/*
 * Empty class, so a success notice carries no login details.
 */
package com.solsator.fitzero.rebirth.model.event;

public class WXLoginSuccessEvent {

}

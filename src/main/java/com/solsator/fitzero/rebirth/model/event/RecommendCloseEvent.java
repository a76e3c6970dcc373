/*
 * Has no state; posting an instance is the whole message.
 */
package com.solsator.fitzero.rebirth.model.event;

public class RecommendCloseEvent {
}

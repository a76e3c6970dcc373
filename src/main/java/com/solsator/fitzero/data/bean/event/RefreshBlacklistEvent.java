/*
 * No fields or methods; an instance signals only through its class.
 */
package com.solsator.fitzero.data.bean.event;

public class RefreshBlacklistEvent {
}

/*
 * An empty class used as a marker; instances carry no data at all.
 */
package com.solsator.fitzero.data.bean.event;

public class LoadPushMessage {
}

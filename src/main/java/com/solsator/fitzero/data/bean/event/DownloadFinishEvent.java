/*
 * Empty event class with no fields; its type alone is the message.
 */
package com.solsator.fitzero.data.bean.event;

public class DownloadFinishEvent {
}

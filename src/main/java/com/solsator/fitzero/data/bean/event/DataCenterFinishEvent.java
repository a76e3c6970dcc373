/*
 * An empty marker class whose instances carry nothing beyond their type.
 */
package com.solsator.fitzero.data.bean.event;

public class DataCenterFinishEvent {
}

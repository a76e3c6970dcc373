/*
 * A field-less marker event whose type is its only information.
 */
package com.solsator.fitzero.data.bean.event;

public class PostFeedFinishEvent {
}

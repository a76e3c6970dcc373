/*
 * Marker event with no data; its type alone is the signal.
 */
package com.solsator.fitzero.data.bean.event;

public class CommentLikeEvent {
}

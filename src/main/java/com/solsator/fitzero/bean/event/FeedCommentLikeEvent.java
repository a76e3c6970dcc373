/*
 * Has no fields; the type of the object is its whole message.
 */
package com.solsator.fitzero.bean.event;

public class FeedCommentLikeEvent {
}

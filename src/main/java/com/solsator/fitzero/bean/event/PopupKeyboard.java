/*
 * Empty marker event; FeedDetailBaseHolder posts it on the main thread when its comment count is
 * tapped.
 */
package com.solsator.fitzero.bean.event;

public class PopupKeyboard {

}

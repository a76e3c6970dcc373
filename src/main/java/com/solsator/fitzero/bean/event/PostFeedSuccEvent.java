/*
 * Empty class: instances carry no data beyond their type.
 */
package com.solsator.fitzero.bean.event;

public class PostFeedSuccEvent {
}

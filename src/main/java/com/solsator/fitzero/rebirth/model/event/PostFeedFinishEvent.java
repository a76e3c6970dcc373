package com.solsator.fitzero.rebirth.model.event;

/**
 * Description: 发布新鲜事完成Event
 *
 */

public class PostFeedFinishEvent {
}

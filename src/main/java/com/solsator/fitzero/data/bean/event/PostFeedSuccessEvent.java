package com.solsator.fitzero.data.bean.event;

/**
 * 该事件在发表新鲜事后发送
 */
public class PostFeedSuccessEvent {
}

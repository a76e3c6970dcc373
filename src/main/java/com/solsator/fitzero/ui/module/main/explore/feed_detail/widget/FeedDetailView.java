/*
 * Contract for views that display one feed item, given a user id.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.widget;

/**
 * @description ：Feed 类型的接口
 */
public interface FeedDetailView<T> {
  void bindData(T data, String uid);
}

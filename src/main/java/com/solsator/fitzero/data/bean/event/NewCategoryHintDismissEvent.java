package com.solsator.fitzero.data.bean.event;

/**
 * 通知去掉新课程提示
 *
 */
public class NewCategoryHintDismissEvent {
}

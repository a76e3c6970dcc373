package com.solsator.fitzero.data.bean.event;

/**
 * 当推荐课程状态出现变化需要通知推荐列表刷新
 */
public class RecommendLessonsEvent {
}

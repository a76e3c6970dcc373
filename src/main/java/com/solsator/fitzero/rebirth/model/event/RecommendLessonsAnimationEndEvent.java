/*
 * Holds one int type fixed at construction; nothing here checks its value.
 */
package com.solsator.fitzero.rebirth.model.event;

/**
 * 精选教程页面的动画结束发送的事件通知
 */
public class RecommendLessonsAnimationEndEvent {

    private int mType;

    public RecommendLessonsAnimationEndEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}

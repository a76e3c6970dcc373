/*
 * Event carrying an integer type, set in the constructor and read through getType.
 */
package com.solsator.fitzero.data.bean.event;

public class RecommendLessonsAnimationEndEvent {

    private int mType;

    public RecommendLessonsAnimationEndEvent(int type) {
        mType = type;

    }

    public int getType() {
        return mType;
    }
}

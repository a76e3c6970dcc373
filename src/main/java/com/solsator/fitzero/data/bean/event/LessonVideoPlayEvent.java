/*
 * Signals a lesson video playback state; isPlayEnd() is true only when the type equals END.
 */
package com.solsator.fitzero.data.bean.event;

public class LessonVideoPlayEvent {

    private int mType;

    public static final int END = 0x1;

    public LessonVideoPlayEvent(int type) {
        mType = type;
    }

    public boolean isPlayEnd() {
        return mType == END;
    }
}

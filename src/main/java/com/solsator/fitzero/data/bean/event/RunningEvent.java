/*
 * Pairs a type code, of which only TYPE_FINISH is defined, with RunningResponseData; the
 * constructor fills both public fields.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.model.RunningResponseData;

public class RunningEvent {

    public static final int TYPE_FINISH = 0x01;

    public int mType;

    public RunningResponseData mRunningResponseData;

    public RunningEvent(int type, RunningResponseData data) {
        mType = type;
        mRunningResponseData = data;
    }

}

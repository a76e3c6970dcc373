/*
 * Event object for a change in punch-in state: a type code plus, for a successful punch, the
 * NewPunchResult. createPunchSuccessEvent is the way to attach a result, because the setter is
 * private.
 */
package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.model.NewPunchResult;

/**
 * 打卡状态变化
 */
public class PunchStateChangeEvent {

    public static final int TYPE_PUNCH_SUCCESS = 1;//新版打卡成功
    public static final int TYPE_TARGET_TIME_CHANGE = 2;//目标分钟数变化

    public @interface EventType{

    }
    /**
     * Stays -1 when the no-arg constructor is used, which matches neither type constant.
     */
    private int mType = -1;
    private NewPunchResult mPunchResult;
    public PunchStateChangeEvent(){

    }
    public PunchStateChangeEvent(@EventType int type){
        mType = type;
    }

    public static PunchStateChangeEvent createPunchSuccessEvent(NewPunchResult punchResult){
        PunchStateChangeEvent punchStateChangeEvent = new PunchStateChangeEvent(TYPE_PUNCH_SUCCESS);
        punchStateChangeEvent.setPunchResult(punchResult);
        return punchStateChangeEvent;
    }

    private void setPunchResult(NewPunchResult punchResult){
        this.mPunchResult = punchResult;
    }

    public int getType(){
        return mType;
    }
    public NewPunchResult getPunchResult(){
        return mPunchResult;
    }
}

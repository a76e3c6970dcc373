/*
 * Carries the inputs for creating a training notification: a type, an optional description and a
 * date. The TrainingType IntDef limits the type to plan, free or running training. mDesc stays
 * null unless it is given to the constructor or to setDesc, and mDate stays 0 until setDate is
 * called.
 */
package com.solsator.fitzero.data.bean.vo;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 创建训练通知请求参数
 */
public class CreateNotificationParam {

    /**
     * Source retention means the annotation only lets lint flag ints that are not one of the three
     * constants. Nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ PLAN_TRAINING, FREE_TRAINING, RUNNING_TRAINING })
    public @interface TrainingType { }

    public static final int PLAN_TRAINING = 0;  // 跟计划
    public static final int FREE_TRAINING = 1;  // 跟自由
    public static final int RUNNING_TRAINING = 2;  // 跑步

    @TrainingType private int mType;

    private String mDesc;

    private long mDate;

    /**
     * Leaves the description null and the date 0.
     */
    public CreateNotificationParam(@TrainingType int type) {
        this.mType = type;
    }

    public CreateNotificationParam(String desc, @TrainingType  int type) {
        this.mDesc = desc;
        this.mType = type;
    }

    public static int getPlanTraining() {
        return PLAN_TRAINING;
    }

    public static int getFreeTraining() {
        return FREE_TRAINING;
    }

    public static int getRunningTraining() {
        return RUNNING_TRAINING;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public
    @TrainingType
    int getType() {
        return mType;
    }

    public void setType(@TrainingType int type) {
        mType = type;
    }

    public long getDate() {
        return mDate;
    }

    public void setDate(long date) {
        mDate = date;
    }


}

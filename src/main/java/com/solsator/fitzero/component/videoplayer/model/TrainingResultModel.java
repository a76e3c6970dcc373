/*
 * Mutable pair of an action name and a training time, set in the constructor and changeable
 * through setters; being Serializable, it can be passed inside serialized data.
 */
package com.solsator.fitzero.component.videoplayer.model;

import java.io.Serializable;

public class TrainingResultModel implements Serializable{

    private String mActionName;

    private long mTrainingTime;

    /**
     * Nothing is validated, so a null name or a zero or negative time is kept as given.
     */
    public TrainingResultModel(String actionName, long trainingTime) {
        this.mActionName = actionName;
        this.mTrainingTime = trainingTime;
    }

    public String getActionName() {
        return mActionName;
    }

    public void setActionName(String actionName) {
        mActionName = actionName;
    }

    public long getTrainingTime() {
        return mTrainingTime;
    }

    public void setTrainingTime(long trainingTime) {
        mTrainingTime = trainingTime;
    }

    @Override
    public String toString() {
        return "TrainingResultModel{" +
                "mActionName='" + mActionName + '\'' +
                ", mTrainingTime=" + mTrainingTime +
                '}';
    }
}

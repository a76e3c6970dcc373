/*
 * Holds a step count and a step target, read from "step" and "target". The one-argument
 * constructor sets only the count and leaves the target at 0.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StepCount implements Serializable {
    @SerializedName("step") private int mStepCount;

    @SerializedName("target") private int mTarget;

    public StepCount() {

    }

    public StepCount(int step) {
        mStepCount = step;
    }

    public int getStepCount() {
        return mStepCount;
    }

    public void setStepCount(int stepCount) {
        mStepCount = stepCount;
    }

    public int getTarget() {
        return mTarget;
    }

    /**
     * Prints only the step count, not the target.
     */
    @Override
    public String toString() {
        return "StepCount{" +
                "mStepCount=" + mStepCount +
                '}';
    }
}

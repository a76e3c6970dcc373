/*
 * Wraps one plan list id behind a getter and a setter.
 */
package com.solsator.fitzero.bean;

public class SelectTrainPlan {

    public long getPlanListId() {
        return planListId;
    }

    public void setPlanListId(long planListId) {
        this.planListId = planListId;
    }

    private long planListId;
}

/*
 * Serializable holder for a single plan list id with a plain getter and setter; the id is 0 until
 * set.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

/**
 * 自己定制的计划列表，包括我的计划以及计划列表
 */
public class SelectTrainPlan implements Serializable{
    private long planListId;

    public long getPlanListId() {
        return planListId;
    }

    public void setPlanListId(long planListId) {
        this.planListId = planListId;
    }
}

package com.solsator.fitzero.data.bean.event;

import com.solsator.fitzero.data.bean.model.PlanList;

/**
 * Tells the plan list whether its finish button can be pressed, and which plan it then acts on.
 */
public class FinishButtonClickableEvent {
    private final boolean mClickable;
    private final PlanList mData;

    public FinishButtonClickableEvent(boolean clickable, PlanList data) {
        mClickable = clickable;
        mData = data;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public PlanList getData() {
        return mData;
    }

    /** The chosen plan's id, 0 when there is none. */
    public long getPlanListId() {
        return mData == null ? 0 : mData.getId();
    }
}

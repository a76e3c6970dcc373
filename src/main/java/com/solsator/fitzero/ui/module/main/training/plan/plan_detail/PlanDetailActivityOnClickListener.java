/*
 * Forwards each click to PlanDetailActivity.onInitViewClick, between NBSEventTraceEngine enter and
 * exit calls so the click is traced around the handler.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class PlanDetailActivityOnClickListener implements View.OnClickListener {

    private final PlanDetailActivity activity;

    PlanDetailActivityOnClickListener(PlanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.onInitViewClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}

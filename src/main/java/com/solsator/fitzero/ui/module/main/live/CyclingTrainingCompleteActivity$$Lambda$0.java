package com.solsator.fitzero.ui.module.main.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener that forwards to the activity, wrapped in the trace engine's enter and exit
 * calls.
 */
final class CyclingTrainingCompleteActivity$$Lambda$0 implements View.OnClickListener {
    private final CyclingTrainingCompleteActivity activity;

    CyclingTrainingCompleteActivity$$Lambda$0(CyclingTrainingCompleteActivity cyclingTrainingCompleteActivity) {
        this.activity = cyclingTrainingCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Exit is called only after the forwarded call returns normally; if that call throws, exit
        // is skipped.
        this.activity.onDoneClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}

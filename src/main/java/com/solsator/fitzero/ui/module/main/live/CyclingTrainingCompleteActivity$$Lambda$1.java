package com.solsator.fitzero.ui.module.main.live;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Same as the other forwarder, but for the activity's upload-failed handler.
 */
final class CyclingTrainingCompleteActivity$$Lambda$1 implements View.OnClickListener {
    private final CyclingTrainingCompleteActivity activity;

    CyclingTrainingCompleteActivity$$Lambda$1(CyclingTrainingCompleteActivity cyclingTrainingCompleteActivity) {
        this.activity = cyclingTrainingCompleteActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The trace enter and exit calls must stay paired around the forwarded call.
        this.activity.onUploadAgainClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}

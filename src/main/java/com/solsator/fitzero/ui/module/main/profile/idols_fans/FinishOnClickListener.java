/*
 * Finishes the given IdolsAndFansActivity on click, with the call wrapped in NBSEventTraceEngine
 * enter and exit calls.
 */
package com.solsator.fitzero.ui.module.main.profile.idols_fans;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Closes the given activity when clicked.
 */
class FinishOnClickListener implements View.OnClickListener {
    final IdolsAndFansActivity activity ;

    FinishOnClickListener(IdolsAndFansActivity activity) {
        this.activity = activity ;
    }


    @Override
    public void onClick(View view) {
        // Enter and exit bracket the finish call so the trace covers the whole click handling.
        NBSEventTraceEngine.onClickEventEnter(view,this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}

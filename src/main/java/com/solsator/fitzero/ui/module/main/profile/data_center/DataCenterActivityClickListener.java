/*
 * Forwards each click it receives to the data center activity's onInitViewClick, bracketed by
 * NBSEventTraceEngine enter and exit calls so the trace spans the handler.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

//internal listener implementation
final class DataCenterActivityClickListener implements View.OnClickListener {
  private final DataCenterActivity activity;

  DataCenterActivityClickListener(DataCenterActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // The enter call receives both the clicked view and this listener before the handler runs.
    NBSEventTraceEngine.onClickEventEnter(view,this);
    activity.onInitViewClick(view);
    NBSEventTraceEngine.onClickEventExit();
  }
}

/*
 * Routes a click on a view to the pacer screen's onInitViewClick, wrapping that call in the trace
 * engine's enter and exit hooks so the click is recorded around the handler.
 */
package com.solsator.fitzero.ui.module.main.training.step;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

final class InitViewClickListener implements View.OnClickListener {

  private final PacerActivity activity;

  InitViewClickListener(PacerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The enter hook takes both the clicked view and this listener, and the exit hook runs only
    // after the activity handler returns normally.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.onInitViewClick(v);
    NBSEventTraceEngine.onClickEventExit();
  }
}

/*
 * Closes the RecommendAndLikeUserListActivity held in this$0 when its view is clicked, with the
 * call wrapped in the tracing engine's click enter and exit hooks.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RecommendAndLikeUserListActivity$1 implements View.OnClickListener {
    final /* synthetic */ RecommendAndLikeUserListActivity this$0;

    RecommendAndLikeUserListActivity$1(final RecommendAndLikeUserListActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.this$0.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}

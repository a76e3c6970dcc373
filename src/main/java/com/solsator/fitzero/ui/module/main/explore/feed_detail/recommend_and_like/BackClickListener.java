/*
 * Click handler that closes the given activity, with the finish call placed between the entry and
 * exit trace hooks so the click is recorded around the work it triggers.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.recommend_and_like;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BackClickListener implements View.OnClickListener {

    final RecommendAndLikeUserListActivity activity;

    BackClickListener(RecommendAndLikeUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Closes IdolsAndFansActivity when clicked: the listener keeps the activity it was built with and
 * calls finish on it. The finish call is placed between NBSEventTraceEngine's enter and exit calls
 * for the event.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class IdolsAndFansActivity$1 implements View.OnClickListener {
	/**
	 * This reference keeps the activity reachable for as long as this listener is.
	 */
	final IdolsAndFansActivity this$0;

	IdolsAndFansActivity$1(IdolsAndFansActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		this.this$0.finish();
        NBSEventTraceEngine.onClickEventExit();
	}
}

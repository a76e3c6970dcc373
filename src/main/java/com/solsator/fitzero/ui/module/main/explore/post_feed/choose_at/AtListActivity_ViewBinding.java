/*
 * Connects the activity's back icon to onBackPressed, using a click listener that ignores rapid
 * repeat taps, and removes that hookup in unbind.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class AtListActivity_ViewBinding implements Unbinder {
	private AtListActivity target;

	/**
	 * Holds the back icon view so unbind can detach its listener.
	 */
	private View view2131296791;

	@UiThread
	public AtListActivity_ViewBinding(AtListActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set when binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AtListActivity_ViewBinding(final AtListActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is not found under source; the string describes the
		// binding in that error.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
		view2131296791 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackPressed();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Only one unbind is allowed; a second call throws because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view2131296791.setOnClickListener(null);
		view2131296791 = null;
	}
}

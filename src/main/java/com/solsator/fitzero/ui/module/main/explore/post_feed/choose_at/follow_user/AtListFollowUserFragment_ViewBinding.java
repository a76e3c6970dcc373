/*
 * Wires the follow-user fragment's title bar and side bar fields from the given root view. Taps on
 * the back and search icons go to onBack and onSearch through listeners that drop rapid repeat
 * taps. The parent binding handles the base fragment's views first. unbind clears the fields,
 * detaches both listeners, and then lets the parent release its part.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.follow_user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.SwipeRecyclerViewBaseAdapterFragment_ViewBinding;

public class AtListFollowUserFragment_ViewBinding extends SwipeRecyclerViewBaseAdapterFragment_ViewBinding {
	private AtListFollowUserFragment target;

	/**
	 * Both click views are kept so unbind can remove their listeners.
	 */
	private View view2131297700;
	private View view2131296292;

	@UiThread
	public AtListFollowUserFragment_ViewBinding(final AtListFollowUserFragment target, View source) {
		// The parent binds the inherited views before this class fills its own.
		super(target, source);

		this.target = target;

		View view;
		// One lookup serves both the field and the click method; castView checks that the view is
		// an ImageView.
		view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onBack'");
		target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
		view2131297700 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBack();
			}
		});
		target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
		view = Utils.findRequiredView(source, R.id.action_image_1, "field 'mActionImage1' and method 'onSearch'");
		target.mActionImage1 = Utils.castView(view, R.id.action_image_1, "field 'mActionImage1'", ImageView.class);
		view2131296292 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSearch();
			}
		});
		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", LinearLayout.class);
		target.mWsbBar = Utils.findRequiredViewAsType(source, R.id.wsb_bar, "field 'mWsbBar'", WaveSideBar.class);
	}

	@Override
	public void unbind() {
		// Reads target into a local copy before this.target is cleared; a second unbind throws.
		AtListFollowUserFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleTvText = null;
		target.mActionImage1 = null;
		target.mTitleView = null;
		target.mWsbBar = null;
		target.mTitleIvBack = null;

		view2131297700.setOnClickListener(null);
		view2131297700 = null;
		view2131296292.setOnClickListener(null);
		view2131296292 = null;

		// The parent is released last, after this class's own views.
		super.unbind();
	}
}

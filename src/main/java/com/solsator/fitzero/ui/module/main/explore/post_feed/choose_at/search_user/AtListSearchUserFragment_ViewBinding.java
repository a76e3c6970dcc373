/*
 * Wires AtListSearchUserFragment to its view tree. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the fragment. For the back and search icons it
 * also installs debounced click listeners that call onBack and onSearch. Those two views are kept
 * here so unbind can remove the listeners; unbind nulls every field and may run only once.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.choose_at.search_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.EmptyView;

/**
 * Binds the fields and click handlers that AtListSearchUserFragment's @BindView and @OnClick name.
 */
public class AtListSearchUserFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; null marks the bindings as cleared.
	 */
	private AtListSearchUserFragment target;

	/**
	 * Kept only so unbind can take their click listeners off again.
	 */
	private View viewBack;
	private View viewSearch;

	@UiThread
	public AtListSearchUserFragment_ViewBinding(final AtListSearchUserFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is missing; the text names the field and method in
		// that error.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBack'");
		// castView fails with a message naming the field if the view is not an ImageView.
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		viewBack = view;
		// A debouncing listener drops further clicks that arrive before it resets, so a quick
		// double tap calls onBack once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBack();
			}
		});
		// Views without a handler are only looked up and cast to the field's type.
		target.mEtSearchKeyWord = Utils.findRequiredViewAsType(source, R.id.et_search_key_word, "field 'mEtSearchKeyWord'", EditText.class);
		view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onSearch'");
		target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
		viewSearch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onSearch();
			}
		});
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", LinearLayout.class);
		target.mFlFragmentSwipeRootView = Utils.findRequiredViewAsType(source, R.id.fl_fragment_swipe_root_view, "field 'mFlFragmentSwipeRootView'", FrameLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
		target.mSwipeRoot = Utils.findRequiredViewAsType(source, R.id.swipe_root, "field 'mSwipeRoot'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AtListSearchUserFragment target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields lets the fragment drop its views when they are destroyed.
		target.mIvBack = null;
		target.mEtSearchKeyWord = null;
		target.mIvSearch = null;
		target.mTopBar = null;
		target.mFlFragmentSwipeRootView = null;
		target.mRecyclerView = null;
		target.mEmptyView = null;
		target.mSwipeRoot = null;

		// Removing the listeners breaks the views' references back to the fragment.
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewSearch.setOnClickListener(null);
		viewSearch = null;
	}
}

/*
 * Connects the icon, label, container and spacer fields of a FollowView to the child views with
 * matching ids under the source, and sets all four to null on unbind.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FollowView$$ViewBinder<T extends FollowView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required and each result is cast to the field's type, so a missing id or
		// a view of another class makes bind throw.
		view = finder.findRequiredView(source, R.id.iv_follow, "field 'mIvFollow'");
		target.mIvFollow = finder.castView(view, R.id.iv_follow, "field 'mIvFollow'");
		view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow'");
		target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'");
		view = finder.findRequiredView(source, R.id.ll_follow_view, "field 'mLlFollowView'");
		target.mLlFollowView = finder.castView(view, R.id.ll_follow_view, "field 'mLlFollowView'");
		view = finder.findRequiredView(source, R.id.space_follow_view, "field 'mSpaceFollowView'");
		target.mSpaceFollowView = finder.castView(view, R.id.space_follow_view, "field 'mSpaceFollowView'");
	}

	@Override public void unbind(T target) {
		target.mIvFollow = null;
		target.mTvFollow = null;
		target.mLlFollowView = null;
		target.mSpaceFollowView = null;
	}
}

/*
 * Connects the root layout, title, description and image fields of a FeedBlogView to the child
 * views with matching ids under the source, and sets all four to null on unbind so the view drops
 * those references.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class FeedBlogView$$ViewBinder<T extends FeedBlogView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup uses findRequiredView, so any of the four ids missing from the layout makes
		// bind throw.
		view = finder.findRequiredView(source, R.id.ll_blog_root, "field 'mLlBlogRoot'");
		target.mLlBlogRoot = finder.castView(view, R.id.ll_blog_root, "field 'mLlBlogRoot'");
		view = finder.findRequiredView(source, R.id.tv_blog_title, "field 'mTvBlogTitle'");
		target.mTvBlogTitle = finder.castView(view, R.id.tv_blog_title, "field 'mTvBlogTitle'");
		view = finder.findRequiredView(source, R.id.tv_blog_desc, "field 'mTvBlogDesc'");
		target.mTvBlogDesc = finder.castView(view, R.id.tv_blog_desc, "field 'mTvBlogDesc'");
		view = finder.findRequiredView(source, R.id.fv_blog_image, "field 'mFvBlogImage'");
		target.mFvBlogImage = finder.castView(view, R.id.fv_blog_image, "field 'mFvBlogImage'");
	}

	@Override public void unbind(T target) {
		target.mLlBlogRoot = null;
		target.mTvBlogTitle = null;
		target.mTvBlogDesc = null;
		target.mFvBlogImage = null;
	}
}

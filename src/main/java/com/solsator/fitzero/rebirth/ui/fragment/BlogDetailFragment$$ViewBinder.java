/*
 * Wires a BlogDetailFragment's views once its layout exists. bind looks up each id through the
 * ButterKnife Finder, casts the view to the field's type and stores it on the target. Four of the
 * views also get debounced click listeners that forward to the fragment's reload, share, like and
 * comment handlers. unbind clears all eleven fields so the fragment keeps no view references after
 * its view is gone. bind has to run before any field or handler is used; the fragment calls
 * ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * Generic over T, so any subclass of BlogDetailFragment reuses these bindings. The fragment's
 * fields have package access, which this class can reach because it sits in the same package.
 */
public class BlogDetailFragment$$ViewBinder<T extends BlogDetailFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for the four views that need both a field and a click listener, so one lookup
		// serves both the cast and setOnClickListener.
		View view;
		// findRequiredView fails, with the description string in its message, when the id is
		// absent from the source view, so every id here must exist in the inflated layout.
		view = (View) finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onReloadClick'");
		target.mTvReload = (TextView) finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
		// The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
		// onReloadClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onReloadClick();
			}
		});
		// Views bound only as fields are cast straight from the lookup; castView fails if the
		// found view is not a LinearLayout.
		target.mLlBlogDetailEmptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_blog_detail_empty_view, "field 'mLlBlogDetailEmptyView'"), R.id.ll_blog_detail_empty_view, "field 'mLlBlogDetailEmptyView'");
		view = (View) finder.findRequiredView(source, R.id.ll_blog_detail_share, "field 'mLlBlogDetailShare' and method 'onShareClick'");
		target.mLlBlogDetailShare = (LinearLayout) finder.castView(view, R.id.ll_blog_detail_share, "field 'mLlBlogDetailShare'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onShareClick();
			}
		});
		target.mTvBlogDetailShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_blog_detail_share, "field 'mTvBlogDetailShare'"), R.id.tv_blog_detail_share, "field 'mTvBlogDetailShare'");
		target.mIvBlogDetailShare = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_blog_detail_share, "field 'mIvBlogDetailShare'"), R.id.iv_blog_detail_share, "field 'mIvBlogDetailShare'");
		target.mIvBlogDetailLike = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_blog_detail_like, "field 'mIvBlogDetailLike'"), R.id.iv_blog_detail_like, "field 'mIvBlogDetailLike'");
		target.mTvBlogDetailLike = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_blog_detail_like, "field 'mTvBlogDetailLike'"), R.id.tv_blog_detail_like, "field 'mTvBlogDetailLike'");
		view = (View) finder.findRequiredView(source, R.id.ll_blog_detail_like, "field 'mLlBlogDetailLike' and method 'onLikeClick'");
		target.mLlBlogDetailLike = (LinearLayout) finder.castView(view, R.id.ll_blog_detail_like, "field 'mLlBlogDetailLike'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onLikeClick();
			}
		});
		target.mIvBlogDetailComment = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_blog_detail_comment, "field 'mIvBlogDetailComment'"), R.id.iv_blog_detail_comment, "field 'mIvBlogDetailComment'");
		target.mTvBlogDetailComment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_blog_detail_comment, "field 'mTvBlogDetailComment'"), R.id.tv_blog_detail_comment, "field 'mTvBlogDetailComment'");
		view = (View) finder.findRequiredView(source, R.id.ll_blog_detail_comment, "field 'mLlBlogDetailComment' and method 'onCommentClick'");
		target.mLlBlogDetailComment = (LinearLayout) finder.castView(view, R.id.ll_blog_detail_comment, "field 'mLlBlogDetailComment'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onCommentClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// After these fields are nulled, callers must not touch them until bind runs again.
		target.mTvReload = null;
		target.mLlBlogDetailEmptyView = null;
		target.mLlBlogDetailShare = null;
		target.mTvBlogDetailShare = null;
		target.mIvBlogDetailShare = null;
		target.mIvBlogDetailLike = null;
		target.mTvBlogDetailLike = null;
		target.mLlBlogDetailLike = null;
		target.mIvBlogDetailComment = null;
		target.mTvBlogDetailComment = null;
		target.mLlBlogDetailComment = null;
	}
}

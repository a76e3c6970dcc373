/*
 * Connects BlogDetailFragment to its layout. bind looks up each required view in source by id,
 * casts it to the field's type and stores it on target. For the reload, comment, like and
 * recommend views it also installs a DebouncingOnClickListener that forwards taps to the
 * fragment's matching handler. A view that needs both a field and a listener is kept in a local,
 * so one lookup serves both. unbind nulls all twelve fields so the fragment stops holding the
 * views once they are released.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class BlogDetailFragment$$ViewBinder<T extends BlogDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing, so every id here
        // must exist in the inflated layout. The message names both the field and the click
        // method, so either use is reported.
        view = finder.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onReloadClick'");
        target.mTvReload = finder.castView(view, R.id.tv_reload, "field 'mTvReload'");
        // The debouncing listener lets rapid repeated taps on this view reach the handler only
        // once per debounce window, not once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onReloadClick();
            }
        });
        target.mLlBlogDetailEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.ll_blog_detail_empty_view, "field 'mLlBlogDetailEmptyView'"), R.id.ll_blog_detail_empty_view, "field 'mLlBlogDetailEmptyView'");
        target.mCommentIcon = finder.castView((View) finder.findRequiredView(source, R.id.comment_icon, "field 'mCommentIcon'"), R.id.comment_icon, "field 'mCommentIcon'");
        target.mCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'"), R.id.comment_count, "field 'mCommentCount'");
        target.mLikeIcon = finder.castView((View) finder.findRequiredView(source, R.id.like_icon, "field 'mLikeIcon'"), R.id.like_icon, "field 'mLikeIcon'");
        target.mLikeCount = finder.castView((View) finder.findRequiredView(source, R.id.like_count, "field 'mLikeCount'"), R.id.like_count, "field 'mLikeCount'");
        target.mRecommCount = finder.castView((View) finder.findRequiredView(source, R.id.recom_count, "field 'mRecommCount'"), R.id.recom_count, "field 'mRecommCount'");
        target.mRecomIcon = finder.castView((View) finder.findRequiredView(source, R.id.recom_icon, "field 'mRecomIcon'"), R.id.recom_icon, "field 'mRecomIcon'");
        view = finder.findRequiredView(source, R.id.comment_btn, "field 'mCommentBtn' and method 'onCommentClick'");
        target.mCommentBtn = finder.castView(view, R.id.comment_btn, "field 'mCommentBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCommentClick();
            }
        });
        view = finder.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn' and method 'onLikeClick'");
        target.mLikeBtn = finder.castView(view, R.id.like_btn, "field 'mLikeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onLikeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.recom_btn, "field 'mRecommBtn' and method 'onRecommendClick'");
        target.mRecommBtn = finder.castView(view, R.id.recom_btn, "field 'mRecommBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // Unlike the other handlers, onRecommendClick takes the tapped view, which it uses
                // as the context for its confirmation dialog.
                target.onRecommendClick(p0);
            }
        });
        target.mLoadingProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'"), R.id.loading_progress_bar, "field 'mLoadingProgressBar'");
    }

    /**
     * Runs from the fragment's onDestroyView through ButterKnife.unbind. Only the field references
     * are cleared; the click listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.mTvReload = null;
        target.mLlBlogDetailEmptyView = null;
        target.mCommentIcon = null;
        target.mCommentCount = null;
        target.mLikeIcon = null;
        target.mLikeCount = null;
        target.mRecommCount = null;
        target.mRecomIcon = null;
        target.mCommentBtn = null;
        target.mLikeBtn = null;
        target.mRecommBtn = null;
        target.mLoadingProgressBar = null;
    }
}

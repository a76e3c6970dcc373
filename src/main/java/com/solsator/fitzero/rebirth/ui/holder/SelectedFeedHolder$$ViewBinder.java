/*
 * Attaches the selected feed card's image, text, like button, comment button and user info views
 * to its holder, and sends taps on the text to the holder's onClickText. The text view is the only
 * one here that also gets a listener.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SelectedFeedHolder$$ViewBinder<T extends SelectedFeedHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mFvFeedImage = finder.castView(finder.findRequiredView(source, R.id.fv_feed_image, "field 'mFvFeedImage'"), R.id.fv_feed_image, "field 'mFvFeedImage'");
        // The text view is found once and used for both the field and its listener, so the
        // listener sits on exactly the bound view.
        View view = finder.findRequiredView(source, R.id.tv_feed_text, "field 'mTvFeedText' and method 'onClickText'");
        target.mTvFeedText = finder.castView(view, R.id.tv_feed_text, "field 'mTvFeedText'");
        // The debounced listener ignores a repeat click that arrives before it re-enables itself,
        // so fast taps open one detail page.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickText();
                    }
                });
        target.mTvFeedLikeBtn = finder.castView(finder.findRequiredView(source, R.id.tv_feed_like_btn, "field 'mTvFeedLikeBtn'"), R.id.tv_feed_like_btn, "field 'mTvFeedLikeBtn'");
        target.mTvFeedCommentBtn = finder.castView(finder.findRequiredView(source, R.id.tv_feed_comment_btn, "field 'mTvFeedCommentBtn'"), R.id.tv_feed_comment_btn, "field 'mTvFeedCommentBtn'");
        target.mUivFeedUserInfo = finder.castView(finder.findRequiredView(source, R.id.uiv_feed_user_info, "field 'mUivFeedUserInfo'"), R.id.uiv_feed_user_info, "field 'mUivFeedUserInfo'");
    }

    /**
     * All five references are cleared to mirror bind, so any field added to bind needs a matching
     * null here.
     */
    @Override
    public void unbind(T target) {
        target.mFvFeedImage = null;
        target.mTvFeedText = null;
        target.mTvFeedLikeBtn = null;
        target.mTvFeedCommentBtn = null;
        target.mUivFeedUserInfo = null;
    }
}

/*
 * Connects a TrainingPunchFeedHolder to its inflated feed item layout. bind finds nine required
 * views by id and casts each into the holder field of the same name; unbind nulls them all. Only
 * the like area and the root layout get click handlers, which route taps to the holder's onClick
 * and onRootViewClick.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class TrainingPunchFeedHolder$$ViewBinder<T extends TrainingPunchFeedHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when the layout lacks the id, and castView fails when the view's
     * class doesn't fit the field. In both cases the description string supplies the field name
     * for the error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
        target.mUserIconAvatarView = finder.castView(view, R.id.userIconAvatarView, "field 'mUserIconAvatarView'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.like_btn, "field 'mLikeBtn'");
        target.mLikeBtn = finder.castView(view, R.id.like_btn, "field 'mLikeBtn'");
        view = finder.findRequiredView(source, R.id.like_count, "field 'mLikeCount'");
        target.mLikeCount = finder.castView(view, R.id.like_count, "field 'mLikeCount'");
        view = finder.findRequiredView(source, R.id.punch_image, "field 'mPunchImage'");
        target.mPunchImage = finder.castView(view, R.id.punch_image, "field 'mPunchImage'");
        view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
        view = finder.findRequiredView(source, R.id.content_text, "field 'mContentText'");
        target.mContentText = finder.castView(view, R.id.content_text, "field 'mContentText'");
        // Tapping the like area runs the holder's like or cancel-like request. ButterKnife's
        // debouncing wrapper ignores further clicks until its posted reset runs on the main
        // thread, so a fast double tap is handled once.
        view = finder.findRequiredView(source, R.id.like_view, "field 'mLikeView' and method 'onClick'");
        target.mLikeView = finder.castView(view, R.id.like_view, "field 'mLikeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        // Tapping the row's layout opens the feed detail through onRootViewClick.
        view = finder.findRequiredView(source, R.id.rootViewLinearLayout, "field 'mRootViewLinearLayout' and method 'onRootViewClick'");
        target.mRootViewLinearLayout = finder.castView(view, R.id.rootViewLinearLayout, "field 'mRootViewLinearLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRootViewClick();
            }
        });
    }

    /**
     * Clearing every field drops the holder's references to the unbound layout's views.
     */
    @Override public void unbind(T target) {
        target.mUserIconAvatarView = null;
        target.mTitle = null;
        target.mLikeBtn = null;
        target.mLikeCount = null;
        target.mPunchImage = null;
        target.mContent = null;
        target.mContentText = null;
        target.mLikeView = null;
        target.mRootViewLinearLayout = null;
    }
}

/*
 * Binds the feed detail screen's views and its back button to a FeedDetailActivity. bind finds
 * five views by id, casts each to its field's type and stores it, then gives the back button a
 * listener that calls onBackClick. unbind nulls the same five fields but leaves the back button's
 * listener in place.
 */
package com.solsator.fitzero.ui.feed;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class FeedDetailActivity$$ViewBinder<T extends FeedDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required view that is missing makes the lookup fail; the quoted text names the field
        // in that error.
        view = finder.findRequiredView(source, R.id.title_tv_text, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title_tv_text, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.action_image_1, "field 'mShareIcon'");
        target.mShareIcon = finder.castView(view, R.id.action_image_1, "field 'mShareIcon'");
        view = finder.findRequiredView(source, R.id.input_comment_bottom_view, "field 'mCommentInput'");
        target.mCommentInput = finder.castView(view, R.id.input_comment_bottom_view, "field 'mCommentInput'");
        view = finder.findRequiredView(source, R.id.feed_detail_recl, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.feed_detail_recl, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.softKeyboardListenerRelativeLayout, "field 'mSoftKeyboardListenerRelativeLayout'");
        target.mSoftKeyboardListenerRelativeLayout = finder.castView(view, R.id.softKeyboardListenerRelativeLayout, "field 'mSoftKeyboardListenerRelativeLayout'");
        // The back button is only used for its click handler and is not stored in any field.
        view = finder.findRequiredView(source, R.id.title_iv_back, "method 'onBackClick'");
        // DebouncingOnClickListener ignores a click that comes right after another one, so
        // repeated taps do not call onBackClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mShareIcon = null;
        target.mCommentInput = null;
        target.mRecyclerView = null;
        target.mSoftKeyboardListenerRelativeLayout = null;
    }
}

/*
 * Connects each view field of a SmallImageHolder to its view in the row layout, and later clears
 * those fields. bind looks up six views by resource id through the Finder, casts each one to its
 * field's type and stores it on the target. unbind sets the same six fields back to null, so the
 * two methods must change together whenever a bound field is added or removed.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class SmallImageHolder$$ViewBinder<T extends SmallImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source; the quoted text names the
        // field in that failure, and castView uses it again if the view has the wrong type.
        view = finder.findRequiredView(source, R.id.simple_feed_user_info, "field 'mSimpleFeedUserInfo'");
        target.mSimpleFeedUserInfo = finder.castView(view, R.id.simple_feed_user_info, "field 'mSimpleFeedUserInfo'");
        view = finder.findRequiredView(source, R.id.simple_feed_first_show, "field 'mSimpleFeedFirstShow'");
        target.mSimpleFeedFirstShow = finder.castView(view, R.id.simple_feed_first_show, "field 'mSimpleFeedFirstShow'");
        view = finder.findRequiredView(source, R.id.simple_feed_image, "field 'mSimpleFeedImage'");
        target.mSimpleFeedImage = finder.castView(view, R.id.simple_feed_image, "field 'mSimpleFeedImage'");
        view = finder.findRequiredView(source, R.id.simple_feed_text, "field 'mSimpleFeedText'");
        target.mSimpleFeedText = finder.castView(view, R.id.simple_feed_text, "field 'mSimpleFeedText'");
        view = finder.findRequiredView(source, R.id.simple_feed_like, "field 'mSimpleFeedLike'");
        target.mSimpleFeedLike = finder.castView(view, R.id.simple_feed_like, "field 'mSimpleFeedLike'");
        view = finder.findRequiredView(source, R.id.simple_feed_comment, "field 'mSimpleFeedComment'");
        target.mSimpleFeedComment = finder.castView(view, R.id.simple_feed_comment, "field 'mSimpleFeedComment'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be freed once the holder no longer needs them.
        target.mSimpleFeedUserInfo = null;
        target.mSimpleFeedFirstShow = null;
        target.mSimpleFeedImage = null;
        target.mSimpleFeedText = null;
        target.mSimpleFeedLike = null;
        target.mSimpleFeedComment = null;
    }
}

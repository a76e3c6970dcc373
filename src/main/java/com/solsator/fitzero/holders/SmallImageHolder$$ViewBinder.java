/*
 * Links a SmallImageHolder to its five child views: bind finds each required view by id, casts it
 * to the field's type and assigns it, and unbind sets those five fields back to null. A missing id
 * or a view of the wrong type makes bind fail with a message naming the field.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.CommentButton;
import com.solsator.fitzero.rebirth.ui.widget.LikeButton;
import com.solsator.fitzero.ui.widget.UserInfoView;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.view.imageview.HeartbeatView;

public class SmallImageHolder$$ViewBinder<T extends SmallImageHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for each lookup; the lookups are independent of each other, so their
        // order has no effect on the result.
        View view;
        view = finder.findRequiredView(source, R.id.simple_feed_image, "field 'mSimpleFeedImage'");
        target.mSimpleFeedImage = finder.castView(view, R.id.simple_feed_image, "field 'mSimpleFeedImage'");
        view = finder.findRequiredView(source, R.id.simple_feed_text, "field 'mSimpleFeedText'");
        target.mSimpleFeedText = finder.castView(view, R.id.simple_feed_text, "field 'mSimpleFeedText'");
        view = finder.findRequiredView(source, R.id.simple_feed_like, "field 'mSimpleFeedLike'");
        target.mSimpleFeedLike = finder.castView(view, R.id.simple_feed_like, "field 'mSimpleFeedLike'");
        view = finder.findRequiredView(source, R.id.simple_feed_comment, "field 'mSimpleFeedComment'");
        target.mSimpleFeedComment = finder.castView(view, R.id.simple_feed_comment, "field 'mSimpleFeedComment'");
        view = finder.findRequiredView(source, R.id.simple_feed_user_info, "field 'mSimpleFeedUserInfo'");
        target.mSimpleFeedUserInfo = finder.castView(view, R.id.simple_feed_user_info, "field 'mSimpleFeedUserInfo'");
    }

    @Override
    public void unbind(T target) {
        // No listeners are touched here; the holder sets its own after binding.
        target.mSimpleFeedImage = null;
        target.mSimpleFeedText = null;
        target.mSimpleFeedLike = null;
        target.mSimpleFeedComment = null;
        target.mSimpleFeedUserInfo = null;
    }
}

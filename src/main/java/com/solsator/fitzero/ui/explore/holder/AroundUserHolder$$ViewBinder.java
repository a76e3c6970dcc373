/*
 * Wires the nearby-user row's avatar, name, distance, image strip, follow button and info layout.
 * The info layout calls jumpProfileFragment on tap through a debouncing listener. Unbind clears
 * all six holder references.
 */
package com.solsator.fitzero.ui.explore.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.FeedImagesLayout;
import com.solsator.fitzero.ui.widget.button.FollowButton;

public class AroundUserHolder$$ViewBinder<T extends com.solsator.fitzero.ui.explore.holder.AroundUserHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each lookup throws with the quoted field name when the row layout lacks the id, and
        // castView throws when the view is not the field's declared type. So a layout change fails
        // on the first bind instead of showing up later as a null.
        view = finder.findRequiredView(source, R.id.uai_around_user, "field 'mAvUserAvatar'");
        target.mAvUserAvatar = finder.castView(view, R.id.uai_around_user, "field 'mAvUserAvatar'");
        view = finder.findRequiredView(source, R.id.tv_around_user_name, "field 'mTvAroundUserName'");
        target.mTvAroundUserName = finder.castView(view, R.id.tv_around_user_name, "field 'mTvAroundUserName'");
        view = finder.findRequiredView(source, R.id.tv_around_user_distance, "field 'mTvAroundUserDistance'");
        target.mTvAroundUserDistance = finder.castView(view, R.id.tv_around_user_distance, "field 'mTvAroundUserDistance'");
        view = finder.findRequiredView(source, R.id.auil_around_user_holder_image_layout, "field 'mAuilAroundUserHolderImageLayout'");
        target.mAuilAroundUserHolderImageLayout = finder.castView(view, R.id.auil_around_user_holder_image_layout, "field 'mAuilAroundUserHolderImageLayout'");
        view = finder.findRequiredView(source, R.id.view_around_user_holder_follow, "field 'mViewAroundUserHolderFollow'");
        target.mViewAroundUserHolderFollow = finder.castView(view, R.id.view_around_user_holder_follow, "field 'mViewAroundUserHolderFollow'");
        view = finder.findRequiredView(source, R.id.user_info_layout, "field 'mUserInfoLayout' and method 'jumpProfileFragment'");
        target.mUserInfoLayout = finder.castView(view, R.id.user_info_layout, "field 'mUserInfoLayout'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View view) {
                target.jumpProfileFragment(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the click listener set on the info layout stays on
        // that view.
        target.mAvUserAvatar = null;
        target.mTvAroundUserName = null;
        target.mTvAroundUserDistance = null;
        target.mAuilAroundUserHolderImageLayout = null;
        target.mViewAroundUserHolderFollow = null;
        target.mUserInfoLayout = null;
    }
}

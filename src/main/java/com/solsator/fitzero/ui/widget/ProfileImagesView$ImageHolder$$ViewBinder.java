/*
 * Binds the two image views of a ProfileImagesView.ImageHolder from its inflated item view, and
 * clears them again on unbind.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ProfileImagesView$ImageHolder$$ViewBinder<T extends ProfileImagesView.ImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when this id is absent from the layout, and castView then types
        // the found view to the field's type.
        view = finder.findRequiredView(source, R.id.iv_profile_images_view, "field 'mIvProfileImagesView'");
        target.mIvProfileImagesView = finder.castView(view, R.id.iv_profile_images_view, "field 'mIvProfileImagesView'");
        view = finder.findRequiredView(source, R.id.iv_feed_type, "field 'mIvFeedType'");
        target.mIvFeedType = finder.castView(view, R.id.iv_feed_type, "field 'mIvFeedType'");
    }

    @Override
    public void unbind(T target) {
        target.mIvProfileImagesView = null;
        target.mIvFeedType = null;
    }
}

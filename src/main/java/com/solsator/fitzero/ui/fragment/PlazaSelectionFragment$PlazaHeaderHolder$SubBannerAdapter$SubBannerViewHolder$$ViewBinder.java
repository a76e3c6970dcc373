package com.solsator.fitzero.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

/**
 * Binds the sub-banner holder's image and its two title views by id and routes clicks on the image
 * to onImageClick; unbind clears the three fields.
 */
public class PlazaSelectionFragment$PlazaHeaderHolder$SubBannerAdapter$SubBannerViewHolder$$ViewBinder<T extends PlazaSelectionFragment.PlazaHeaderHolder.SubBannerAdapter.SubBannerViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sub_banner_image, "field 'mSdvImage' and method 'onImageClick'");
        target.mSdvImage = finder.castView(view, R.id.sub_banner_image, "field 'mSdvImage'");
        // The debouncing listener drops taps that follow too closely after one already handled, so
        // rapid repeated taps do not each run onImageClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onImageClick();
          }
        });
        view = finder.findRequiredView(source, R.id.sub_banner_main_title, "field 'mTvMainTitle'");
        target.mTvMainTitle = finder.castView(view, R.id.sub_banner_main_title, "field 'mTvMainTitle'");
        view = finder.findRequiredView(source, R.id.sub_banner_sub_title, "field 'mTvSubTitle'");
        target.mTvSubTitle = finder.castView(view, R.id.sub_banner_sub_title, "field 'mTvSubTitle'");
    }

    @Override public void unbind(T target) {
        target.mSdvImage = null;
        target.mTvMainTitle = null;
        target.mTvSubTitle = null;
    }
}

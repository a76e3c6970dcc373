/*
 * Binds ThemeDetailFragment's layout views to its package-visible fields. bind looks up six
 * required views by id on the given source, casts each to its field's type and assigns it. It then
 * reads the theme banner height from the source's resources into mThemeImageHeight. The text
 * passed with each lookup names the target field and appears in ButterKnife's error when a view is
 * missing or has the wrong type.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;
import com.solsator.fitzero.ui.widget.ExpandRichTextView;

public class ThemeDetailFragment$$ViewBinder<T extends ThemeDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so binding fails at once if the
        // layout lacks any of these ids.
        view = finder.findRequiredView(source, R.id.themeImageView, "field 'mThemeImageView'");
        target.mThemeImageView = (ExImageView) finder.castView(view, R.id.themeImageView, "field 'mThemeImageView'");
        view = finder.findRequiredView(source, R.id.contentExpandRichTextView, "field 'mContentExpandRichTextView'");
        target.mContentExpandRichTextView = (ExpandRichTextView) finder.castView(view, R.id.contentExpandRichTextView, "field 'mContentExpandRichTextView'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
        target.mCollapsingToolbar = (FrameLayout) finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
        view = finder.findRequiredView(source, R.id.tl_tab, "field 'mTlTab'");
        target.mTlTab = (TabLayout) finder.castView(view, R.id.tl_tab, "field 'mTlTab'");
        view = finder.findRequiredView(source, R.id.vp_pager, "field 'mVpPager'");
        target.mVpPager = (ViewPager) finder.castView(view, R.id.vp_pager, "field 'mVpPager'");
        view = finder.findRequiredView(source, R.id.iv_postFeed, "field 'mIvPostFeed'");
        target.mIvPostFeed = (ImageView) finder.castView(view, R.id.iv_postFeed, "field 'mIvPostFeed'");
        // getDimensionPixelSize converts the dimension to a whole number of pixels.
        target.mThemeImageHeight = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.theme_banner_background_height);
    }

    @Override public void unbind(T target) {
        // Only the view references are cleared. The primitive mThemeImageHeight keeps its value
        // after unbinding.
        target.mThemeImageView = null;
        target.mContentExpandRichTextView = null;
        target.mCollapsingToolbar = null;
        target.mTlTab = null;
        target.mVpPager = null;
        target.mIvPostFeed = null;
    }
}

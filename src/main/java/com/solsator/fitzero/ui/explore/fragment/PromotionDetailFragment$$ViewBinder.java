/*
 * Binds six views from the promotion detail layout into PromotionDetailFragment's fields and reads
 * the banner height dimension into mPromotionImageHeight. Each view is looked up as required and
 * cast to the field's type, with a field description used in errors. unbind nulls only the view
 * fields.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExpandRichTextView;

public class PromotionDetailFragment$$ViewBinder<T extends com.solsator.fitzero.ui.explore.fragment.PromotionDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.promotionImageView, "field 'mPromotionImageView'");
    target.mPromotionImageView = (ImageView) finder.castView(view, R.id.promotionImageView, "field 'mPromotionImageView'");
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

    // The dimension comes from the source's context, and getDimensionPixelSize rounds it to a
    // whole pixel size. bindPromotion later uses it to size the banner image request.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mPromotionImageHeight = res.getDimensionPixelSize(R.dimen.promotion_banner_background_height);
  }

  /**
   * mPromotionImageHeight is a primitive and keeps its value after unbind. The views are cleared
   * so the fragment no longer references them.
   */
  @Override public void unbind(T target) {
    target.mPromotionImageView = null;
    target.mContentExpandRichTextView = null;
    target.mCollapsingToolbar = null;
    target.mTlTab = null;
    target.mVpPager = null;
    target.mIvPostFeed = null;
  }
}

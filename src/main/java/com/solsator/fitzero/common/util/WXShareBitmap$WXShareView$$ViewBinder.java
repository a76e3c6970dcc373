/*
 * Butter Knife binder for WXShareBitmap.WXShareView. bind finds the required share_wx_image view
 * in the inflated root and assigns it to mShareWxImage; it fails if the view is missing. unbind
 * sets the field back to null.
 */
package com.solsator.fitzero.common.util;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class WXShareBitmap$WXShareView$$ViewBinder<T extends WXShareBitmap.WXShareView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.share_wx_image, "field 'mShareWxImage'");
    target.mShareWxImage = (ImageView) finder.castView(view, R.id.share_wx_image, "field 'mShareWxImage'");
  }

  @Override
  public void unbind(T target) {
    target.mShareWxImage = null;
  }
}

/*
 * Binds AdDialogFragment's views. bind looks up four required views by id in source, casts each
 * into the fragment's matching field, and wires the root layout and the close icon to
 * onClickDissmiss. unbind clears those fields.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.view.DotPageIndicator;

public class AdDialogFragment$$ViewBinder<T extends AdDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root layout and the close icon both call onClickDissmiss. A tap outside the pager
    // therefore closes the dialog, just as the close icon does.
    view = finder.findRequiredView(source, R.id.rl_ad_root, "field 'mRlAdRoot' and method 'onClickDissmiss'");
    target.mRlAdRoot = finder.castView(view, R.id.rl_ad_root, "field 'mRlAdRoot'");
    // The debouncing listener drops a repeat click that arrives before the first one is handled,
    // so onClickDissmiss does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDissmiss();
      }
    });
    view = finder.findRequiredView(source, R.id.vp_ad_pagers, "field 'mVpAdPagers'");
    target.mVpAdPagers = finder.castView(view, R.id.vp_ad_pagers, "field 'mVpAdPagers'");
    view = finder.findRequiredView(source, R.id.vu_ad_indicator, "field 'mVuAdIndicator'");
    target.mVuAdIndicator = finder.castView(view, R.id.vu_ad_indicator, "field 'mVuAdIndicator'");
    view = finder.findRequiredView(source, R.id.iv_ad_close, "field 'mIvAdClose' and method 'onClickDissmiss'");
    target.mIvAdClose = finder.castView(view, R.id.iv_ad_close, "field 'mIvAdClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDissmiss();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views after its view is gone; the click
    // listeners stay on the views.
    target.mRlAdRoot = null;
    target.mVpAdPagers = null;
    target.mVuAdIndicator = null;
    target.mIvAdClose = null;
  }
}

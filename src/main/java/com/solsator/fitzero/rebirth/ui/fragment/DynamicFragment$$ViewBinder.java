/*
 * Binds DynamicFragment to its layout. bind finds three required views in the source and casts
 * them into the fragment's title bar, tab layout and pager fields. It then attaches debounced
 * click listeners so the left and right title-bar buttons call onClickNotification and
 * onClickPost. unbind clears the three fields once the view is no longer in use.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class DynamicFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.DynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent from the source
    // view, so every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tb_dynamic_title, "field 'mTbDynamicTitle'");
    target.mTbDynamicTitle = finder.castView(view, R.id.tb_dynamic_title, "field 'mTbDynamicTitle'");
    view = finder.findRequiredView(source, R.id.tl_dynamic_tabs, "field 'mTlDynamicTabs'");
    target.mTlDynamicTabs = finder.castView(view, R.id.tl_dynamic_tabs, "field 'mTlDynamicTabs'");
    view = finder.findRequiredView(source, R.id.vp_dynamic_pagers, "field 'mVpDynamicPagers'");
    target.mVpDynamicPagers = finder.castView(view, R.id.vp_dynamic_pagers, "field 'mVpDynamicPagers'");
    view = finder.findRequiredView(source, R.id.fl_title_bar_btn_left, "method 'onClickNotification'");
    // The debouncing listener ignores taps that arrive before the previous click has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotification();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_title_bar_btn_right, "method 'onClickPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPost();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The click listeners stay on the views, and the fragment's null
    // check on the pager relies on this reset.
    target.mTbDynamicTitle = null;
    target.mTlDynamicTabs = null;
    target.mVpDynamicPagers = null;
  }
}

/*
 * Binds the views of an ExperienceSharingActivity layout to the activity's fields, wires its back
 * button, and undoes both on unbind. The constructor looks up each view by id under a source view,
 * casts it to the field's type and assigns it on the target. Only the back image also gets a click
 * listener, so its view is kept in titleIvBackView for later removal. unbind may be called only
 * once, after construction.
 */
package com.solsator.fitzero.ui.module.main.explore.plaza.experience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.EmptyView;

public class ExperienceSharingActivity_ViewBinding implements Unbinder {
  private ExperienceSharingActivity target;

  private View titleIvBackView;

  @UiThread
  public ExperienceSharingActivity_ViewBinding(ExperienceSharingActivity target) {
    // With no source given, lookups run against the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceSharingActivity_ViewBinding(final ExperienceSharingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception whose message includes this description when the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onBack'");
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    titleIvBackView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches onBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mSrlRefreshView = Utils.findRequiredViewAsType(source, R.id.srl_refresh_view, "field 'mSrlRefreshView'", SwipeRefreshLayout.class);
    target.mTlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTlTabs'", TabLayout.class);
    target.mVpExperienceSharingCategories = Utils.findRequiredViewAsType(source, R.id.vp_experience_sharing_categories, "field 'mVpExperienceSharingCategories'", ViewPager.class);
    target.mEvEmpty = Utils.findRequiredViewAsType(source, R.id.ev_empty, "field 'mEvEmpty'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceSharingActivity target = this.target;
    // A second call throws here. The target is cleared before the fields are, so any later call
    // sees the bindings as already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mSrlRefreshView = null;
    target.mTlTabs = null;
    target.mVpExperienceSharingCategories = null;
    target.mEvEmpty = null;

    // Removing the listener drops its reference to the activity before the view reference itself
    // is cleared.
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}

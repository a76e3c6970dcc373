/*
 * Butter Knife binding for PlazaNewsFragment. The constructor finds the required TabLayout and
 * ViewPager in the given view and assigns them to the fragment's fields, and unbind sets both back
 * to null. Calling unbind a second time throws IllegalStateException, because the first call
 * already cleared target.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.just_training;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PlazaNewsFragment_ViewBinding implements Unbinder {
  private PlazaNewsFragment target;

  @UiThread
  public PlazaNewsFragment_ViewBinding(PlazaNewsFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_plaza_new, "field 'mTabLayout'", TabLayout.class);
    target.mViewPagers = Utils.findRequiredViewAsType(source, R.id.vp_plaza_new, "field 'mViewPagers'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlazaNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPagers = null;
  }
}

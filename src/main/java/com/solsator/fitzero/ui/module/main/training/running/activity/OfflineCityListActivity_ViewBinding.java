/*
 * Butter Knife view binding for OfflineCityListActivity. The constructor looks up the title text
 * and the expandable city list by id, stores them in the activity's fields, and wires the back
 * button to onClickBack through a debouncing listener. unbind reverses that, clearing the fields
 * and the listener, and may run only once.
 */
package com.solsator.fitzero.ui.module.main.training.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class OfflineCityListActivity_ViewBinding implements Unbinder {
  private OfflineCityListActivity target;

  private View titleIvBackView;

  @UiThread
  public OfflineCityListActivity_ViewBinding(OfflineCityListActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCityListActivity_ViewBinding(final OfflineCityListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mElvCityList = Utils.findRequiredViewAsType(source, R.id.elv_city_list, "field 'mElvCityList'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClickBack'");
    // Kept so unbind can detach the listener.
    titleIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineCityListActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTvText = null;
    target.mElvCityList = null;

    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}

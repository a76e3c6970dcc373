/*
 * Binds the result screen's detail view and title view onto the fragment after the parent's
 * bindings are made; unbind clears these two fields and then calls the parent unbind. Both views
 * are required, so a layout without either id throws during binding.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.running.widget.RunningDetailView;

public class RunningDataBaseFragment_ViewBinding extends MapControlFragment_ViewBinding {
  private RunningDataBaseFragment target;

  @UiThread
  public RunningDataBaseFragment_ViewBinding(RunningDataBaseFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRunningDetailView = Utils.findRequiredViewAsType(source, R.id.running_record_view, "field 'mRunningDetailView'", RunningDetailView.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
  }

  @Override
  public void unbind() {
    RunningDataBaseFragment target = this.target;
    // Clearing target on the first unbind makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRunningDetailView = null;
    target.mTitleView = null;

    super.unbind();
  }
}

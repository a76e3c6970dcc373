/*
 * Connects StepsRecordView's mItems list to the seven item views found by id, and clears that list
 * again on unbind.
 */
package com.solsator.fitzero.ui.module.main.profile.data_center.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class StepsRecordView_ViewBinding implements Unbinder {
  /**
   * The bound view; null once unbind has run.
   */
  private StepsRecordView target;

  @UiThread
  public StepsRecordView_ViewBinding(StepsRecordView target) {
    // Searches the target's own view hierarchy for the item ids.
    this(target, target);
  }

  @UiThread
  public StepsRecordView_ViewBinding(StepsRecordView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type; the list order, item_1
    // to item_7, is the index order StepsRecordView uses.
    target.mItems = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.item_1, "field 'mItems'", StepsRecordItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_2, "field 'mItems'", StepsRecordItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_3, "field 'mItems'", StepsRecordItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_4, "field 'mItems'", StepsRecordItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_5, "field 'mItems'", StepsRecordItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_6, "field 'mItems'", StepsRecordItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.item_7, "field 'mItems'", StepsRecordItemView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    StepsRecordView target = this.target;
    // A second unbind throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItems = null;
  }
}

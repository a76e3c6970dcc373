/*
 * Looks up the follow list and empty view by id in the fragment's layout, casts them into the
 * fragment's fields, and clears both fields on unbind.
 */
package com.solsator.fitzero.rebirth.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertListFollowFragment$$ViewBinder<T extends com.solsator.fitzero.rebirth.ui.fragment.AlertListFollowFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.alert_list_follow_list, "field 'mAlertListFollowList'");
    target.mAlertListFollowList = finder.castView(view, R.id.alert_list_follow_list, "field 'mAlertListFollowList'");
    view = finder.findRequiredView(source, R.id.alert_list_follow_empty_view, "field 'mAlertListEmptyView'");
    target.mAlertListEmptyView = finder.castView(view, R.id.alert_list_follow_empty_view, "field 'mAlertListEmptyView'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment must null-check these fields before touching them.
    target.mAlertListFollowList = null;
    target.mAlertListEmptyView = null;
  }
}

/*
 * Connects the alert list fragment's six view fields to views in the inflated layout. bind looks
 * up each view by its resource id in source and casts it to the field's type. unbind clears the
 * same six fields so the fragment drops its view references once the view is gone.
 */
package com.solsator.fitzero.ui.explore.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertListFragment$$ViewBinder<T extends com.solsator.fitzero.ui.explore.fragment.AlertListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any id, or holding a view of another type, fails
   * here. The quoted field name is the label used in that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alert_list_recl, "field 'mAlertListRecyclerView'");
    target.mAlertListRecyclerView = finder.castView(view, R.id.alert_list_recl, "field 'mAlertListRecyclerView'");
    view = finder.findRequiredView(source, R.id.alert_input_layout, "field 'mAlertInputLayout'");
    target.mAlertInputLayout = finder.castView(view, R.id.alert_input_layout, "field 'mAlertInputLayout'");
    view = finder.findRequiredView(source, R.id.input_comment_edittext, "field 'mCommentInput'");
    target.mCommentInput = finder.castView(view, R.id.input_comment_edittext, "field 'mCommentInput'");
    view = finder.findRequiredView(source, R.id.input_comment_send, "field 'mCommentSend'");
    target.mCommentSend = finder.castView(view, R.id.input_comment_send, "field 'mCommentSend'");
    view = finder.findRequiredView(source, R.id.alert_user_avatarImageView, "field 'mAlertUserAvatarImageView'");
    target.mAlertUserAvatarImageView = finder.castView(view, R.id.alert_user_avatarImageView, "field 'mAlertUserAvatarImageView'");
    view = finder.findRequiredView(source, R.id.alert_list_empty_view, "field 'mAlertListEmptyView'");
    target.mAlertListEmptyView = finder.castView(view, R.id.alert_list_empty_view, "field 'mAlertListEmptyView'");
  }

  /**
   * Sets each field that bind filled back to null; any use of these fields after this call reads
   * null.
   */
  @Override public void unbind(T target) {
    target.mAlertListRecyclerView = null;
    target.mAlertInputLayout = null;
    target.mCommentInput = null;
    target.mCommentSend = null;
    target.mAlertUserAvatarImageView = null;
    target.mAlertListEmptyView = null;
  }
}

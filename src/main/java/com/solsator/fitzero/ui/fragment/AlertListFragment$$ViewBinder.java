/*
 * Binds the six view fields of AlertListFragment to views found by resource id in source, and
 * clears them again. Each pair of calls in bind finds a required view and casts it to the field's
 * declared type. The quoted field name is what ButterKnife reports if the view is missing or of
 * the wrong type. unbind nulls the same fields, so the fragment keeps no view references once its
 * view is destroyed.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class AlertListFragment$$ViewBinder<T extends AlertListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
     * This must clear every field that bind sets. It is reached through ButterKnife.unbind, which
     * AlertListFragment calls in onDestroyView.
     */
    @Override
    public void unbind(T target) {
      target.mAlertListRecyclerView = null;
      target.mAlertInputLayout = null;
      target.mCommentInput = null;
      target.mCommentSend = null;
      target.mAlertUserAvatarImageView = null;
      target.mAlertListEmptyView = null;
    }
}

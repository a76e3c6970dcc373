/*
 * Fills and clears the image holder's picture and description fields, after the base binder
 * handles the shared fields in both directions. If the layout lacks either id, or holds a view of
 * the wrong type, bind fails and names the field.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.CommentRichTextView;

public class AlertListImageHolder$$ViewBinder<T extends AlertListImageHolder> extends AlertListBaseHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.alert_list_image, "field 'mAlertListImage'");
    target.mAlertListImage = finder.castView(view, R.id.alert_list_image, "field 'mAlertListImage'");
    view = finder.findRequiredView(source, R.id.alert_list_image_des, "field 'mAlertListImageDes'");
    target.mAlertListImageDes = finder.castView(view, R.id.alert_list_image_des, "field 'mAlertListImageDes'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Clearing both fields after the base fields releases the old row views.
    target.mAlertListImage = null;
    target.mAlertListImageDes = null;
  }
}

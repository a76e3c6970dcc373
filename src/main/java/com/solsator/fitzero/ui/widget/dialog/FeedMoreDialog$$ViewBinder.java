/*
 * Copies four of the dialog's views from its inflated layout into the target's fields, and sends
 * clicks on the favorite and report-or-delete buttons to the target's onClick. bind must run after
 * the layout is set, and unbind clears the view fields afterwards.
 */
package com.solsator.fitzero.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class FeedMoreDialog$$ViewBinder<T extends FeedMoreDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // in that error; castView then narrows the view to the field's type.
    view = finder.findRequiredView(source, R.id.report_or_delete_icon, "field 'mReportOrDeleteIcon'");
    target.mReportOrDeleteIcon = finder.castView(view, R.id.report_or_delete_icon, "field 'mReportOrDeleteIcon'");
    view = finder.findRequiredView(source, R.id.report_or_delete_label, "field 'mReportOrDeleteLabel'");
    target.mReportOrDeleteLabel = finder.castView(view, R.id.report_or_delete_label, "field 'mReportOrDeleteLabel'");
    view = finder.findRequiredView(source, R.id.favorite_icon, "field 'mFavIcon'");
    target.mFavIcon = finder.castView(view, R.id.favorite_icon, "field 'mFavIcon'");
    view = finder.findRequiredView(source, R.id.favorite_label, "field 'mFavLabel'");
    target.mFavLabel = finder.castView(view, R.id.favorite_label, "field 'mFavLabel'");
    view = finder.findRequiredView(source, R.id.favorite_btn, "method 'onClick'");
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished, so one tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.report_or_delete_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.mReportOrDeleteIcon = null;
    target.mReportOrDeleteLabel = null;
    target.mFavIcon = null;
    target.mFavLabel = null;
  }
}

/*
 * Assigns the two views of the consecutive-days layout to a ConsecutiveDaysHolder's fields and
 * clears them again. bind looks up each required view by id in source and casts it to the field's
 * type. If a view is missing or has the wrong type, the quoted description appears in the error.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class ConsecutiveDaysHolder$$ViewBinder<T extends ConsecutiveDaysHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_consecutive_days, "field 'mTvConsecutiveDays'");
    target.mTvConsecutiveDays = finder.castView(view, R.id.tv_consecutive_days, "field 'mTvConsecutiveDays'");
    view = finder.findRequiredView(source, R.id.pb_consecutive_days, "field 'mPbConsecutiveDays'");
    target.mPbConsecutiveDays = finder.castView(view, R.id.pb_consecutive_days, "field 'mPbConsecutiveDays'");
  }

  /**
   * Nulling both fields releases the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.mTvConsecutiveDays = null;
    target.mPbConsecutiveDays = null;
  }
}

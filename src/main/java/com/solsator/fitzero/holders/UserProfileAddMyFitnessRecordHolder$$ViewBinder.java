/*
 * Binds the add-fitness-record holder's single RelativeLayout field by id and sends its taps,
 * through a debounced listener, to addMyFitnessRecord. unbind nulls that field again.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
@SuppressWarnings("all")
public class UserProfileAddMyFitnessRecordHolder$$ViewBinder<T extends UserProfileAddMyFitnessRecordHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addMyFitnessRecordRelativeLayout, "field 'mAddMyFitnessRecordRelativeLayout' and method 'addMyFitnessRecord'");
    // castView turns the found View into the field's RelativeLayout type, and it fails with this
    // description if the layout uses a different view type.
    target.mAddMyFitnessRecordRelativeLayout = finder.castView(view, R.id.addMyFitnessRecordRelativeLayout, "field 'mAddMyFitnessRecordRelativeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.addMyFitnessRecord();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mAddMyFitnessRecordRelativeLayout = null;
  }
}

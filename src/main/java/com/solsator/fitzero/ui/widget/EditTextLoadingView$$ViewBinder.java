/*
 * Connects an EditTextLoadingView to its inflated children. bind looks up the progress bar and
 * status image by id and casts them into the target's fields. It also routes clicks on the layout
 * view to the target's onClick. unbind nulls the two fields again, but the click listener set
 * during bind stays on the view.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class EditTextLoadingView$$ViewBinder<T extends EditTextLoadingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatusImg'");
    target.mStatusImg = finder.castView(view, R.id.status, "field 'mStatusImg'");
    view = finder.findRequiredView(source, R.id.layout, "method 'onClick'");
    // Debouncing listener, so a burst of repeated clicks reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mStatusImg = null;
  }
}

/*
 * Binds the three views of HeartbeatImageView's layout into its package-visible fields and clears
 * them again. bind looks up each id as a required view and casts it to the field's type. A missing
 * id therefore fails at bind time, with the quoted field name in the message. unbind sets all
 * three fields back to null.
 */
package com.solsator.fitzero.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class HeartbeatImageView$$ViewBinder<T extends HeartbeatImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.heartbeat_image_view, "field 'mSquareImageView'");
    target.mSquareImageView = finder.castView(view, R.id.heartbeat_image_view, "field 'mSquareImageView'");
    view = finder.findRequiredView(source, R.id.heartbeat_label, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.heartbeat_label, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.heartbeat_animation_view, "field 'mAnimationView'");
    target.mAnimationView = finder.castView(view, R.id.heartbeat_animation_view, "field 'mAnimationView'");
  }

  /**
   * After this call the target must not use these fields until it is bound again.
   */
  @Override public void unbind(T target) {
    target.mSquareImageView = null;
    target.mLabel = null;
    target.mAnimationView = null;
  }
}

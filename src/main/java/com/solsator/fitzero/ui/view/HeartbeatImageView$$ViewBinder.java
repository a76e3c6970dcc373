/*
 * Connects HeartbeatImageView to its picture view and its overlay animation view by id. It fails
 * with the quoted field name if either is missing. unbind clears both so the target releases them.
 */
package com.solsator.fitzero.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class HeartbeatImageView$$ViewBinder<T extends HeartbeatImageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSquareImageView = finder.castView((View) finder.findRequiredView(source, R.id.heartbeat_image_view, "field 'mSquareImageView'"), R.id.heartbeat_image_view, "field 'mSquareImageView'");
    target.mAnimationView = finder.castView((View) finder.findRequiredView(source, R.id.heartbeat_animation_view, "field 'mAnimationView'"), R.id.heartbeat_animation_view, "field 'mAnimationView'");
  }

  @Override public void unbind(T target) {
    target.mSquareImageView = null;
    target.mAnimationView = null;
  }
}

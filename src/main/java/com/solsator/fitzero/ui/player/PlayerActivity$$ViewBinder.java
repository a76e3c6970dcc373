/*
 * Binds PlayerActivity's mVideoView field to the video_view view when bind runs, failing if that
 * view is missing, and sets the field back to null on unbind.
 */
package com.solsator.fitzero.ui.player;

import android.view.View;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;

public class PlayerActivity$$ViewBinder<T extends PlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
  }

  @Override public void unbind(T target) {
    target.mVideoView = null;
  }
}

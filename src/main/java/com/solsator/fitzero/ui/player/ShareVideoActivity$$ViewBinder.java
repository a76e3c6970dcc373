/*
 * Binds ShareVideoActivity's two favorite views to their fields and sends taps on five share and
 * favorite buttons to one onClick method, which must tell them apart by view id. bind looks each
 * view up in source through the finder and fails if one is missing. unbind clears only the two
 * fields and leaves the click listeners attached to their views.
 */
package com.solsator.fitzero.ui.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class ShareVideoActivity$$ViewBinder<T extends ShareVideoActivity> implements
    ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and castView checks the view
    // against the field's type; the description string only labels that error.
    view = finder.findRequiredView(source, R.id.fav_icon, "field 'mFavIcon'");
    target.mFavIcon = finder.castView(view, R.id.fav_icon, "field 'mFavIcon'");
    view = finder.findRequiredView(source, R.id.fav_label, "field 'mFavLabel'");
    target.mFavLabel = finder.castView(view, R.id.fav_label, "field 'mFavLabel'");
    view = finder.findRequiredView(source, R.id.wechat, "method 'onClick'");
    // Each handler is wrapped in a DebouncingOnClickListener, which filters out repeated taps that
    // arrive before it turns itself back on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_moment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.weibo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.qzone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fav_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mFavIcon = null;
    target.mFavLabel = null;
  }
}

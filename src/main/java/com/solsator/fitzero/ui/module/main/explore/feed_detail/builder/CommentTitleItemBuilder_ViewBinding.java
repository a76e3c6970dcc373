/*
 * Binding helper that resolves the builder's title color from resources into its int field. The
 * View constructor delegates to the Context one using the view's context. unbind has nothing to
 * release because only a color value is written.
 */
package com.solsator.fitzero.ui.module.main.explore.feed_detail.builder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.solsator.fitzero.R;

public class CommentTitleItemBuilder_ViewBinding implements Unbinder {
  @Deprecated @UiThread
  public CommentTitleItemBuilder_ViewBinding(CommentTitleItemBuilder target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public CommentTitleItemBuilder_ViewBinding(CommentTitleItemBuilder target, Context context) {
    target.mAllCommentTextColor = ContextCompat.getColor(context, R.color.main2_333333);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}

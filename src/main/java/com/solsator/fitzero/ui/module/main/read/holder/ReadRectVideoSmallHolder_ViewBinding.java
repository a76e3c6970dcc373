/*
 * Fills ReadRectVideoSmallHolder's view and string fields from an inflated row and later clears
 * the view fields. The constructor looks up each id with Utils.findRequiredViewAsType, which fails
 * when a view is absent or has another type. It reads the two format strings from the row's
 * resources. unbind drops the target first, so a second call throws IllegalStateException.
 */
package com.solsator.fitzero.ui.module.main.read.holder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.ExImageView;

public class ReadRectVideoSmallHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings were already cleared.
   */
  private ReadRectVideoSmallHolder target;

  @UiThread
  public ReadRectVideoSmallHolder_ViewBinding(ReadRectVideoSmallHolder target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ExImageView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mRlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'mRlImage'", RelativeLayout.class);
    target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'mTvTheme'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
    // Strings are resolved through the row view's own context, so they follow that context's
    // resources and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mViewCountFormat = res.getString(R.string.format_view_count);
    target.mVideoPlayCountFormat = res.getString(R.string.format_video_play_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadRectVideoSmallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above instead of
    // silently running again.
    this.target = null;

    // Only view references are dropped; the two format string fields keep their values.
    target.mIvImg = null;
    target.mTvDuration = null;
    target.mRlImage = null;
    target.mTvTheme = null;
    target.mTvTitle = null;
    target.mTvViewCount = null;
  }
}

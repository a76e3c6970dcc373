/*
 * Binds the splash screen's user-info and ad views into fields of a SplashActivity and routes taps
 * on both the ad image and the ad video to the activity's onClickAd. The constructor looks up
 * every view from one source view, and fails on any view that is missing or of the wrong type. It
 * keeps the two clickable views so that unbind can later detach their listeners and null every
 * field. Binding happens once, and unbind may run only once after it.
 */
package com.solsator.fitzero.ui.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;
import com.solsator.fitzero.ui.widget.ExImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  /**
   * Kept only so unbind can remove the click listener from the ad image; the ad video view is held
   * the same way in the next field.
   */
  private View view2131297570;
  private View view2131298174;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // For an activity, the window's decor view is the root to search, so any view in the content
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.mAvUserAvatar = Utils.findRequiredViewAsType(source, R.id.av_splash_user_avatar, "field 'mAvUserAvatar'", AvatarView.class);
    target.mTvUserTitle = Utils.findRequiredViewAsType(source, R.id.tv_splash_user_title, "field 'mTvUserTitle'", TextView.class);
    target.mTvUserSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_splash_user_subtitle, "field 'mTvUserSubtitle'", TextView.class);
    target.mLlUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_splash_user_info, "field 'mLlUserInfo'", LinearLayout.class);
    target.mFlUserRoot = Utils.findRequiredViewAsType(source, R.id.fl_splash_user_root, "field 'mFlUserRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.sdv_splash_ad_image, "field 'mIvAdImage' and method 'onClickAd'");
    target.mIvAdImage = Utils.castView(view, R.id.sdv_splash_ad_image, "field 'mIvAdImage'", ExImageView.class);
    view2131297570 = view;
    // Both ad views call the same onClickAd, so that call alone does not tell the activity whether
    // the image or the video was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.vv_splash_ad_video, "field 'mVvAdVideo' and method 'onClickAd'");
    target.mVvAdVideo = Utils.castView(view, R.id.vv_splash_ad_video, "field 'mVvAdVideo'", VideoView.class);
    view2131298174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
    target.mFlAdRoot = Utils.findRequiredViewAsType(source, R.id.fl_splash_ad_root, "field 'mFlAdRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above instead of running
    // twice.
    this.target = null;

    target.mAvUserAvatar = null;
    target.mTvUserTitle = null;
    target.mTvUserSubtitle = null;
    target.mLlUserInfo = null;
    target.mFlUserRoot = null;
    target.mIvAdImage = null;
    target.mVvAdVideo = null;
    target.mFlAdRoot = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    view2131298174.setOnClickListener(null);
    view2131298174 = null;
  }
}

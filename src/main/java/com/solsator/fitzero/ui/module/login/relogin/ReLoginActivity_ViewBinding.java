/*
 * Binds ReLoginActivity's views, including the two ViewStubs for the phone and third-party
 * sections, and makes the close button call closeReLoginActivity through a debounced click.
 * Construction either searches the activity's window or a given source view. unbind nulls every
 * bound field, detaches the close listener, and rejects a second call.
 */
package com.solsator.fitzero.ui.module.login.relogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.AvatarView;

public class ReLoginActivity_ViewBinding implements Unbinder {
  private ReLoginActivity target;

  private View btnCloseView;

  @UiThread
  public ReLoginActivity_ViewBinding(ReLoginActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReLoginActivity_ViewBinding(final ReLoginActivity target, View source) {
    this.target = target;

    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", AvatarView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    // Only the stubs themselves are bound here; the views they inflate later are not looked up by
    // this class.
    target.mVsPhone = Utils.findRequiredViewAsType(source, R.id.vs_phone, "field 'mVsPhone'", ViewStub.class);
    target.mVsThirdParty = Utils.findRequiredViewAsType(source, R.id.vs_third_party, "field 'mVsThirdParty'", ViewStub.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain a close button.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'closeReLoginActivity'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeReLoginActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReLoginActivity target = this.target;
    // A cleared target marks the binding as already undone; unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRoot = null;
    target.mIvUserAvatar = null;
    target.mTvUsername = null;
    target.mVsPhone = null;
    target.mVsThirdParty = null;
    target.mLlContainer = null;
    target.mBtnClose = null;

    // Detaching the listener stops taps from reaching an activity whose fields are already null.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}

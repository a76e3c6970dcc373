/*
 * Binds the third-party re-login view holder: the whole container view becomes a debounced click
 * target calling thirdPartyLogin, and the icon and platform label are bound as plain fields.
 * unbind clears those fields and the container's click listener, and throws if called a second
 * time.
 */
package com.solsator.fitzero.ui.module.login.relogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class ReLoginActivity$ThirdPartyContainerViewHolder_ViewBinding implements Unbinder {
  private ReLoginActivity.ThirdPartyContainerViewHolder target;

  private View llThirdPartyLoginContainerView;

  @UiThread
  public ReLoginActivity$ThirdPartyContainerViewHolder_ViewBinding(
      final ReLoginActivity.ThirdPartyContainerViewHolder target, View source) {
    this.target = target;

    View view;
    // The container is looked up once as a plain View, so it can serve both as the holder's field,
    // after the cast, and as the host of the click listener.
    view = Utils.findRequiredView(source, R.id.ll_third_party_login_container, "field 'mLlThirdPartyLoginContainer' and method 'thirdPartyLogin'");
    target.mLlThirdPartyLoginContainer = Utils.castView(view, R.id.ll_third_party_login_container, "field 'mLlThirdPartyLoginContainer'", LinearLayout.class);
    // Kept so unbind can detach the listener after the holder's field is cleared.
    llThirdPartyLoginContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdPartyLogin();
      }
    });
    target.mIvThirdPartyIcon = Utils.findRequiredViewAsType(source, R.id.iv_third_party_icon, "field 'mIvThirdPartyIcon'", ImageView.class);
    target.mTvTvThirdPartyPlatform = Utils.findRequiredViewAsType(source, R.id.tv_tv_third_party_platform, "field 'mTvTvThirdPartyPlatform'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReLoginActivity.ThirdPartyContainerViewHolder target = this.target;
    // target becomes null after the first unbind, so repeated calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlThirdPartyLoginContainer = null;
    target.mIvThirdPartyIcon = null;
    target.mTvTvThirdPartyPlatform = null;

    // Removing the listener releases the anonymous click handler, which holds the holder.
    llThirdPartyLoginContainerView.setOnClickListener(null);
    llThirdPartyLoginContainerView = null;
  }
}

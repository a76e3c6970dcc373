/*
 * Connects a PortalActivity to its layout with ButterKnife. The constructor looks up five required
 * views and stores them in the activity's fields, and it wires the third-party login row and the
 * login button to the activity's thirdPartyLogin and login methods. The two clickable views are
 * also kept here, so that unbind can detach their listeners after it has cleared the activity's
 * fields. unbind may run only once.
 */
package com.solsator.fitzero.ui.module.login;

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
import com.solsator.fitzero.ui.widget.NonScrolledViewPager;

public class PortalActivity_ViewBinding implements Unbinder {
  private PortalActivity target;

  /**
   * Kept only so unbind can remove the click listeners, because the activity's own fields are
   * already null by then.
   */
  private View llThirdPartyLoginView;
  private View btnLoginView;

  @UiThread
  public PortalActivity_ViewBinding(PortalActivity target) {
    // Binds against the window's decor view, so the activity's content must be set before this
    // runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PortalActivity_ViewBinding(final PortalActivity target, View source) {
    this.target = target;

    target.mGuideViewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'mGuideViewpager'", NonScrolledViewPager.class);
    target.mIvThirdPartyIcon = Utils.findRequiredViewAsType(source, R.id.iv_third_party_icon, "field 'mIvThirdPartyIcon'", ImageView.class);
    target.mTvThirdPartyTypeDesc = Utils.findRequiredViewAsType(source, R.id.tv_third_party_type_desc, "field 'mTvThirdPartyTypeDesc'", TextView.class);
    // A view that also carries a handler is found untyped first and then cast, so the same
    // reference can take the listener. The description string names both the field and the method
    // in the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.ll_third_party_login, "field 'mLlThirdPartyLogin' and method 'thirdPartyLogin'");
    target.mLlThirdPartyLogin = Utils.castView(view, R.id.ll_third_party_login, "field 'mLlThirdPartyLogin'", LinearLayout.class);
    llThirdPartyLoginView = view;
    // Debounced listener: a repeat tap that arrives before the first one is handled is ignored, so
    // thirdPartyLogin is not run twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdPartyLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'login'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PortalActivity target = this.target;
    // Clearing target before anything else makes a second unbind call throw instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideViewpager = null;
    target.mIvThirdPartyIcon = null;
    target.mTvThirdPartyTypeDesc = null;
    target.mLlThirdPartyLogin = null;
    target.mBtnLogin = null;

    llThirdPartyLoginView.setOnClickListener(null);
    llThirdPartyLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}

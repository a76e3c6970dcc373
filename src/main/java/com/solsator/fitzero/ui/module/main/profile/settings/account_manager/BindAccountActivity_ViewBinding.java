/*
 * Wires BindAccountActivity's title text, platform icon, account text and list container to its
 * fields, and routes back-button clicks to target.back() through a debouncing listener. The
 * clickable view is kept in its own field because unbind nulls the activity's fields and still has
 * to detach that listener afterwards. unbind works once; a second call throws.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager;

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

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View titleIvBackView;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'back'");
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    titleIvBackView = view;
    // Debouncing drops clicks that follow too closely, so back() is not run twice from a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mIvPlatformIcon = Utils.findRequiredViewAsType(source, R.id.iv_platform_icon, "field 'mIvPlatformIcon'", ImageView.class);
    target.mTvBindAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_account, "field 'mTvBindAccount'", TextView.class);
    target.mLlBindAccountListContainer = Utils.findRequiredViewAsType(source, R.id.ll_bind_account_list_container, "field 'mLlBindAccountListContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mIvPlatformIcon = null;
    target.mTvBindAccount = null;
    target.mLlBindAccountListContainer = null;

    // Detaching the listener drops the reference it holds to the activity.
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}

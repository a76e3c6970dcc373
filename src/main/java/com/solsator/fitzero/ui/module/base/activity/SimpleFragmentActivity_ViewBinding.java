/*
 * Connects SimpleFragmentActivity to its title bar views, two action text and image pairs, the
 * title row and the fragment container. The constructor finds each view by id in the source view,
 * checks its type and stores it in the target's field. It also forwards clicks on the back image
 * to onClickBack. unbind nulls those fields, removes the click listener and can run only once.
 */
package com.solsator.fitzero.ui.module.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class SimpleFragmentActivity_ViewBinding implements Unbinder {
  private SimpleFragmentActivity target;

  /**
   * Kept so that unbind can detach the click listener it sets here.
   */
  private View titleIvBackView;

  @UiThread
  public SimpleFragmentActivity_ViewBinding(SimpleFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleFragmentActivity_ViewBinding(final SimpleFragmentActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mTitleIvBack' and method 'onClickBack'");
    // castView checks the type of the view already found, since the same view also receives the
    // listener below.
    target.mTitleIvBack = Utils.castView(view, R.id.title_iv_back, "field 'mTitleIvBack'", ImageView.class);
    titleIvBackView = view;
    // The debouncing listener forwards clicks to onClickBack and ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mActionText2 = Utils.findRequiredViewAsType(source, R.id.action_text_2, "field 'mActionText2'", TextView.class);
    target.mActionImage2 = Utils.findRequiredViewAsType(source, R.id.action_image_2, "field 'mActionImage2'", ImageView.class);
    target.mActionText1 = Utils.findRequiredViewAsType(source, R.id.action_text_1, "field 'mActionText1'", TextView.class);
    target.mActionImage1 = Utils.findRequiredViewAsType(source, R.id.action_image_1, "field 'mActionImage1'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", LinearLayout.class);
    target.mFlFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'mFlFragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleFragmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of running twice.
    this.target = null;

    target.mTitleIvBack = null;
    target.mTitleTvText = null;
    target.mActionText2 = null;
    target.mActionImage2 = null;
    target.mActionText1 = null;
    target.mActionImage1 = null;
    target.mTitleView = null;
    target.mFlFragmentContainer = null;

    // The anonymous listener holds the final target, so removing it stops the back view from
    // keeping the activity reachable.
    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}

/*
 * Wires ExpandTabLayout's three bound fields and its background touch handler when
 * ButterKnife.bind(this) runs in that layout's constructor, and undoes both in unbind. Every
 * lookup is required: a missing id fails at bind time with the quoted field description.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.all_lesson.widget;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class ExpandTabLayout_ViewBinding implements Unbinder {
  private ExpandTabLayout target;

  private View background;

  @UiThread
  public ExpandTabLayout_ViewBinding(ExpandTabLayout target) {
    // The layout inflates its content into itself, so the target is also the root that is searched
    // for ids.
    this(target, target);
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ExpandTabLayout_ViewBinding(final ExpandTabLayout target, View source) {
    this.target = target;

    View view;
    target.mChooseView = Utils.findRequiredViewAsType(source, R.id.choose_view, "field 'mChooseView'", RelativeLayout.class);
    target.mExpandTabView = Utils.findRequiredViewAsType(source, R.id.expandtab_view, "field 'mExpandTabView'", ExpandTabView.class);
    view = Utils.findRequiredView(source, R.id.background, "field 'mBgView' and method 'onTouch'");
    target.mBgView = view;
    background = view;
    // Forwards only the MotionEvent. The value returned by ExpandTabLayout.onTouch decides whether
    // the touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandTabLayout target = this.target;
    // A second unbind fails with this exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseView = null;
    target.mExpandTabView = null;
    target.mBgView = null;

    // Removing the listener drops the anonymous listener's reference to the target.
    background.setOnTouchListener(null);
    background = null;
  }
}

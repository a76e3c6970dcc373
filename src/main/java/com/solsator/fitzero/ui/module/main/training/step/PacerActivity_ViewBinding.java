/*
 * Binds the pacer screen's title bar, share and back icons and pacer widget onto PacerActivity
 * fields, and later undoes that binding. The constructor looks up each view by id under the given
 * root, assigns it to the activity, and attaches debounced click listeners that call onClickShare
 * and onTitleBackClick. unbind must run once, after the constructor, because it clears the fields
 * and detaches both listeners through the two view references kept here.
 */
package com.solsator.fitzero.ui.module.main.training.step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.step.widget.PacerView;

public class PacerActivity_ViewBinding implements Unbinder {
  private PacerActivity target;

  /**
   * Keeps the share icon so unbind can remove its click listener. view2131297700 below does the
   * same for the back icon.
   */
  private View view2131296292;

  private View view2131297700;

  @UiThread
  public PacerActivity_ViewBinding(PacerActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacerActivity_ViewBinding(final PacerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredView(source, R.id.title_view, "field 'mTitleView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTv'", TextView.class);
    // The lookup fails for a missing id, and the text names both the field and the handler so the
    // error shows what depended on that view.
    view = Utils.findRequiredView(source, R.id.action_image_1, "field 'mTitleAction1Iv' and method 'onClickShare'");
    target.mTitleAction1Iv = Utils.castView(view, R.id.action_image_1, "field 'mTitleAction1Iv'", ImageView.class);
    view2131296292 = view;
    // The debouncing listener drops a further click that arrives before the first has been
    // handled, so a double tap opens share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_iv_back, "field 'mBackIv' and method 'onTitleBackClick'");
    target.mBackIv = Utils.castView(view, R.id.title_iv_back, "field 'mBackIv'", ImageView.class);
    view2131297700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleBackClick();
      }
    });
    target.mPacerView = Utils.findRequiredViewAsType(source, R.id.pacer_view, "field 'mPacerView'", PacerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacerActivity target = this.target;
    // A second unbind call throws instead of running again; clearing target first is what makes
    // the next call detect this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTv = null;
    target.mTitleAction1Iv = null;
    target.mBackIv = null;
    target.mPacerView = null;

    // Detaches the listeners so the anonymous listeners, which hold the activity, no longer stay
    // reachable from the views.
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131297700.setOnClickListener(null);
    view2131297700 = null;
  }
}

/*
 * Wires a ClassificationLevel1Activity to its views. The constructor finds each required view,
 * sets the back button's click handler and reads a color and two text sizes. unbind later releases
 * the view fields and the listener. Binding must happen before the activity touches these fields,
 * and unbind may run only once.
 */
package com.solsator.fitzero.ui.module.main.training.free.add_lesson.classification_lesson;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.read.widget.ScrollListenerTabLayout;

public class ClassificationLevel1Activity_ViewBinding implements Unbinder {
  private ClassificationLevel1Activity target;

  private View titleIvBackView;

  @UiThread
  public ClassificationLevel1Activity_ViewBinding(ClassificationLevel1Activity target) {
    // Binds against the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationLevel1Activity_ViewBinding(final ClassificationLevel1Activity target,
      View source) {
    this.target = target;

    target.mTitleTvText = Utils.findRequiredViewAsType(source, R.id.title_tv_text, "field 'mTitleTvText'", TextView.class);
    target.mTlMoreTabTab = Utils.findRequiredViewAsType(source, R.id.tl_more_tab_tab, "field 'mTlMoreTabTab'", ScrollListenerTabLayout.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.mask, "field 'mMaskView'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    View view;
    // The back button is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.title_iv_back, "method 'onClick'");
    titleIvBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The color and sizes are plain ints read once here; unbind leaves them in place.
    target.mSubTextColor = ContextCompat.getColor(context, R.color.main2_333333);
    target.mMainTextSize = res.getDimensionPixelSize(R.dimen.text_size_13);
    target.mSubTextSize = res.getDimensionPixelSize(R.dimen.text_size_10);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationLevel1Activity target = this.target;
    // A second unbind throws, because target is nulled on the first call just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTvText = null;
    target.mTlMoreTabTab = null;
    target.mMaskView = null;
    target.mRv = null;

    titleIvBackView.setOnClickListener(null);
    titleIvBackView = null;
  }
}

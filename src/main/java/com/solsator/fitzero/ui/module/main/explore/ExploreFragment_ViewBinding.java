/*
 * Binds the explore fragment's two title-bar buttons on top of the base tab fragment's bindings:
 * the left button calls onClickPostFeed and the right one calls onClickSearch, both through
 * debounced listeners.
 */
package com.solsator.fitzero.ui.module.main.explore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.base.fragment.MoreTabBaseFragment_ViewBinding;

public class ExploreFragment_ViewBinding extends MoreTabBaseFragment_ViewBinding {
  private ExploreFragment target;

  private View view2131296675;
  private View view2131296676;

  @UiThread
  public ExploreFragment_ViewBinding(final ExploreFragment target, View source) {
    // The base binding runs first, so its views are bound before these listeners are attached.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_title_bar_btn_left, "method 'onClickPostFeed'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPostFeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_title_bar_btn_right, "method 'onClickSearch'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;

    // The base unbind runs last, after this class has checked and cleared its own target, so a
    // second unbind fails here before it reaches the base.
    super.unbind();
  }
}

/*
 * Wires the views of PostTrainingResultFragment's layout into the fragment's fields and routes
 * their clicks and check changes to its handler methods, then undoes all of it in unbind. The
 * constructor looks up each required view in source and casts it where a typed field is needed. It
 * keeps each view that got a listener in its own field so that unbind can detach that listener
 * later. unbind works once per binding; a second call throws because target has already been
 * cleared.
 */
package com.solsator.fitzero.ui.module.main.training.training_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;

public class PostTrainingResultFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PostTrainingResultFragment target;

  /**
   * The share view is kept only so unbind can remove its click listener.
   */
  private View view2131298003;

  private View view2131297953;

  private View view2131297480;

  private View view2131297479;

  private View view2131297478;

  private View view2131297477;

  @UiThread
  public PostTrainingResultFragment_ViewBinding(final PostTrainingResultFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a LinearLayout; the
    // quoted text names the field in that error.
    target.mLlTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'mLlTopRoot'", LinearLayout.class);
    target.mLlBottomRoot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_root, "field 'mLlBottomRoot'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onClickShare'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    view2131298003 = view;
    // DebouncingOnClickListener drops repeat clicks until it re-enables itself, so a fast double
    // tap reaches onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'mTvPost' and method 'onClickPost'");
    target.mTvPost = Utils.castView(view, R.id.tv_post, "field 'mTvPost'", TextView.class);
    view2131297953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPost();
      }
    });
    // No type is given, so mIvShareNewTag is bound as a plain View.
    target.mIvShareNewTag = Utils.findRequiredView(source, R.id.iv_share_new_tag, "field 'mIvShareNewTag'");
    // All four feel buttons call the same onSelectedFeel, which must tell them apart by p0; it
    // fires on unchecking as well as checking, so p1 can be false.
    view = Utils.findRequiredView(source, R.id.rb_feel_terrible, "method 'onSelectedFeel'");
    view2131297480 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSelectedFeel(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feel_hard, "method 'onSelectedFeel'");
    view2131297479 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSelectedFeel(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feel_good, "method 'onSelectedFeel'");
    view2131297478 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSelectedFeel(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_feel_easy, "method 'onSelectedFeel'");
    view2131297477 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSelectedFeel(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTrainingResultFragment target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call fails at the check above.
    this.target = null;

    target.mLlTopRoot = null;
    target.mLlBottomRoot = null;
    target.mTvShare = null;
    target.mTvPost = null;
    target.mIvShareNewTag = null;

    // Listeners are removed before the view references are dropped, because each anonymous
    // listener captures target and would otherwise keep the fragment reachable from the view.
    view2131298003.setOnClickListener(null);
    view2131298003 = null;
    view2131297953.setOnClickListener(null);
    view2131297953 = null;
    ((CompoundButton) view2131297480).setOnCheckedChangeListener(null);
    view2131297480 = null;
    ((CompoundButton) view2131297479).setOnCheckedChangeListener(null);
    view2131297479 = null;
    ((CompoundButton) view2131297478).setOnCheckedChangeListener(null);
    view2131297478 = null;
    ((CompoundButton) view2131297477).setOnCheckedChangeListener(null);
    view2131297477 = null;
  }
}

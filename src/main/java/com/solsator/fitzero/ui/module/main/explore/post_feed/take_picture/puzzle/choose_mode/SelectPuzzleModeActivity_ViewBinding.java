/*
 * Binds the puzzle-mode screen onto a SelectPuzzleModeActivity: the puzzle preview, the three
 * layout radio groups, the title, and the continue and back buttons. Both buttons send debounced
 * clicks to the single onClick(View), and unbind clears the fields and listeners exactly once.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.puzzle.choose_mode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.xiaopo.flying.puzzle.RatioPuzzleView;

public class SelectPuzzleModeActivity_ViewBinding implements Unbinder {
  private SelectPuzzleModeActivity target;

  private View continueBtnView;
  private View backView;

  @UiThread
  public SelectPuzzleModeActivity_ViewBinding(SelectPuzzleModeActivity target) {
    // Lookups start from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPuzzleModeActivity_ViewBinding(final SelectPuzzleModeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if its id is missing from the layout or the view has the
    // wrong type.
    target.mPuzzleView = Utils.findRequiredViewAsType(source, R.id.puzzle_view, "field 'mPuzzleView'", RatioPuzzleView.class);
    target.mPuzzle2Group = Utils.findRequiredViewAsType(source, R.id.puzzle_2_group, "field 'mPuzzle2Group'", RadioGroup.class);
    target.mPuzzle3Group = Utils.findRequiredViewAsType(source, R.id.puzzle_3_group, "field 'mPuzzle3Group'", RadioGroup.class);
    target.mPuzzle4Group = Utils.findRequiredViewAsType(source, R.id.puzzle_4_group, "field 'mPuzzle4Group'", RadioGroup.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // Continue and back both call the same onClick and pass the tapped view, so the activity has
    // to tell them apart by the view.
    view = Utils.findRequiredView(source, R.id.tv_title_action, "field 'mContinueBtn' and method 'onClick'");
    target.mContinueBtn = Utils.castView(view, R.id.tv_title_action, "field 'mContinueBtn'", TextView.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field; this reference exists only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPuzzleModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.mPuzzleView = null;
    target.mPuzzle2Group = null;
    target.mPuzzle3Group = null;
    target.mPuzzle4Group = null;
    target.mTitleTv = null;
    target.mContinueBtn = null;

    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Wires a SelectPuzzleModeActivity to its layout. bind fills mPuzzleView and the three puzzle
 * group fields from their ids, and sends clicks on the close and continue buttons to the same
 * onClick. unbind clears those four fields.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class SelectPuzzleModeActivity$$ViewBinder<T extends SelectPuzzleModeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.puzzle_view, "field 'mPuzzleView'");
    target.mPuzzleView = finder.castView(view, R.id.puzzle_view, "field 'mPuzzleView'");
    view = finder.findRequiredView(source, R.id.puzzle_2_group, "field 'mPuzzle2Group'");
    target.mPuzzle2Group = finder.castView(view, R.id.puzzle_2_group, "field 'mPuzzle2Group'");
    view = finder.findRequiredView(source, R.id.puzzle_3_group, "field 'mPuzzle3Group'");
    target.mPuzzle3Group = finder.castView(view, R.id.puzzle_3_group, "field 'mPuzzle3Group'");
    view = finder.findRequiredView(source, R.id.puzzle_4_group, "field 'mPuzzle4Group'");
    target.mPuzzle4Group = finder.castView(view, R.id.puzzle_4_group, "field 'mPuzzle4Group'");
    // Both buttons share target.onClick, which receives the clicked view and has to tell the two
    // apart by it. DebouncingOnClickListener filters out rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.continue_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay on both buttons and still refer to
   * the target.
   */
  @Override
  public void unbind(T target) {
    target.mPuzzleView = null;
    target.mPuzzle2Group = null;
    target.mPuzzle3Group = null;
    target.mPuzzle4Group = null;
  }
}

/*
 * Connects a DifficultyDetailActivity to its layout. bind() looks up each required view by id,
 * casts it to the type of the matching target field and stores it there, and wires the close
 * button to the activity's onClick(). unbind() clears those fields again.
 */
package com.solsator.fitzero.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class DifficultyDetailActivity$$ViewBinder<T extends DifficultyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, and
    // castView fails if the view has a different type, so layout ids and field types must stay in
    // step.
    view = finder.findRequiredView(source, R.id.difficulty_label, "field 'mDifficultyLabel'");
    target.mDifficultyLabel = (FontTextView) finder.castView(view, R.id.difficulty_label, "field 'mDifficultyLabel'");
    view = finder.findRequiredView(source, R.id.current_difficulty, "field 'currentDifficulty'");
    target.currentDifficulty = (LinearLayout) finder.castView(view, R.id.current_difficulty, "field 'currentDifficulty'");
    view = finder.findRequiredView(source, R.id.difficulty_desc, "field 'mDifficultyDesc'");
    target.mDifficultyDesc = (TextView) finder.castView(view, R.id.difficulty_desc, "field 'mDifficultyDesc'");
    view = finder.findRequiredView(source, R.id.difficulty_list, "field 'mDifficultyListView'");
    target.mDifficultyListView = (ListView) finder.castView(view, R.id.difficulty_list, "field 'mDifficultyListView'");
    view = finder.findRequiredView(source, R.id.close, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = (ImageView) finder.castView(view, R.id.close, "field 'mCloseBtn'");
    // The debouncing listener ignores taps that follow too closely on one already being handled,
    // so onClick() is not triggered repeatedly by a quick double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.level_str, "field 'mLevelStr'");
    target.mLevelStr = (TextView) finder.castView(view, R.id.level_str, "field 'mLevelStr'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind() stays on the close view.
    target.mDifficultyLabel = null;
    target.currentDifficulty = null;
    target.mDifficultyDesc = null;
    target.mDifficultyListView = null;
    target.mCloseBtn = null;
    target.mLevelStr = null;
  }
}

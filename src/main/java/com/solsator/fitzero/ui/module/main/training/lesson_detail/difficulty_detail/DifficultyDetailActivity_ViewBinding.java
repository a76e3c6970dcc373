/*
 * Looks up the views of a DifficultyDetailActivity, stores them in its fields, and clears them
 * again on unbind. The two-argument constructor does the lookups against a source view. The
 * one-argument form uses the activity window's decor view as that source. The close button gets a
 * debounced click listener that calls the activity's onClick, and the button is kept in
 * view2131296434 so unbind can detach that listener. Each binding can be unbound once; a second
 * unbind throws.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.difficulty_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsator.fitzero.R;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class DifficultyDetailActivity_ViewBinding implements Unbinder {
  private DifficultyDetailActivity target;

  /**
   * Holds the close button so unbind can remove its click listener; null after unbind.
   */
  private View view2131296434;

  @UiThread
  public DifficultyDetailActivity_ViewBinding(DifficultyDetailActivity target) {
    // The decor view is the root of the whole window, so every id below is searched in the
    // activity's full content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DifficultyDetailActivity_ViewBinding(final DifficultyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mDifficultyLabel = Utils.findRequiredViewAsType(source, R.id.difficulty_label, "field 'mDifficultyLabel'", FontTextView.class);
    target.currentDifficulty = Utils.findRequiredViewAsType(source, R.id.current_difficulty, "field 'currentDifficulty'", LinearLayout.class);
    target.mDifficultyDesc = Utils.findRequiredViewAsType(source, R.id.difficulty_desc, "field 'mDifficultyDesc'", TextView.class);
    target.mDifficultyListView = Utils.findRequiredViewAsType(source, R.id.difficulty_list, "field 'mDifficultyListView'", ListView.class);
    // findRequiredView fails rather than returning null when the id is absent, so a layout without
    // the close view stops binding here.
    view = Utils.findRequiredView(source, R.id.close, "field 'mCloseBtn' and method 'onClick'");
    target.mCloseBtn = Utils.castView(view, R.id.close, "field 'mCloseBtn'", ImageView.class);
    view2131296434 = view;
    // DebouncingOnClickListener ignores clicks that follow each other too closely, so rapid taps
    // on close reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mLevelStr = Utils.findRequiredViewAsType(source, R.id.level_str, "field 'mLevelStr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DifficultyDetailActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so a repeated unbind
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDifficultyLabel = null;
    target.currentDifficulty = null;
    target.mDifficultyDesc = null;
    target.mDifficultyListView = null;
    target.mCloseBtn = null;
    target.mLevelStr = null;

    // Removing the listener drops the anonymous listener's reference to the activity held through
    // target.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}

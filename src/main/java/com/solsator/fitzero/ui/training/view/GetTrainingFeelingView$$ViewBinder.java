/*
 * Connects the training-feeling layout to GetTrainingFeelingView. bind finds each required view by
 * resource ID, casts it into its field, and gives each of the four option views a debounced
 * listener that passes the tapped view to onClickOption. The same four views are also collected
 * into mAllOptionsViews so the target can change them as a group. unbind sets every field,
 * including the list, to null, but leaves the click listeners on the views.
 */
package com.solsator.fitzero.ui.training.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class GetTrainingFeelingView$$ViewBinder<T extends GetTrainingFeelingView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    // The tapped view itself is passed on, because onClickOption reads its tag to learn which
    // option was chosen.
    view = finder.findRequiredView(source, R.id.feel_hard, "field 'mFeelHard' and method 'onClickOption'");
    target.mFeelHard = finder.castView(view, R.id.feel_hard, "field 'mFeelHard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickOption(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feel_challenging, "field 'mFeelChallenging' and method 'onClickOption'");
    target.mFeelChallenging = finder.castView(view, R.id.feel_challenging, "field 'mFeelChallenging'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickOption(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feel_normal, "field 'mFeelNormal' and method 'onClickOption'");
    target.mFeelNormal = finder.castView(view, R.id.feel_normal, "field 'mFeelNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickOption(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feel_easy, "field 'mFeelEasy' and method 'onClickOption'");
    target.mFeelEasy = finder.castView(view, R.id.feel_easy, "field 'mFeelEasy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickOption(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feeling, "field 'mFeeling'");
    target.mFeeling = finder.castView(view, R.id.feeling, "field 'mFeeling'");
    view = finder.findRequiredView(source, R.id.hole_view, "field 'mHoleView'");
    target.mHoleView = finder.castView(view, R.id.hole_view, "field 'mHoleView'");
    // The list holds the options in the order hard, challenging, normal, easy. Each is looked up
    // again by ID, so the list entries are the same view objects as the single fields.
    target.mAllOptionsViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.feel_hard, "field 'mAllOptionsViews'"), 
        finder.<View>findRequiredView(source, R.id.feel_challenging, "field 'mAllOptionsViews'"), 
        finder.<View>findRequiredView(source, R.id.feel_normal, "field 'mAllOptionsViews'"), 
        finder.<View>findRequiredView(source, R.id.feel_easy, "field 'mAllOptionsViews'"));
  }

  @Override public void unbind(T target) {
    target.mTvDesc = null;
    target.mFeelHard = null;
    target.mFeelChallenging = null;
    target.mFeelNormal = null;
    target.mFeelEasy = null;
    target.mFeeling = null;
    target.mHoleView = null;
    target.mAllOptionsViews = null;
  }
}

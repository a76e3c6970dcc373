/*
 * Wires a TrainPlanListHolder to its item layout. bind looks up five views by id in the source and
 * stores them in the holder's package-visible fields. It attaches click listeners that send
 * root-row taps to onPlanItemClick and detail-arrow taps to lookOverPlanOnClick. unbind clears the
 * same five fields, so the holder lets go of its view references.
 */
package com.solsator.fitzero.holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
@SuppressWarnings("all")
public class TrainPlanListHolder$$ViewBinder<T extends TrainPlanListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and this description names the
    // field and method in that failure. The root is stored without castView because its field is a
    // plain View.
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onPlanItemClick'");
    target.rootView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a double tap on the row posts
    // one selection rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onPlanItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTrainPlanName'");
    target.mTrainPlanName = finder.castView(view, R.id.tv_name, "field 'mTrainPlanName'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mTrainPlanDescription'");
    target.mTrainPlanDescription = finder.castView(view, R.id.tv_description, "field 'mTrainPlanDescription'");
    view = finder.findRequiredView(source, R.id.tv_current_plan, "field 'mCurrentPlan'");
    target.mCurrentPlan = finder.castView(view, R.id.tv_current_plan, "field 'mCurrentPlan'");
    view = finder.findRequiredView(source, R.id.img_look_over_plan, "field 'mLookOverPlan' and method 'lookOverPlanOnClick'");
    target.mLookOverPlan = finder.castView(view, R.id.img_look_over_plan, "field 'mLookOverPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.lookOverPlanOnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rootView = null;
    target.mTrainPlanName = null;
    target.mTrainPlanDescription = null;
    target.mCurrentPlan = null;
    target.mLookOverPlan = null;
  }
}

/*
 * Links TrainPlanListHolder to its row views. bind stores the root view and the name, description,
 * current-plan and look-over views in the holder's fields. It attaches two click listeners: the
 * root to onPlanItemClick and the look-over button to lookOverPlanOnClick. unbind nulls all five
 * fields.
 */
package com.solsator.fitzero.ui.training.holders;

import android.view.View;

import com.solsator.fitzero.R;

public class TrainPlanListHolder$$ViewBinder<T extends com.solsator.fitzero.ui.training.holders.TrainPlanListHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The root is looked up once for both the rootView field and its click listener.
        view = finder.findRequiredView(source, R.id.root_view, "field 'rootView' and method 'onPlanItemClick'");
        // rootView is declared as a plain View, so it is assigned without castView.
        target.rootView = view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onPlanItemClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTrainPlanName'");
        target.mTrainPlanName = finder.castView(view, R.id.tv_name, "field 'mTrainPlanName'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'mTrainPlanDescription'");
        target.mTrainPlanDescription = finder.castView(view, R.id.tv_description, "field 'mTrainPlanDescription'");
        view = finder.findRequiredView(source, R.id.tv_current_plan, "field 'mCurrentPlan'");
        target.mCurrentPlan = finder.castView(view, R.id.tv_current_plan, "field 'mCurrentPlan'");
        // This lookup likewise serves both the mLookOverPlan field and a listener.
        view = finder.findRequiredView(source, R.id.img_look_over_plan, "field 'mLookOverPlan' and method 'lookOverPlanOnClick'");
        target.mLookOverPlan = finder.castView(view, R.id.img_look_over_plan, "field 'mLookOverPlan'");
        // The button has its own listener, separate from the root's, and it calls
        // lookOverPlanOnClick.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.lookOverPlanOnClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.rootView = null;
        target.mTrainPlanName = null;
        target.mTrainPlanDescription = null;
        target.mCurrentPlan = null;
        target.mLookOverPlan = null;
    }
}

/*
 * Wires the plan-detail layout into a PlanDetailFragment by looking up eleven views by id, casting
 * each one and storing it in the matching field of the target. It also attaches debounced click
 * handlers that call onClickInfo. bind must run before the fields are used, and unbind clears them
 * again. The description strings passed to each lookup are what ButterKnife puts in its error when
 * a required view is missing or has the wrong type.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

/**
 * The type bound limits this binder to PlanDetailFragment or a subclass, so the package-private
 * fields it writes are always there to assign.
 */
public class PlanDetailFragment$$ViewBinder<T extends PlanDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so a layout without any one of these
        // ids fails here at bind time rather than later at first use.
        view = finder.findRequiredView(source, R.id.abl_appbar_root, "field 'mAblAppbarRoot'");
        target.mAblAppbarRoot = finder.castView(view, R.id.abl_appbar_root, "field 'mAblAppbarRoot'");
        view = finder.findRequiredView(source, R.id.sdv_plan_image, "field 'mSdvPlanImage'");
        target.mSdvPlanImage = finder.castView(view, R.id.sdv_plan_image, "field 'mSdvPlanImage'");
        view = finder.findRequiredView(source, R.id.tv_plan_main_title, "field 'mTvPlanMainTitle'");
        target.mTvPlanMainTitle = finder.castView(view, R.id.tv_plan_main_title, "field 'mTvPlanMainTitle'");
        view = finder.findRequiredView(source, R.id.tv_plan_sub_title, "field 'mTvPlanSubTitle'");
        target.mTvPlanSubTitle = finder.castView(view, R.id.tv_plan_sub_title, "field 'mTvPlanSubTitle'");
        // This one view is both stored in a field and made clickable, which is why its description
        // names the field and the method together.
        view = finder.findRequiredView(source, R.id.tv_plan_desc, "field 'mTvPlanDesc' and method 'onClickInfo'");
        target.mTvPlanDesc = finder.castView(view, R.id.tv_plan_desc, "field 'mTvPlanDesc'");
        // The debouncing listener passes only the first of several quick taps on to the target, so
        // rapid taps open the info screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.tl_plan_weeks_tab, "field 'mTlPlanWeeksTab'");
        target.mTlPlanWeeksTab = finder.castView(view, R.id.tl_plan_weeks_tab, "field 'mTlPlanWeeksTab'");
        view = finder.findRequiredView(source, R.id.vp_plan_weeks_pager, "field 'mVpPlanWeeksPager'");
        target.mVpPlanWeeksPager = finder.castView(view, R.id.vp_plan_weeks_pager, "field 'mVpPlanWeeksPager'");
        view = finder.findRequiredView(source, R.id.fl_plan_progress_root, "field 'mFlPlanProgressRoot'");
        target.mFlPlanProgressRoot = finder.castView(view, R.id.fl_plan_progress_root, "field 'mFlPlanProgressRoot'");
        view = finder.findRequiredView(source, R.id.tv_plan_current_day, "field 'mTvPlanCurrentDay'");
        target.mTvPlanCurrentDay = finder.castView(view, R.id.tv_plan_current_day, "field 'mTvPlanCurrentDay'");
        view = finder.findRequiredView(source, R.id.tv_plan_current_progress, "field 'mTvPlanCurrentProgress'");
        target.mTvPlanCurrentProgress = finder.castView(view, R.id.tv_plan_current_progress, "field 'mTvPlanCurrentProgress'");
        view = finder.findRequiredView(source, R.id.pb_plan_progress, "field 'mPbPlanProgress'");
        target.mPbPlanProgress = finder.castView(view, R.id.pb_plan_progress, "field 'mPbPlanProgress'");
        // tv_lesson_info is looked up only to receive a click handler and is never stored on the
        // target, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_lesson_info, "method 'onClickInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClickInfo();
            }
        });
    }

    /**
     * Only the view fields are nulled; the click listeners set in bind stay attached to views that
     * belong to the old view tree.
     */
    @Override
    public void unbind(T target) {
        target.mAblAppbarRoot = null;
        target.mSdvPlanImage = null;
        target.mTvPlanMainTitle = null;
        target.mTvPlanSubTitle = null;
        target.mTvPlanDesc = null;
        target.mTlPlanWeeksTab = null;
        target.mVpPlanWeeksPager = null;
        target.mFlPlanProgressRoot = null;
        target.mTvPlanCurrentDay = null;
        target.mTvPlanCurrentProgress = null;
        target.mPbPlanProgress = null;
    }
}

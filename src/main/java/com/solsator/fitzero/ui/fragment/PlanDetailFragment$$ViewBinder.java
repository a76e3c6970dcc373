/*
 * Connects PlanDetailFragment to its inflated layout. bind looks up each view by id, casts it to
 * the target field's type and stores it in that field. It also attaches click listeners for the
 * two views that lead to onClickInfo. unbind clears the same eleven fields afterwards. The
 * fragment calls bind from onCreateView and unbind from onDestroyView, so the fields are non-null
 * only between those two calls.
 */
package com.solsator.fitzero.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;

/**
 * PlanDetailFragment 的视图绑定
 */
public class PlanDetailFragment$$ViewBinder<T extends PlanDetailFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so a layout without one of these ids makes ButterKnife
     * throw rather than leave a field null. The quoted strings only name the field or method in
     * that error message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = (View) finder.findRequiredView(source, R.id.abl_appbar_root, "field 'mAblAppbarRoot'");
        target.mAblAppbarRoot = finder.castView(view, R.id.abl_appbar_root, "field 'mAblAppbarRoot'");

        view = (View) finder.findRequiredView(source, R.id.sdv_plan_image, "field 'mSdvPlanImage'");
        target.mSdvPlanImage = finder.castView(view, R.id.sdv_plan_image, "field 'mSdvPlanImage'");

        view = (View) finder.findRequiredView(source, R.id.tv_plan_main_title, "field 'mTvPlanMainTitle'");
        target.mTvPlanMainTitle = finder.castView(view, R.id.tv_plan_main_title, "field 'mTvPlanMainTitle'");

        view = (View) finder.findRequiredView(source, R.id.tv_plan_sub_title, "field 'mTvPlanSubTitle'");
        target.mTvPlanSubTitle = finder.castView(view, R.id.tv_plan_sub_title, "field 'mTvPlanSubTitle'");

        // tv_plan_desc is both stored in a field and made clickable, so its lookup message names
        // the field and the method.
        view = (View) finder.findRequiredView(source, R.id.tv_plan_desc, "field 'mTvPlanDesc' and method 'onClickInfo'");
        target.mTvPlanDesc = finder.castView(view, R.id.tv_plan_desc, "field 'mTvPlanDesc'");
        // DebouncingOnClickListener drops extra clicks that arrive before the previous one has
        // settled, so a fast double tap runs onClickInfo once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickInfo();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.tl_plan_weeks_tab, "field 'mTlPlanWeeksTab'");
        target.mTlPlanWeeksTab = finder.castView(view, R.id.tl_plan_weeks_tab, "field 'mTlPlanWeeksTab'");

        view = (View) finder.findRequiredView(source, R.id.vp_plan_weeks_pager, "field 'mVpPlanWeeksPager'");
        target.mVpPlanWeeksPager = finder.castView(view, R.id.vp_plan_weeks_pager, "field 'mVpPlanWeeksPager'");

        view = (View) finder.findRequiredView(source, R.id.fl_plan_progress_root, "field 'mFlPlanProgressRoot'");
        target.mFlPlanProgressRoot = finder.castView(view, R.id.fl_plan_progress_root, "field 'mFlPlanProgressRoot'");

        view = (View) finder.findRequiredView(source, R.id.tv_plan_current_day, "field 'mTvPlanCurrentDay'");
        target.mTvPlanCurrentDay = finder.castView(view, R.id.tv_plan_current_day, "field 'mTvPlanCurrentDay'");

        view = (View) finder.findRequiredView(source, R.id.tv_plan_current_progress, "field 'mTvPlanCurrentProgress'");
        target.mTvPlanCurrentProgress = finder.castView(view, R.id.tv_plan_current_progress, "field 'mTvPlanCurrentProgress'");

        view = (View) finder.findRequiredView(source, R.id.pb_plan_progress, "field 'mPbPlanProgress'");
        target.mPbPlanProgress = finder.castView(view, R.id.pb_plan_progress, "field 'mPbPlanProgress'");

        // tv_lesson_info has no field; the view is only looked up to receive the same onClickInfo
        // listener as the description.
        view = (View) finder.findRequiredView(source, R.id.tv_lesson_info, "method 'onClickInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickInfo();
            }
        });
    }

    /**
     * Only fields are cleared here. The click listeners stay on their views, which are discarded
     * with the fragment's view anyway.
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

/*
 * ButterKnife view binder for TrainPlanListFragment. bind looks up three required views by id in
 * source and casts them into the fragment's fields. It also gives the finish button a debounced
 * click listener that calls btnFinishOnClick. unbind sets the same three fields back to null.
 */
package com.solsator.fitzero.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solsator.fitzero.R;

public class TrainPlanListFragment$$ViewBinder<T extends TrainPlanListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRvTrainPlanList = finder.castView((View) finder.findRequiredView(source, R.id.rv_train_plan_list,
                "field 'mRvTrainPlanList'"), R.id.rv_train_plan_list, "field 'mRvTrainPlanList'");
        target.mSrlTrainPlanList = finder.castView((View) finder.findRequiredView(source, R.id.srl_train_plan_list,
                "field 'mSrlTrainPlanList'"), R.id.srl_train_plan_list, "field 'mSrlTrainPlanList'");
        View view;
        // The description names both the field and the click method, so a missing view is reported
        // against both.
        view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'btnFinishOnClick'");
        target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnFinishOnClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind the fragment holds no view references. Code that runs later must check
        // these fields for null.
        target.mRvTrainPlanList = null;
        target.mSrlTrainPlanList = null;
        target.mBtnFinish = null;
    }
}

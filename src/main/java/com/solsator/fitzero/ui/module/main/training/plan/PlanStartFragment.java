/*
 * Screen with two actions: one logs an analytics click event and starts plan creation, the other
 * opens the training plan history. A display event is logged on each creation. The handlers are
 * package-private so the binding class in this package can call them.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.MakePlanFragment;
import com.solsator.fitzero.ui.module.main.training.plan.plan_history.TrainingPlanHistoryFragment;

public class PlanStartFragment extends BaseFragment {

    public PlanStartFragment() {
    }

    public static PlanStartFragment newInstance() {
        return new PlanStartFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plan_start;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so the event is logged again whenever the fragment is recreated.
        ZhuGeIO.Event.id("无计划 - 展示").track();
    }

    @OnClick(R.id.tv_plan_start_begin)
    void onClickBegin() {
        ZhuGeIO.Event.id("无计划 - 制定我的计划 - 点击").track();
        MakePlanFragment.startMakePlan(getActivity());
    }

    @OnClick(R.id.tv_check_history_plan)
    void checkHistoryPlan() {
        TrainingPlanHistoryFragment.start(getActivity());
    }
}

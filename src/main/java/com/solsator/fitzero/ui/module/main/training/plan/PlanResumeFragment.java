/*
 * A title-less dialog that asks whether to end the pause of the logged-in user's training plan.
 * Declining only closes it. Confirming records a tracking event that carries the day index from
 * the arguments, then sends the resume request. On success it posts the resume event and dismisses
 * itself. The pending request is cancelled when the view is destroyed.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import rx.Subscription;

/**
 * Asks whether to end the pause of the user's plan; the plan screens hear of a resume through
 * TrainingPlanEvent.STATE_RESUME.
 */
public class PlanResumeFragment extends DialogFragment {

    private static final String ARG_DAY_INDEX = "plan_current_day_index";

    private Unbinder mUnbinder;
    private Subscription mSubscription;

    /**
     * dayIndex is the plan's current day, which the tracking names.
     */
    public static PlanResumeFragment newInstance(int dayIndex) {
        // A one-entry bundle holding the day index that onClickConfirm reads back.
        Bundle args = new Bundle(1);
        args.putInt(ARG_DAY_INDEX, dayIndex);
        PlanResumeFragment fragment = new PlanResumeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void show(FragmentManager fm) {
        show(fm, getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is embedded as a plain fragment. The no-title
        // feature must be requested before the dialog gets its content.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_plan_resume, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    void onNoResume() {
        dismiss();
    }

    void onClickConfirm() {
        // The event is recorded on the tap, before the request and whatever its result. A missing
        // arguments bundle reports day 0.
        ZhuGeIO.Event.id("训练计划 - 恢复计划 - 点击")
                .put("进行天数", getArguments() == null ? 0 : getArguments().getInt(ARG_DAY_INDEX))
                .track();
        // The user's plan id is narrowed to int. The request runs on the IO scheduler, and its
        // result comes back on the main thread.
        mSubscription = RepositoryFactory.getTrainingRepo()
                .resumePlan((int) LoggedInUser.getUserInfo().getTrainingPlanId())
                .compose(RxSchedulers.<Resp<ManagePlanResult>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<ManagePlanResult>>() {
                    @Override
                    public void onSuccess(Resp<ManagePlanResult> result) {
                        BusUtils.mainThreadPost(new TrainingPlanEvent(TrainingPlanEvent.STATE_RESUME));
                        // Allows the dismiss even when the response arrives after the host has
                        // saved its state.
                        dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            // Drops a pending request, so its success callback cannot run after the view is gone.
            mSubscription.unsubscribe();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }
}

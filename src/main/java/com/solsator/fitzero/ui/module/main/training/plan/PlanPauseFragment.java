/*
 * A title-less dialog that picks a number of days and sends it with the logged-in user's plan id
 * to the training repository's pause call. Minus and plus change the count, which is shown in the
 * number view, and minus is disabled at 1. On a successful response it posts the pause event on
 * the bus and closes itself. The pending request is dropped together with the view.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;

import rx.Subscription;

/**
 * Pauses the user's plan for a number of days (at least 1, chosen with minus and plus); the
 * plan screens hear of it through TrainingPlanEvent.STATE_PAUSE.
 */
public class PlanPauseFragment extends DialogFragment {

    TextView mPlanPauseDesc;
    TextView mPlanPauseNum;
    ImageView mPlanPauseMinus;
    ImageView mPlanPausePlus;

    /**
     * The pause length in days. It starts at 1, and the minus path never takes it lower.
     */
    private int mDays = 1;
    private Unbinder mUnbinder;
    private Subscription mSubscription;

    public static PlanPauseFragment newInstance() {
        return new PlanPauseFragment();
    }

    public void show(FragmentManager fm) {
        show(fm, getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown as a plain fragment rather than as a
        // dialog. The title feature has to be requested before the dialog's content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_plan_pause, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        showDays();
        return view;
    }

    private void showDays() {
        mPlanPauseNum.setText(String.valueOf(mDays));
        // Disabling minus at 1 matches the guard in onClickMinus, so the count can never reach 0.
        mPlanPauseMinus.setEnabled(mDays > 1);
    }

    void onClickMinus() {
        if (mDays > 1) {
            mDays--;
            showDays();
        }
    }

    void onClickPlus() {
        mDays++;
        showDays();
    }

    void onClickCancel() {
        dismiss();
    }

    void onClickConfirm() {
        // The plan id comes from the logged-in user's info and is narrowed to int for the request.
        // The call runs on the IO scheduler, and its result is delivered on the main thread.
        mSubscription = RepositoryFactory.getTrainingRepo()
                .pausePlan((int) LoggedInUser.getUserInfo().getTrainingPlanId(), mDays)
                .compose(RxSchedulers.<Resp<ManagePlanResult>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<ManagePlanResult>>() {
                    @Override
                    public void onSuccess(Resp<ManagePlanResult> result) {
                        BusUtils.mainThreadPost(new TrainingPlanEvent(TrainingPlanEvent.STATE_PAUSE));
                        // dismissAllowingStateLoss does not throw when the response arrives after
                        // the host's state was saved.
                        dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (mSubscription != null) {
            // Unsubscribing stops a late response from posting the event or dismissing after the
            // view is gone.
            mSubscription.unsubscribe();
        }
        mUnbinder.unbind();
        super.onDestroyView();
    }
}

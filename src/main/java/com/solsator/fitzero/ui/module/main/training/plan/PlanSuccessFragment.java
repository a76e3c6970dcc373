/*
 * Shows the plan-completed screen for one training plan. setPlan copies the plan's id and name in
 * before the view exists, the title is filled from the name, and a background image spins without
 * end while the view is alive. Tapping finish ends the plan through the repository off the main
 * thread and shows a loading dialog while the call runs. On success it opens the finish screen
 * with the returned history and posts a TrainingPlanEvent. The screen display and the finish tap
 * are both recorded as analytics events that carry the plan name and id.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.bean.model.TrainingPlanHistory;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.training.plan.finish_plan.FinishPlanActivity;

import rx.Subscription;
import rx.functions.Action0;

public class PlanSuccessFragment extends BaseFragment {

    @BindView(R.id.iv_background)
    ImageView mIvBackground;

    @BindView(R.id.tv_plan_success_title)
    TextView mTvPlanSuccessTitle;

    /**
     * Copied from the plan in setPlan and used for the title and as analytics properties.
     */
    private long mPlanId;
    private String mPlanName;

    public static PlanSuccessFragment newInstance(TrainingPlanDetail.Plan currentPlan) {
        PlanSuccessFragment planSuccessFragment = new PlanSuccessFragment();
        planSuccessFragment.setPlan(currentPlan);
        return planSuccessFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plan_success;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mPlanName must already be set by setPlan, otherwise the formatted title receives null.
        mTvPlanSuccessTitle.setText(getString(R.string.plan_success_title, mPlanName));

        startBackgroundAnimation();
    }

    Animation mAnimation;

    private void startBackgroundAnimation() {

        // Cancelling any earlier animation first keeps a repeated call from leaving an old
        // rotation attached to the image.
        releaseAnimation();

        // The pivot is at half the view's own width and height, so the image turns about its
        // centre. One 360° turn every 5000 ms with a linear interpolator is a steady 72° per
        // second, restarted forever.
        mAnimation = new RotateAnimation(0.0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(5000);
        mAnimation.setFillAfter(true);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setInterpolator(new LinearInterpolator());

        mIvBackground.startAnimation(mAnimation);
    }

    private void releaseAnimation() {
        if (mAnimation != null) {
            mAnimation.reset();
            mAnimation.cancel();
            mAnimation = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the endless rotation once the view hierarchy is gone, since nothing else ends it.
        releaseAnimation();
    }

    /**
     * Reads getId and getName at once, so currentPlan must not be null. newInstance calls this
     * before the fragment is attached.
     */
    public void setPlan(TrainingPlanDetail.Plan currentPlan) {
        mPlanId = currentPlan.getId();
        mPlanName = currentPlan.getName();
    }

    @OnClick(R.id.tv_plan_success_finish)
    void onClickFinish() {
        // The request runs on the IO scheduler and delivers on the main thread. The dialog opens
        // on subscribe and closes after either success or error, because doAfterTerminate runs in
        // both cases.
        Subscription subscription = RepositoryFactory.getTrainingRepo().finishTrainingPlan()
                .compose(RxSchedulers.applyIOToMainThreadSchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog();
                    }
                })
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                })
                .subscribe(new ApiSubscriber<Resp<TrainingPlanHistory>>() {
                    @Override
                    public void onSuccess(Resp<TrainingPlanHistory> trainingPlanHistoryResp) {
                        trackPlanEvent("计划结束 - 完成 - 点击");
                        FinishPlanActivity.start(getActivity(), trainingPlanHistoryResp.getData());
                        // Posted on the main thread after the finish screen is started, so bus
                        // listeners learn that the plan has ended.
                        BusUtils.mainThreadPost(new TrainingPlanEvent(0));
                    }
                });
        // Handed to the base fragment so the request is kept with its other subscriptions.
        addSubscription(subscription);
    }

    @Override
    public void showLog() {
        super.showLog();
        // Records the screen-shown event in addition to the base class behaviour.
        trackPlanEvent("计划结束 - 展示");
    }

    /**
     * Both plan events share the same two properties: the plan name and the plan id.
     */
    private void trackPlanEvent(String eventId) {
        ZhuGeIO.Event.id(eventId)
                .put("训练计划名", mPlanName)
                .put("训练计划 id", mPlanId)
                .track();
    }
}

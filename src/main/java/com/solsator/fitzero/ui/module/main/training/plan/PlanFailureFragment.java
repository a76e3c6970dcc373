/*
 * Shows the screen for an overdue or not-yet-started plan and lets the user restart that plan or
 * make a new one. newInstance fills the fields through setters and also copies them into the
 * argument bundle. onCreate reads them back, so a fragment the system recreates gets the same
 * state. onViewCreated binds one of two image and text sets by type, and the first display and
 * each click send an analytics event named by type. A successful restart posts
 * TrainingPlanEvent(0) so the container fetches the plan again.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.TrainingPlanDetail;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.training.plan.make_plan.MakePlanFragment;

import rx.Subscription;
import rx.functions.Action0;

/**
 * 计划失败的显示
 */
public class PlanFailureFragment extends BaseFragment {

    /**
     * mType starts at 0 and getInt returns 0 for a missing key, so a fragment without a type is
     * treated as overdue.
     */
    public static final int TYPE_OVERDUE = 0;
    public static final int TYPE_AHEAD = 1;

    private static final String ARG_TYPE = "arg_type";
    private static final String ARG_PLAN_ID = "arg_plan_id";
    private static final String ARG_PLAN_NAME = "arg_plan_name";
    private static final String ARG_PLAN_CURRENT_INDEX = "arg_plan_current_index";
    private static final String ARG_PLAN_OVERDUE_COUNT = "arg_plan_overdue_count";
    private static final String ARG_PLAN_AHEAD_COUNT = "arg_plan_ahead_count";

    private int mType;

    @BindView(R.id.iv_plan_failure_image)
    ImageView mIvPlanFailureImage;
    @BindView(R.id.tv_plan_failure_desc)
    TextView mTvPlanFailureDesc;
    @BindView(R.id.tv_plan_failure_start)
    TextView mTvPlanFailureStart;
    @BindView(R.id.tv_plan_failure_retry)
    TextView mTvPlanFailureRetry;

    private String mPlanName;
    private long mPlanId;
    private int mPlanCurrentIndex;//错过计划 进行天数
    private int mPlanOverdueCount;//错过计划延误天数
    private int mPlanAheadCount;//计划还未开始还剩开始天数


    public void setType(int type) {
        mType = type;
    }

    public void setPlan(TrainingPlanDetail.Plan plan) {
        mPlanId = plan.getId();
        mPlanName = plan.getName();
        mPlanCurrentIndex = plan.getCurrentIndex();
        mPlanOverdueCount = plan.getOverdueCount();
        mPlanAheadCount = plan.getAheadCount();
    }

    /**
     * Setters run first so the bundle can be filled from the fields. plan must not be null, since
     * setPlan calls its getters.
     */
    public static PlanFailureFragment newInstance(int type, TrainingPlanDetail.Plan plan) {
        PlanFailureFragment planFailureFragment = new PlanFailureFragment();
        planFailureFragment.setType(type);
        planFailureFragment.setPlan(plan);
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putLong(ARG_PLAN_ID, planFailureFragment.mPlanId);
        args.putString(ARG_PLAN_NAME, planFailureFragment.mPlanName);
        args.putInt(ARG_PLAN_CURRENT_INDEX, planFailureFragment.mPlanCurrentIndex);
        args.putInt(ARG_PLAN_OVERDUE_COUNT, planFailureFragment.mPlanOverdueCount);
        args.putInt(ARG_PLAN_AHEAD_COUNT, planFailureFragment.mPlanAheadCount);
        planFailureFragment.setArguments(args);

        return planFailureFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_plan_failure;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument values replace whatever the setters left. With no arguments the fields keep
        // their previous or default values.
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getInt(ARG_TYPE);
            mPlanId = args.getLong(ARG_PLAN_ID);
            mPlanName = args.getString(ARG_PLAN_NAME);
            mPlanCurrentIndex = args.getInt(ARG_PLAN_CURRENT_INDEX);
            mPlanOverdueCount = args.getInt(ARG_PLAN_OVERDUE_COUNT);
            mPlanAheadCount = args.getInt(ARG_PLAN_AHEAD_COUNT);
        }

        //统计
        trackPlanEvent("错过计划 - 展示", "计划未开始 - 展示");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any type other than these two leaves the layout's default image and text.
        if (mType == TYPE_OVERDUE) {
            bindOverdueView();
        } else if (mType == TYPE_AHEAD) {
            bindAheadView();
        }
    }

    /**
     * 延期状态绑定
     */
    private void bindOverdueView() {
        mIvPlanFailureImage.setImageResource(R.drawable.ic_empty_plan_failure);
        // Format arguments are the user name and the overdue day count as a string, for example 3
        // days gives "3".
        mTvPlanFailureDesc.setText(getString(R.string.plan_failure_desc_overdue, LoggedInUser.getUserName(), String.valueOf(mPlanOverdueCount)));
        mTvPlanFailureStart.setText(R.string.plan_failure_start_overdue);
        mTvPlanFailureRetry.setText(R.string.plan_failure_retry_overdue);
    }

    /**
     * 即将开始状态绑定
     */
    private void bindAheadView() {
        mIvPlanFailureImage.setImageResource(R.drawable.ic_empty_plan_start);
        // Here the arguments are the plan name and the number of days before the start.
        mTvPlanFailureDesc.setText(getString(R.string.plan_failure_desc_ahead, mPlanName, String.valueOf(mPlanAheadCount)));
        mTvPlanFailureStart.setText(R.string.plan_failure_start_ahead);
        mTvPlanFailureRetry.setText(R.string.plan_failure_retry_ahead);
    }

    /**
     * 重新开始 该计划
     */
    @OnClick(R.id.tv_plan_failure_retry)
    void onClickRetry() {
        trackPlanEvent("错过计划 - 重新开始 - 点击", "计划未开始 - 立即开始 - 点击");

        // Restarts by changing to the same plan id. The loading dialog is shown on subscribe and
        // dismissed after either success or error.
        Subscription changePlanSubscription = RepositoryFactory.getTrainingRepo().changePlan(String.valueOf(mPlanId))
                .compose(RxSchedulers.<Resp<ManagePlanResult>>applyIOToMainThreadSchedulers())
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
                .subscribe(new ApiSubscriber<Resp<ManagePlanResult>>() {
                    @Override
                    public void onSuccess(Resp<ManagePlanResult> managePlanResultResp) {
                        // The completion event is tracked for every successful response, before
                        // isOk is checked. The bus event that makes the container refetch is
                        // posted only when isOk is true.
                        ZhuGeIO.Event.id("训练计划 - 添加完成")
                                .put("训练计划 ID", mPlanId)
                                .put("训练计划名称", mPlanName)
                                .track();

                        if (managePlanResultResp.getData().isOk()) {
                            BusUtils.mainThreadPost(new TrainingPlanEvent(0));
                        }
                    }
                });
        addSubscription(changePlanSubscription);
    }

    /**
     * 开始练习 指定新计划
     */
    @OnClick(R.id.tv_plan_failure_start)
    void onClickStart() {
        trackPlanEvent("错过计划 - 指定新计划 - 点击", "计划未开始 - 更换计划 - 点击");

        MakePlanFragment.startMakePlan(getActivity());
    }

    /**
     * 互动数统计
     */
    private void trackPlanEvent(String overdueId, String aheadId) {
        ZhuGeIO.Event eventId;
        // Any type other than TYPE_OVERDUE, including TYPE_AHEAD, uses aheadId. Only the overdue
        // case adds the days-in-progress count.
        if (mType == TYPE_OVERDUE) {
            eventId = ZhuGeIO.Event.id(overdueId)
                    .put("训练计划名", mPlanName)
                    .put("训练计划 id", mPlanId);
        } else {
            eventId = ZhuGeIO.Event.id(aheadId)
                    .put("训练计划名", mPlanName)
                    .put("训练计划 id", mPlanId);
        }
        //统计计划进行天数
        if (mType == TYPE_OVERDUE) {
            eventId.put("进行天数", mPlanCurrentIndex);
        }
        eventId.track();
    }
}

/*
 * Lists training plans in a swipe-to-refresh RecyclerView and lets the user confirm one.
 * startWithTaskReset puts a status into the arguments and onCreate reads it back. The status
 * decides the screen title, whether a confirm dialog comes first, and what happens once the server
 * answers "ok". The selection arrives over the event bus: SelectTrainPlan sets the highlighted id,
 * and FinishButtonClickableEvent supplies the plan entity and the finish button's state.
 * Confirming sends an add or change request, then posts events and opens lesson detail, or starts
 * the main screen.
 */
package com.solsator.fitzero.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.solsator.ease.adapter.base.EasyAdapter;
import com.solsator.ease.data.ListDataSource;
import com.solsator.ease.fragment.EasyFragment;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.AddTrainPlanEvent;
import com.solsator.fitzero.bean.FinishButtonClickableEvent;
import com.solsator.fitzero.bean.SelectTrainPlan;
import com.solsator.fitzero.bean.event.CategoryEvent;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.ManagePlanResult;
import com.solsator.fitzero.models.PlanList;
import com.solsator.fitzero.models.TrainingPlan;
import com.solsator.fitzero.net.RestClient;
import com.solsator.fitzero.rebirth.tool.util.ToastUtils;
import com.solsator.fitzero.rebirth.ui.fragment.NewLessonDetailFragment;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.adapter.TrainPlanListAdapter;
import com.solsator.fitzero.ui.view.DividerDecoration;
import com.solsator.fitzero.ui.widget.dialog.DialogManager;
import com.solsator.fitzero.util.BusUtils;
import com.solsator.fitzero.util.PreferencesUtils;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

/**
 * 管理训练计划
 */
public class TrainPlanListFragment extends EasyFragment implements SwipeRefreshLayout.OnRefreshListener,
        ListDataSource.ListDataListener<PlanList> {

    public static final int STATUS_CHOOSE = 0;           // 选择课表
    public static final int STATUS_CHANGE = 1;           // 修改之前选择的课表
    /**
     * Has the same value 1 as STATUS_CHANGE. A fragment started with it takes the change path: the
     * confirm dialog, then changePlan.
     */
    public static final int STATUS_MANAGE = 1;
    public static final int STATUS_CHOOSE_SECOND_STEP = 2;    // 首次选择课程时,选择计划之后的步骤

    /**
     * Marker annotation placed on status parameters. It has no members and no value constraint, so
     * any int still compiles.
     */
    public @interface TrainPlanStatus {
    }

    private int trainingStatus;                         // 训练状态
    /**
     * -1 means no plan has been chosen. onLoadFinish and onRefreshFinish branch on this value.
     */
    private long selectedPlanId = -1;                   // 当前选择的计划

    private View rootView;
    /**
     * Set only by FinishButtonClickableEvent. btnFinishOnClick stops while it is null, and every
     * later step dereferences it.
     */
    private PlanList selectedPlan; // 目前选择的计划实体
    private TrainPlanListAdapter planAdapter;
    @Bind(R.id.rv_train_plan_list)
    RecyclerView mRvTrainPlanList;
    @Bind(R.id.srl_train_plan_list)
    SwipeRefreshLayout mSrlTrainPlanList;
    @Bind(R.id.btn_finish)
    Button mBtnFinish;


    /**
     * Never forces a new task, so the second-step flags are not applied.
     */
    public static void start(Context context, @TrainPlanStatus int status) {
        startWithTaskReset(context, status, false);
    }


    /**
     * 启动选择计划界面
     *
     * @param status         区分不同的启动来源. {@link TrainPlanStatus}
     * @param isTaskNeedNews 是否需要新任务.{@code true}则会起一个新任务,即使本来已经存在,也会销毁再重建.
     */
    public static void startWithTaskReset(Context context, @TrainPlanStatus int status,
                                          boolean isTaskNeedNews) {
        Bundle bundle = new Bundle();
        // onCreate reads this key back.
        bundle.putInt("extra_manage_training_status", status);
        Intent intent = null;
        // Each known status sets its own title. Only STATUS_CHOOSE_SECOND_STEP uses
        // isTaskNeedNews, adding NEW_TASK|CLEAR_TASK so the current task is cleared before this
        // screen starts.
        switch (status) {
            case STATUS_CHOOSE:
                Analytics.getInstance().onEvent(context, "plan_choose_show");
                intent = SimpleFragmentActivity.newIntent(context, "选择训练计划",
                        TrainPlanListFragment.class.getName(), bundle);
                break;
            case STATUS_CHANGE:
                intent = SimpleFragmentActivity.newIntent(context, "更换训练计划",
                        TrainPlanListFragment.class.getName(), bundle);
                break;
            case STATUS_CHOOSE_SECOND_STEP:
                intent = SimpleFragmentActivity.newIntent(context, "选择计划(2/2)",
                        TrainPlanListFragment.class.getName(), bundle);
                if (isTaskNeedNews) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                break;
        }
        context.startActivity(intent);
    }

    @Subscribe
    public void onSelectTrainPlan(SelectTrainPlan event) {
        // Only the highlighted id changes here. selectedPlan, which the finish button needs, comes
        // from FinishButtonClickableEvent.
        selectedPlanId = event.getPlanListId();
        planAdapter.setSelectedId(selectedPlanId);
        planAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onFinishButtonClickable(FinishButtonClickableEvent event) {
        if (event != null) {
            // The button state is updated before the plan is stored, and both come from the same
            // event.
            updateFinishButton(event.isClickable());
            selectedPlan = event.getData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the key is missing, Bundle.getInt returns 0, so the fragment behaves as
        // STATUS_CHOOSE.
        this.trainingStatus = getArguments().getInt("extra_manage_training_status");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered in onCreateView but unregistered in onDestroy, so bus events can still arrive
        // after onDestroyView has cleared the views.
        BusUtils.register(this);
        rootView = inflater.inflate(R.layout.fragment_train_plan_list, null);
        ButterKnife.bind(this, rootView);

        //设置SwipeRefreshLayout
        mSrlTrainPlanList.setOnRefreshListener(this);
        //设置RecyclerView
        mRvTrainPlanList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvTrainPlanList.a(new DividerDecoration(getActivity()));
        planAdapter = new TrainPlanListAdapter(getActivity());
        mRvTrainPlanList.setAdapter(planAdapter);
        // From here the adapter drives the ListDataListener callbacks below, which control the
        // spinner and the preselection.
        planAdapter.addListDataListener(this);

        return rootView;
    }

    /**
     * 是否处于修改课表计划的状态
     */
    private boolean isChangingPlan() {
        // Also true for STATUS_MANAGE, because it has the same value.
        return trainingStatus == STATUS_CHANGE;
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLoadStart() {
        showLoading();
    }

    @Override
    public void onLoadFinish(Throwable e, List<PlanList> data) {
        // The spinner stops whether or not e is set.
        mSrlTrainPlanList.setRefreshing(false);
        // Without a chosen plan, preselect the one currently in training
        if (selectedPlanId == -1 && data != null) {
            for (PlanList plan : data) {
                // Marks only the first plan whose training status is 1. It touches neither
                // selectedPlanId nor selectedPlan, so confirming still needs a
                // FinishButtonClickableEvent.
                if (plan.getTrainingStatus() == 1) {
                    plan.setIsSelected(true);
                    planAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreFinish(Throwable e, List<PlanList> data) {

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshFinish(Throwable e, List<PlanList> data) {
        // Keep the chosen plan selected after the list is reloaded
        if (data != null && selectedPlanId != -1) {
            for (PlanList plan : data) {
                // Finds the plan chosen earlier by id in the new data and marks it again. If no id
                // matches, nothing is marked.
                if (plan.getId() == selectedPlanId) {
                    plan.setIsSelected(true);
                    planAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        // The spinner stops after the reselection, with or without an error.
        mSrlTrainPlanList.setRefreshing(false);
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public void onRefresh() {
        // A swipe reloads the whole list. onRefreshStart and onRefreshFinish handle the rest.
        planAdapter.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (planAdapter != null) {
            // Runs on every resume, including the first one right after onCreateView, so the list
            // also loads when the fragment first appears.
            planAdapter.reload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (planAdapter != null) {
            // Detaching the callback and this listener stops later load callbacks from touching
            // views that unbind has just set to null.
            planAdapter.setCallback((EasyAdapter.Callback) null);
            planAdapter.removeListDataListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, balancing the register call in onCreateView.
        BusUtils.unregister(this);
        super.onDestroy();
    }

    public void showLoading() {
        if (mSrlTrainPlanList != null && !mSrlTrainPlanList.isRefreshing()) {
            // Posting defers setRefreshing to the view's message queue. The isRefreshing check
            // avoids queuing it again while the spinner is already showing.
            mSrlTrainPlanList.post(new Runnable() {
                @Override
                public void run() {
                    mSrlTrainPlanList.setRefreshing(true);
                }
            });
        }
    }

    @OnClick(R.id.btn_finish)
    public void btnFinishOnClick() {
        // Every later step dereferences selectedPlan, so this guard has to come first.
        if (selectedPlan == null) {
            ToastUtils.show("当前未选中训练计划");
            return;
        }
        // Changing a plan discards progress, so it goes through a confirm dialog. Choosing a plan
        // confirms at once.
        if (isChangingPlan()) {   // 修改已经加入的计划
            showChangeConfirmDialog();
        } else {
            confirmPlan(true);
        }
    }

    /**
     * 确定采用选择的计划
     *
     * @param isChoose 是选择计划
     */
    private void confirmPlan(final boolean isChoose) {
        // The Action0 shows the shared progress dialog. The success Action1 hides it as successful
        // and the error Action1 hides it as failed.
        buildManageRequest(isChoose)
                .d(Schedulers.e())
                .a(AndroidSchedulers.a())
                .b(new Action0() {
                    @Override
                    public void call() {
                        DialogManager.getInstance().show(getActivity());
                    }
                }).b(new Action1<ManagePlanResult>() {
            @Override
            public void call(ManagePlanResult result) {
                DialogManager.getInstance().hideOnSuccess();
                // The analytics event is sent for every result, even when the status is not "ok".
                Analytics2.EventBuilder.create("训练计划 - 添加完成")
                        .put("训练计划 ID", String.valueOf(selectedPlan.getId()))
                        .put("训练计划名称", selectedPlan.getName()).send();

                // afterPlanSaved calls getActivity() directly, so it is skipped once the fragment
                // is detached. A status other than "ok" does nothing after hiding the dialog.
                if ("ok".equals(result.getStatus()) && getActivity() != null) {
                    afterPlanSaved(isChoose);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                DialogManager.getInstance().hideOnError();
                // Errors are only logged, and the selection stays as it was.
                throwable.printStackTrace();
            }
        });
    }

    /**
     * isChoose true calls addPlan and false calls changePlan. The name checks guard only the
     * analytics params; getId() relies on btnFinishOnClick having rejected a null selectedPlan.
     */
    private Observable<ManagePlanResult> buildManageRequest(boolean isChoose) {
        Observable<ManagePlanResult> observable;
        if (isChoose) {
            HashMap<String, String> params = new HashMap<>();
            params.put("plan", selectedPlan != null ? selectedPlan.getName() : "");
            Analytics.getInstance().onEvent(getActivity(), "plan_choose_btn_ok_click", params);
            observable = RestClient.planService.addPlan(selectedPlan.getId());
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("plan", selectedPlan != null ? selectedPlan.getName() : "");
            Analytics.getInstance().onEvent(getActivity(), "my_plan_change_ok", params);
            observable = RestClient.planService.changePlan(selectedPlan.getId());
        }
        return observable;
    }

    private void afterPlanSaved(boolean isChoose) {
        // For example, status 0 or 1 posts AddTrainPlanEvent and opens lesson detail. Status 2
        // sends analytics, starts the main screen with the plan name, finishes, and stores the
        // preference flag.
        if (trainingStatus == STATUS_CHOOSE || trainingStatus == STATUS_CHANGE) {
            BusUtils.mainThreadPost(new AddTrainPlanEvent());
            if (!isChoose) {
                // Posted only after a change (isChoose false), never after a first choice.
                BusUtils.mainThreadPost(new CategoryEvent(2));
            }
            openLessonDetail();
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("plan", selectedPlan.getName());
            Analytics.getInstance().onEvent(getActivity(), "login_plan_choose_btn_ok_click", params);
            MainActivity.startWithPlan(getActivity(), selectedPlan.getName());
            getActivity().finish();
            PreferencesUtils.putInt("is_selected_train_plan", 1);
        }
    }


    private void showChangeConfirmDialog() {
        new AlertDialog.Builder(getActivity())
                .a("更换其他计划后，当前训练计划进度将不会保留")
                .b("更换计划", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // changePlan is only reached through this positive choice, so a change
                        // always needs explicit confirmation.
                        confirmPlan(false);
                    }
                })
                .a("取消", null)
                .c();
    }

    private void openLessonDetail() {
        // Copies the id, name and lesson id from the list entry into the TrainingPlan that lesson
        // detail opens. The hosting activity is then finished.
        TrainingPlan plan = new TrainingPlan();
        plan.setId(selectedPlan.getId());
        plan.setName(selectedPlan.getName());
        plan.setLessonId(selectedPlan.getLessonId());
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("extra_is_init_add_plan", true);
        bundle.putBoolean("extra_is_my_plan", true);
        NewLessonDetailFragment.start(getActivity(), plan, bundle, "训练计划列表页");
        getActivity().finish();
    }

    private void updateFinishButton(boolean clickable) {
        // Visibility is set only when clickable. Disabling leaves the button visible with a grey
        // background.
        mBtnFinish.setClickable(clickable);
        if (clickable) {
            mBtnFinish.setVisibility(View.VISIBLE);
            mBtnFinish.setBackgroundResource(R.drawable.btn_finish_selector);
        } else {
            mBtnFinish.setBackgroundResource(R.color.general3_cccccc);
        }
    }
}

/*
 * Lets the user pick a training plan from a refreshable list and then add it, or replace the
 * current one, through the training repository. The mode comes from startPlanList's arguments:
 * select, change, or the second step of the select flow. Selection reaches the fragment over the
 * event bus: SelectTrainPlan sets the highlighted list id, and FinishButtonClickableEvent enables
 * the finish button and supplies the plan to save. The finish button runs the request behind a
 * loading dialog. On success the fragment either opens the plan's lesson detail or returns to
 * MainActivity, and finishes its activity.
 */
package com.solsator.fitzero.ui.training.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.RepositoryFactory;
import com.solsator.fitzero.data.bean.event.TrainingPlanEvent;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.data.bean.event.FinishButtonClickableEvent;
import com.solsator.fitzero.data.bean.model.ManagePlanResult;
import com.solsator.fitzero.data.bean.model.PlanList;
import com.solsator.fitzero.data.bean.model.SelectTrainPlan;
import com.solsator.fitzero.data.bean.model.TrainingPlan;
import com.solsator.fitzero.data.retrofit.base.ApiObservable;
import com.solsator.fitzero.data.retrofit.base.ApiSubscriber;
import com.solsator.fitzero.data.retrofit.base.OkHttpException;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.base.SwipeRefreshRecyclerViewFragment;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.training.adapter.PlanListAdapter;
import com.solsator.fitzero.ui.widget.PlanItemDecoration;
import com.solsator.fitzero.ui.widget.dialog.DialogManager;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.functions.Action0;

public class TrainPlanListFragment extends SwipeRefreshRecyclerViewFragment implements PlanListAdapter.Callback {

    public static final int TYPE_SELECT = 0;
    public static final int TYPE_CHANGE = 1;
    public static final int TYPE_SELECT_SECOND = 2;
    /**
     * Code that needs a default mode gets the change mode.
     */
    public static final int TYPE_DEFAULT = TYPE_CHANGE;

    @Bind(R.id.btn_finish) Button mBtnFinish;

    private PlanListAdapter adapter;

    /**
     * Read once in onCreate from the arguments and never changed, so it decides the dialog, the
     * request and the post-save route for the whole page.
     */
    private int trainStatus; //0 选择计划 1 更换计划 2 选择计划(2/2)
    /**
     * Holds the id from the last SelectTrainPlan event. While it is -1, onPlanListLoaded may pick
     * a default row; once set, no default is applied.
     */
    private long selectedPlanListId = -1; // -1 表示尚未选中
    /**
     * Supplied by FinishButtonClickableEvent. btnFinishOnClick refuses to start a request while it
     * is null, and every later step reads its id and name.
     */
    private PlanList selectedPlan;

    /**
     * All overloads funnel into the four-argument version, with isClearTop false and fromWhere
     * null unless given.
     */
    public static void startPlanList(Context context, @TrainStatus int trainStatus) {
        startPlanList(context, trainStatus, null);
    }

    public static void startPlanList(Context context, @TrainStatus int trainStatus, String fromWhere) {
        startPlanList(context, trainStatus, false, fromWhere);
    }

    public static void startPlanList(Context context, @TrainStatus int trainStatus, boolean isClearTop) {
        startPlanList(context, trainStatus, isClearTop, null);
    }

    public static void startPlanList(Context context, @TrainStatus int trainStatus, boolean isClearTop, String fromWhere) {
        Bundle bundle = new Bundle();
        // A null or empty source is left out of the bundle, so onCreate then sends no display
        // analytics.
        if (!TextUtils.isEmpty(fromWhere)) {
            bundle.putString("from_where", fromWhere);
        }
        bundle.putInt("extra_manage_training_status", trainStatus);
        Intent intent = null;
        switch (trainStatus) {
            case TYPE_SELECT:
                intent = SimpleFragmentActivity.createIntent(context, "选择训练计划", TrainPlanListFragment.class, bundle);
                break;
            case TYPE_CHANGE:
                intent = SimpleFragmentActivity.createIntent(context, "更换训练计划", TrainPlanListFragment.class, bundle);
                break;
            case TYPE_SELECT_SECOND:
                intent = SimpleFragmentActivity.createIntent(context, "选择计划(2/2)", TrainPlanListFragment.class, bundle);
                // isClearTop only has effect in the second-step mode. NEW_TASK with CLEAR_TASK
                // starts the page as the root of a fresh task, so back does not return to the
                // screens before it.
                if (isClearTop) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                break;
            default:
                break;
        }
        context.startActivity(intent);
    }

    /**
     * Marks int parameters that should hold one of the TYPE_ constants. It declares no values, so
     * nothing is checked.
     */
    public @interface TrainStatus {
    }

    /**
     * Keeps the chosen list id and passes it to the adapter, then redraws every row so the
     * highlight moves.
     */
    @Subscribe
    public void onSelectTrainPlanEvent(SelectTrainPlan selectTrainPlan) {
        selectedPlanListId = selectTrainPlan.getPlanListId();
        adapter.setSelectedPlanListId(selectedPlanListId);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null event is ignored. Otherwise the button state and the plan to save are updated
     * together, so a clickable button always comes with the plan it refers to.
     */
    @Subscribe
    public void onFinishButtonClickableEvent(FinishButtonClickableEvent event) {
        if (event != null) {
            updateFinishButton(event.isClickable());
            selectedPlan = event.getData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here; startPlanList always supplies a bundle containing
        // this key.
        this.trainStatus = getArguments().getInt("extra_manage_training_status");
        // The subscription lasts until onDestroy, so events can arrive while the view is gone and
        // mBtnFinish is null; updateFinishButton checks for that.
        BusUtils.register(this);
        String fromWhere = getArguments().getString("from_where");
        if (!TextUtils.isEmpty(fromWhere)) {
            Analytics.EventBuilder.create("训练计划列表页 - 展示").put("来源", fromWhere).send();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_train_plan_list;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        adapter = new PlanListAdapter(getActivity());
        adapter.setCallback(this);
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new PlanItemDecoration(getActivity());
    }

    /**
     * Left empty: onResume and onRefresh call adapter.refresh, and this fragment reacts through
     * the PlanListAdapter.Callback methods below.
     */
    @Override
    protected void loadData() {
    }

    private boolean isChangingPlan() {
        return trainStatus == TYPE_CHANGE;
    }

    @Override
    public void showRefreshing() {
        setRefreshing(true);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onPlanListLoaded(Throwable throwable, List<PlanList> data) {
        setRefreshing(false);
        // A choice the user already made, or a null list, leaves the rows untouched; the spinner
        // has already been stopped either way.
        if (selectedPlanListId != -1 || data == null) {
            return;
        }
        // 默认选中正在训练或已完成的计划
        for (PlanList pl : data) {
            // Only the first plan with status 1 or 2 is marked. With statuses [0, 2, 1] the second
            // plan is selected. Only the row model changes, not selectedPlanListId or
            // selectedPlan.
            if (pl.getTrainingStatus() == 1 || pl.getTrainingStatus() == 2) {
                pl.setIsSelected(true);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlanListUpdated(Throwable throwable, List<PlanList> data) {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onPlanListLoadFailed(Throwable throwable, List<PlanList> data) {
        // setRefreshing(false) runs on every path, so the spinner stops even when nothing is
        // reselected.
        if (data == null) {
            setRefreshing(false);
            return;
        }

        if (selectedPlanListId == -1) {
            setRefreshing(false);
            return;
        }
        // Restores the user's choice by id on the rows that came back. With selectedPlanListId 7
        // and ids [3, 7], the second row is marked and the scan stops there.
        for (PlanList planList : data) {
            if (planList.getId() == selectedPlanListId) {
                planList.setIsSelected(true);
                adapter.notifyDataSetChanged();
                break;
            }
        }
        setRefreshing(false);
    }

    @Override
    public void onPlanListRefreshed() {

    }

    @Override
    public void onRefresh() {
        adapter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter exists only after createAdapter has run; before that the refresh is skipped.
        // Otherwise the list reloads each time the page comes back to the foreground.
        if(adapter != null){
        adapter.refresh();
    }
    }

    @Override
    public void onDestroyView() {
        releaseRecyclerView(getRecyclerView());
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * In change mode the request waits for the user to confirm it in a dialog. The select modes (0
     * and 2) add the plan straight away.
     */
    @OnClick(R.id.btn_finish)
    public void btnFinishOnClick() {
        if(selectedPlan == null){
            ToastUtils.showToast("当前未选中训练计划");
        }else if (isChangingPlan()) {
            showChangePlanDialog();
        } else {
            addOrChangePlan(true);
        }

    }

    /**
     * isAdd true calls addTrainingPlan and false calls changeTrainingPlan, both with
     * selectedPlan's id. The loading dialog opened here is dismissed once a response or failure arrives.
     */
    private void addOrChangePlan(final boolean isAdd) {
        addSubscription(buildPlanRequest(isAdd)
                .getObservable(true).doOnSubscribe(new Action0() {
                    // Runs when the request is subscribed, so the loading dialog opens just as the
                    // call starts.
                    @Override
                    public void call() {
                        DialogManager.getInstance().show(getActivity());
                    }
                }).subscribe(new ApiSubscriber<ManagePlanResult>() {
                    @Override
                    public void onSuccess(ManagePlanResult result) {
                        // The dialog is dismissed before the result is checked, so it also closes
                        // for a response that is not ok.
                        DialogManager.getInstance().dismiss();
                        handleResult(result);
                    }

                    public void handleResult(ManagePlanResult result) {
                        // Sent for add and change alike, and before isOk is checked, so it also
                        // fires for responses that are not ok.
                        Analytics.EventBuilder.create("训练计划 - 添加完成")
                                .put("训练计划 ID", String.valueOf(selectedPlan.getId()))
                                .put("训练计划名称", selectedPlan.getName())
                                .send();
                        // A response that is not ok ends here: no event, no navigation, and the
                        // page stays open.
                        if (!result.isOk()) {
                            return;
                        }
                        onPlanSaved(isAdd);
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        // ApiSubscriber's own failure handling runs first, then the loading dialog
                        // is closed.
                        super.onFailure(e);
                        DialogManager.getInstance().dismiss();
                    }
                }));
    }

    /**
     * Requires selectedPlan to be non-null; btnFinishOnClick checks this before any request
     * starts.
     */
    private ApiObservable<ManagePlanResult> buildPlanRequest(boolean isAdd) {
        return isAdd ? RepositoryFactory.getTrainingRepo().addTrainingPlan(selectedPlan.getId())
                : RepositoryFactory.getTrainingRepo().changeTrainingPlan(selectedPlan.getId());
    }

    private void onPlanSaved(boolean isAdd) {//操作结束回调方法
        // Select mode only ever adds and change mode only ever changes, so isAdd is false exactly
        // in change mode. That is why CategoryEvent(2) is posted only after a plan is replaced.
        if (trainStatus == TYPE_SELECT || trainStatus == TYPE_CHANGE) {
            BusUtils.mainThreadPost(new TrainingPlanEvent(TrainingPlanEvent.STATE_ADD));
            if (!isAdd) {
                BusUtils.mainThreadPost(new CategoryEvent(2));
            }
            openLessonDetail();
            return;
        }

        // Second-step mode, or any other status, goes to MainActivity with the plan name, closes
        // this page and stores 1 under is_selected_train_plan.
        MainActivity.start(getActivity(), selectedPlan.getName());
        getActivity().finish();
        PreferencesUtils.getExitRemovePreferences()
                .putInt("is_selected_train_plan", 1);//用以标记训练计划是否己经选择了

    }

    private void showChangePlanDialog() {
        // The confirming action is on the negative button. The positive button has no listener and
        // only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("更换其他计划后，当前训练计划进度将不会保留")
                .setNegativeButton("更换计划", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addOrChangePlan(false);
                    }
                })
                .setPositiveButton("取消", null)
                .show();
    }

    private void openLessonDetail() {
        // A TrainingPlan holding only the id, name and lesson id of selectedPlan is enough to open
        // the lesson page.
        TrainingPlan plan = new TrainingPlan();
        plan.setId(selectedPlan.getId());
        plan.setName(selectedPlan.getName());
        plan.setLessonId(selectedPlan.getLessonId());
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("extra_is_init_add_plan", true);
        bundle.putBoolean("extra_is_my_plan", true);
        NewLessonDetailFragment.openPlanLesson(getActivity(), plan, bundle, null);
        // The activity is finished after the lesson page starts, so back does not lead to the plan
        // list.
        getActivity().finish();
    }

    private void updateFinishButton(boolean isClickable) {
        if (mBtnFinish != null) {
            mBtnFinish.setClickable(isClickable);
            // Disabling only swaps in the grey background and keeps the current visibility. A
            // button that was shown once stays visible and is just not clickable.
            if (isClickable) {
                mBtnFinish.setVisibility(View.VISIBLE);
                mBtnFinish.setBackgroundResource(R.drawable.selector_red_background);
            } else {
                mBtnFinish.setBackgroundResource(R.color.general3_cccccc);
            }
        }
    }

    @Override
    public String getPageName() {
        return "全部训练计划页面";
    }

}

/*
 * Shows one training plan in a list together with its selected look. bindPlan fills the name and
 * description and shows the current-plan mark unless the training status is 0. updateSelection
 * then recolours the row and decides whether the look-over button appears. Tapping the row posts a
 * SelectTrainPlan carrying the plan id on the main thread. Tapping the look-over button sends an
 * analytics event and opens PlanDetailFragment for that plan.
 */
package com.solsator.fitzero.ui.training.holders;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.data.bean.model.PlanList;
import com.solsator.fitzero.data.bean.model.SelectTrainPlan;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.training.fragment.PlanDetailFragment;

/**
 * 训练计划列表项
 */

public class TrainPlanListHolder extends BaseHolder {

    @Bind(R.id.root_view)
    View rootView;
    @Bind(R.id.tv_name)
    TextView mTrainPlanName;
    @Bind(R.id.tv_description)
    TextView mTrainPlanDescription;
    @Bind(R.id.tv_current_plan)
    TextView mCurrentPlan;
    @Bind(R.id.img_look_over_plan)
    Button mLookOverPlan;

    /**
     * Set by bindPlan and read by both click handlers; it stays null until the first bind.
     */
    private PlanList planList;

    private int activeColor;
    private int inactiveColor;

    public TrainPlanListHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // API 23 and later use the getColor overload that takes a theme, here null; older versions
        // only have the one-argument form. Both colours are resolved once per holder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activeColor = itemView.getContext().getResources().getColor(R.color.general3_cccccc, null);
            inactiveColor = itemView.getContext().getResources().getColor(R.color.general1_666666, null);
        } else {
            activeColor = itemView.getContext().getResources().getColor(R.color.general3_cccccc);
            inactiveColor = itemView.getContext().getResources().getColor(R.color.general1_666666);
        }
    }

    @Override
    public void bindData(Object object) {
        bindPlan((PlanList) object);
    }

    /**
     * planList must not be null, because its getters are called without a check.
     */
    public void bindPlan(PlanList planList) {
        this.planList = planList;
        mTrainPlanName.setText(planList.getName());
        mTrainPlanDescription.setText(planList.getPlanDesc());
        // 训练状态为 0 时隐藏当前计划标记
        if (planList.getTrainingStatus() == 0) {
            mCurrentPlan.setVisibility(View.GONE);
        } else {
            mCurrentPlan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads mCurrentPlan's visibility, so call it after bindPlan for the same item; otherwise the
     * button follows the previous item's mark.
     */
    public void updateSelection(boolean selected) {
        if (selected) {
            rootView.setBackgroundResource(R.color.main2_333333);
            mTrainPlanName.setTextColor(activeColor);
            mTrainPlanDescription.setTextColor(activeColor);
            mCurrentPlan.setTextColor(activeColor);
            // A selected plan marked as current hides the look-over button; a selected plan
            // without the mark shows it.
            if (mCurrentPlan.getVisibility() != View.VISIBLE) {
                //有标记 currentPlan 的 时候不展示 lookOverPlan
                mLookOverPlan.setVisibility(View.VISIBLE);
            } else {
                mLookOverPlan.setVisibility(View.GONE);
            }
        } else {
            // Unselected rows show the name in black and never show the look-over button.
            rootView.setBackgroundResource(R.color.background_color1);
            mTrainPlanName.setTextColor(Color.BLACK);
            mTrainPlanDescription.setTextColor(inactiveColor);
            mCurrentPlan.setTextColor(inactiveColor);
            mLookOverPlan.setVisibility(View.GONE);
        }
    }

    public static TrainPlanListHolder createHolder(Context context, ViewGroup parent) {
        return new TrainPlanListHolder(LayoutInflater.from(context).inflate(R.layout.item_train_plan_list, parent, false));
    }


    @OnClick(R.id.root_view)
    public void onPlanItemClick() {
        SelectTrainPlan selectTrainPlan = new SelectTrainPlan();
        selectTrainPlan.setPlanListId(planList.getId());
        // The selection goes out as an event with the plan id; this holder does not change its own
        // highlight here.
        BusUtils.mainThreadPost(selectTrainPlan);
    }

    @OnClick(R.id.img_look_over_plan)
    public void lookOverPlanOnClick() {
        if (planList != null) {
            // Sends a plan-detail-page shown event, with the source set to the plan list's
            // view-plan button and the plan id as a string.
            Analytics.EventBuilder.create("训练计划详情页 - 展示")
                    .put("来源","训练计划列表页 - 查看计划")
                    .put("训练计划 ID",planList.getId() + "")
                    .send();
            // Opens the detail with rootView's context and the same plan id as the event.
            PlanDetailFragment.start(rootView.getContext(), planList.getId(),false);
        }
    }
}

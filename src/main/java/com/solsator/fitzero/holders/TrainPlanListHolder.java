/*
 * Shows one training plan as a list row and turns taps into actions. bindPlan writes the name and
 * description, and it shows the current-plan label only for a non-zero training status.
 * setSelected then restyles the row and reads that label's visibility to decide whether the detail
 * arrow appears, so bindPlan must run before setSelected. A row tap posts a SelectTrainPlan event
 * carrying the plan id on the main-thread bus. An arrow tap logs analytics and opens
 * PlanDetailFragment for the plan.
 */
package com.solsator.fitzero.holders;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.SelectTrainPlan;
import com.solsator.fitzero.global.Analytics;
import com.solsator.fitzero.global.Analytics2;
import com.solsator.fitzero.models.PlanList;
import com.solsator.fitzero.ui.fragment.PlanDetailFragment;
import com.solsator.fitzero.util.BusUtils;

public class TrainPlanListHolder extends BaseViewHolder {

    @Bind(R.id.root_view)
    View rootView;
    @Bind(R.id.tv_name)
    TextView mTrainPlanName;
    @Bind(R.id.tv_description)
    TextView mTrainPlanDescription;
    @Bind(R.id.tv_current_plan)
    TextView mCurrentPlan;
    @Bind(R.id.img_look_over_plan)
    ImageView mLookOverPlan;

    /**
     * The most recently bound plan; both click handlers read its id from here.
     */
    private PlanList plan;
    /**
     * Selected and normal colors are resolved once in the constructor, so setSelected does not
     * look up resources on every call.
     */
    private int selectedTextColor;
    private int normalTextColor;

    @Override public void bind(Object vo) {
        PlanList plan = (PlanList) vo;
        bindPlan(plan);
    }

    public TrainPlanListHolder(@NonNull View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The two-argument Resources.getColor, which takes a theme (null here), exists only from
        // API 23 (M). Older devices need the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            selectedTextColor = itemView.getContext().getResources().getColor(R.color.general3_cccccc, null);
            normalTextColor = itemView.getContext().getResources().getColor(R.color.general1_666666, null);
        } else {
            selectedTextColor = itemView.getContext().getResources().getColor(R.color.general3_cccccc);
            normalTextColor = itemView.getContext().getResources().getColor(R.color.general1_666666);
        }
    }

    public void bindPlan (PlanList plan) {
        this.plan = plan;
        mTrainPlanName.setText(plan.getName());
        mTrainPlanDescription.setText(plan.getPlanDesc());
        // Only a status of exactly 0 hides the label; any other value, such as 1 or -1, shows it.
        if (plan.getTrainingStatus() == 0) {
            mCurrentPlan.setVisibility(View.GONE);
        } else {
            mCurrentPlan.setVisibility(View.VISIBLE);
        }
    }

    public void setSelected (boolean selected) {
        if (selected) {
            rootView.setBackgroundResource(R.color.main2_333333);
            mTrainPlanName.setTextColor(selectedTextColor);
            mTrainPlanDescription.setTextColor(selectedTextColor);
            mCurrentPlan.setTextColor(selectedTextColor);
            // This reads the visibility that bindPlan left on the label. On a recycled row, the
            // arrow therefore follows whichever plan was bound last.
            if (mCurrentPlan.getVisibility() != View.VISIBLE) {
                // 仅当当前计划没有显示时, 才显示 >> 符号. 反之, 不显示.
                mLookOverPlan.setVisibility(View.VISIBLE);
            } else {
                mLookOverPlan.setVisibility(View.GONE);
            }
        } else{
            // Unselected rows always hide the arrow, whatever the plan's status. The name turns
            // plain black, while the other two texts use the gray normal color.
            rootView.setBackgroundResource(R.color.background_general1);
            mTrainPlanName.setTextColor(Color.BLACK);
            mTrainPlanDescription.setTextColor(normalTextColor);
            mCurrentPlan.setTextColor(normalTextColor);
            mLookOverPlan.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.root_view)
    public void onPlanItemClick () {
        // The bus event carries only the plan id; the receiver on the bus decides what selecting
        // the plan means.
        Analytics.getInstance().onEvent(rootView.getContext(), "plan_choose_item_click");
        SelectTrainPlan selectTrainPlan = new SelectTrainPlan();
        selectTrainPlan.setPlanListId(plan.getId());
        BusUtils.mainThreadPost(selectTrainPlan);
    }

    @OnClick(R.id.img_look_over_plan)
    public void lookOverPlanOnClick () {
        // Taps that arrive before any plan is bound do nothing, because plan.getId() below needs a
        // bound plan.
        if (plan != null) {
            Analytics.getInstance().onEvent(rootView.getContext(), "plan_choose_item_btn_detail_click");

            // A second analytics event records the source screen and the plan id, turned into a
            // string by concatenation, as properties; send() dispatches it.
            Analytics2.event("训练计划详情页 - 展示").put("来源", "训练计划列表页 - 查看计划").put("训练计划 ID", plan.getId() + "").send();

            PlanDetailFragment.start(rootView.getContext(), plan.getId(), false);
        }
    }

    /**
     * Inflating with attachToRoot false gives the item the parent's layout params without adding
     * it to the parent, so the list can attach it itself.
     */
    public static TrainPlanListHolder create(Context context, ViewGroup parent) {
        return new TrainPlanListHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_train_plan_list, parent, false));
    }
}

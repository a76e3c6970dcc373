/*
 * Feeds the stages of a TrainPlanWrapper into a RecyclerView, one PlanStageView per stage.
 * Expansion state is stored on the stage wrappers, not in the adapter. measureCurrentDay lays out
 * an off-screen PlanStageView for the current stage to get the offset and height the fragment uses
 * for scrolling and for the return-to-today button.
 */
package com.solsator.fitzero.ui.module.main.training.plan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.data.bean.vo.TrainPlanWrapper;
import com.solsator.fitzero.ui.module.main.training.plan.widget.PlanStageView;

public class PlanStageAdapter extends RecyclerView.Adapter<PlanStageAdapter.ViewHolder> {

    private TrainPlanWrapper mPlan;
    private PlanStageView.OnExpandListener mOnExpandListener;

    public PlanStageAdapter(TrainPlanWrapper plan) {
        mPlan = plan;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PlanStageView planStageView = new PlanStageView(parent.getContext());
        // The listener is read when each holder is created, so setOnExpandListener must be called
        // before the adapter is attached; holders that already exist keep the old listener.
        planStageView.setOnExpandListener(mOnExpandListener);
        return new ViewHolder(planStageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setStage(mPlan, mPlan.getStages().get(position));
    }

    @Override
    public int getItemCount() {
        return mPlan.getStages().size();
    }

    public void setPlan(TrainPlanWrapper plan) {
        mPlan = plan;
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and getItemCount() - 1, or the list lookup throws.
     */
    public boolean isExpanded(int position) {
        return mPlan.getStages().get(position).isExpanded();
    }

    /**
     * Writes the flag into the stage wrapper, then rebinds only that row.
     */
    public void setExpanded(int position, boolean expanded) {
        mPlan.getStages().get(position).setExpanded(expanded);
        notifyItemChanged(position);
    }

    public void setOnExpandListener(PlanStageView.OnExpandListener onExpandListener) {
        mOnExpandListener = onExpandListener;
    }

    private int mCurrentDayOffset;
    private int mCurrentDayHeight;
    private int mCurrentDayTop;

    /**
     * Call after the plan is set and again after setPlan; both values stay 0 until the first call.
     * The measuring view passes true where row binding passes false.
     */
    public void measureCurrentDay(Context context) {
        PlanStageView planStage = new PlanStageView(context);
        planStage.setStage(mPlan, mPlan.getCurrentStageWrapper(), true);
        mCurrentDayOffset = planStage.getCurrentDayOffset();
        mCurrentDayHeight = planStage.getCurrentDayHeight();
    }

    public int getCurrentDayOffset() {
        return mCurrentDayOffset;
    }

    public int getCurrentDayHeight() {
        return mCurrentDayHeight;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private PlanStageView mStageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mStageView = (PlanStageView) itemView;
        }

        public void setStage(TrainPlanWrapper plan, TrainPlanWrapper.StageWrapper stage) {
            mStageView.setStage(plan, stage, false);
        }

    }
}

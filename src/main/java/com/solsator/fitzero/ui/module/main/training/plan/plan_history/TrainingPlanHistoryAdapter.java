/*
 * Binds each training plan history record to one list row, showing its name, its start and end
 * dates joined by a hyphen using the injected date format, and its ratio on a percentage progress
 * widget.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_history;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.TrainingPlanHistory;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;
import com.solsator.fitzero.ui.module.main.training.widget.PercentageProgressView;

import java.text.SimpleDateFormat;

public class TrainingPlanHistoryAdapter extends RecyclerViewBaseAdapter<TrainingPlanHistory, BaseViewHolder> {

    /**
     * One format instance is shared by every row; the fragment supplies it already set to the
     * pattern "yyyy.M.d", so this adapter never changes the pattern itself.
     */
    private SimpleDateFormat mSimpleDateFormat;

    public TrainingPlanHistoryAdapter(SimpleDateFormat simpleDateFormat) {
        super(R.layout.item_training_plan_history);
        this.mSimpleDateFormat = simpleDateFormat;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrainingPlanHistory trainingPlanHistory) {
        baseViewHolder.setText(R.id.tv_training_plan_name, trainingPlanHistory.getName());
        baseViewHolder.setText(R.id.tv_start_and_end_date, String.format("%s-%s", mSimpleDateFormat.format(trainingPlanHistory.getStartTime()), mSimpleDateFormat.format(trainingPlanHistory.getEndTime())));
        PercentageProgressView percentageProgressView = (PercentageProgressView) baseViewHolder.getView(R.id.ppv_progress);
        percentageProgressView.setPercentage(trainingPlanHistory.getRatio(), true);
    }
}

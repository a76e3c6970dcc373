/*
 * Shows totals from a DataCenter model in a list header: duration, calories burned, punch days and
 * score. The holder inflates its layout in create, binds views in the constructor and writes the
 * getter results straight into the text views in bindData.
 */
package com.solsator.fitzero.ui.training.holders;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.ease.adapter.BaseViewHolder;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class TrainingTimeDataHolder extends BaseViewHolder<DataCenter> {

    @Bind(R.id.tv_total_training_min)
    FontTextView mTvTotalTrainingMin;
    @Bind(R.id.tv_total_training_unit)
    TextView mTvTotalTrainingUnit;
    @Bind(R.id.tv_fat_burning)
    FontTextView mTvFatBurning;
    @Bind(R.id.tv_punch_days)
    FontTextView mTvPunchDays;
    @Bind(R.id.tv_vitality_value)
    FontTextView mTvVitalityValue;

    public static TrainingTimeDataHolder create(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_training_time_data, parent, false);
        return new TrainingTimeDataHolder(root);
    }

    public TrainingTimeDataHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(DataCenter model) {
        // When getTotal returns null, none of the views are written, so they keep whatever text
        // they already had.
        DataCenter.TotalEntity total = model.getTotal();
        if (total != null) {
            mTvTotalTrainingMin.setText(total.getDuration());
            mTvFatBurning.setText(total.getCalorie());
            mTvPunchDays.setText(total.getPunch());
            mTvVitalityValue.setText(total.getScore());
        }
    }
}

/*
 * Shows training totals from a DataCenter response in a header. bindData casts its argument to
 * DataCenter and passes it to showDataCenter. That method copies duration, calorie, punch and
 * score from the total entry into four text views bound by ButterKnife in the constructor.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.model.response.DataCenter;
import com.solsator.fitzero.rebirth.ui.view.FontTextView;

public class TrainingTimeDataHolder extends BaseViewHolder {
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

    @Override
    public void bindData(Object data) {
        showDataCenter((DataCenter) data);
    }

    public static TrainingTimeDataHolder create(ViewGroup viewGroup) {
        // The parent supplies layout params, but with false the view is not attached; attaching is
        // left to whoever holds the holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_training_time_data, viewGroup, false);
        return new TrainingTimeDataHolder(view);
    }

    public TrainingTimeDataHolder(@NonNull View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void showDataCenter(DataCenter dataCenter) {
        DataCenter.TotalEntity totalEntity = dataCenter.getTotal();
        // With no total entry the call changes nothing, and the views keep their previous or
        // layout-default text. The unit text view is never set here.
        if (totalEntity != null) {
            mTvTotalTrainingMin.setText(totalEntity.getDuration());
            mTvFatBurning.setText(totalEntity.getCalorie());
            mTvPunchDays.setText(totalEntity.getPunch());
            mTvVitalityValue.setText(totalEntity.getScore());
        }
    }
}

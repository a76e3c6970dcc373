/*
 * Shows a weekly training summary: a total of minutes above a histogram of the training log, where
 * a tap on the row opens the training log page. bindData casts its argument to DataCenter and
 * passes it on. The constructor binds the views so that bindDataCenter and onClick can use them.
 */
package com.solsator.fitzero.rebirth.ui.holder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.holders.BaseViewHolder;
import com.solsator.fitzero.rebirth.model.response.DataCenter;
import com.solsator.fitzero.rebirth.ui.fragment.TrainingLogFragment;
import com.solsator.fitzero.rebirth.ui.view.DataCenterHistogramView;

public class DataCenterHistogramHolder extends BaseViewHolder {
    @Bind(R.id.tv_training_time)
    TextView mTvTrainingTime;
    @Bind(R.id.hv_training_log)
    DataCenterHistogramView mHvTrainingLog;
    @Bind(R.id.ll_holder_root_view)
    LinearLayout mLlHolderRootView;

    @Override
    public void bindData(Object o) {
        DataCenter dataCenter = (DataCenter) o;
        bindDataCenter(dataCenter);
    }

    public static DataCenterHistogramHolder create(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_data_center_histogram, parent, false);
        return new DataCenterHistogramHolder(view);
    }

    public DataCenterHistogramHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDataCenter(DataCenter dataCenter){
        // A null DataCenter leaves the views showing whatever they showed before, which for a
        // reused holder is the previous item's data.
        if (dataCenter != null){
            // The minutes figure comes from the log's statistics duration, and the same log object
            // drives the histogram.
            mTvTrainingTime.setText(String.format("本周累计训练 %s 分钟", dataCenter.getTrainingLog().getStatistics().getDuration()));
            mHvTrainingLog.setData(dataCenter.getTrainingLog());
        }
    }

    @OnClick({R.id.ll_holder_root_view})
    public void onClick(){
        TrainingLogFragment.launch(itemView.getContext());
    }
}

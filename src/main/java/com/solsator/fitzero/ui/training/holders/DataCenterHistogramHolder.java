/*
 * Shows the weekly training histogram on the data-center screen. bindData casts its argument to
 * DataCenter. bindCenter writes the week's total minutes into the text view and hands the training
 * log to DataCenterHistogramView. Clicks on the root layout reach the base holder's onItemClick
 * through onClick.
 */
package com.solsator.fitzero.ui.training.holders;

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
import com.solsator.fitzero.data.bean.model.DataCenter;
import com.solsator.fitzero.ui.holder.BaseHolder;
import com.solsator.fitzero.ui.widget.DataCenterHistogramView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 数据中心-直方图的holder
 */

public class DataCenterHistogramHolder extends BaseHolder {

    @Bind(R.id.ll_holder_root_view)
    LinearLayout mLlHolderRootView;
    @Bind(R.id.hv_training_log)
    DataCenterHistogramView mHvTrainingLog;
    @Bind(R.id.tv_training_time)
    TextView mTvTrainingTime;

    @Override
    public void bindData(Object object) {
        // The argument must be a DataCenter or null; another type throws ClassCastException.
        bindCenter((DataCenter) object);
    }

    public static DataCenterHistogramHolder createHolder(ViewGroup parent) {
        return new DataCenterHistogramHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_data_center_histogram, parent, false));
    }

    public DataCenterHistogramHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindCenter(DataCenter data) {
        // A null DataCenter leaves the views as they were, which on a reused holder means the
        // previous item's data.
        if (data != null) {
            // The text says the user trained N minutes in total this week, where N is the
            // statistics duration formatted with %s.
            mTvTrainingTime.setText(String.format("本周累计训练 %s 分钟", data.getTrainingLog().getStatistics().getDuration()));
            mHvTrainingLog.setData(data.getTrainingLog());
        }
    }

    @OnClick(R.id.ll_holder_root_view)
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        onItemClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}

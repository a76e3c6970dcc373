/*
 * Lists past runs. Each row's title fills a string resource with the distance in kilometres and
 * the formatted duration, and its subtitle shows the record's formatted creation time.
 */
package com.solsator.fitzero.ui.module.main.training.running.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.data.bean.model.RunningResultData;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

public class RunningHistoryAdapter extends RecyclerViewBaseAdapter<RunningResultData, BaseViewHolder> {

    private String mFormatString;

    public RunningHistoryAdapter() {
        super(R.layout.item_running_record);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The format string is loaded when the adapter attaches. convert relies on this having
        // happened, because String.format throws on a null format.
        mFormatString = recyclerView.getResources().getString(R.string.format_running_record_title);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RunningResultData runningRecord) {
        baseViewHolder.setText(R.id.tv_title, String.format(mFormatString,
                String.valueOf(runningRecord.getDistanceKilometre()),
                TimeUtils.formatTiming(runningRecord.getDurationSecond())));
        baseViewHolder.setText(R.id.tv_sub_desc, runningRecord.getFormatCreateAt());
    }

}

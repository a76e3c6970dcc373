/*
 * Binds each live riding record to a row: its name, its creation date and three icon-labelled
 * figures for calories, distance and duration. buildString formats each figure with a fixed scale
 * and unit through a shared StringUtils helper.
 */
package com.solsator.fitzero.ui.module.main.live.record;

import android.content.Context;
import android.text.Spannable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.LiveRidingRecord;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

import java.util.concurrent.TimeUnit;

public class LiveRidingRecordsAdapter extends RecyclerViewBaseAdapter<LiveRidingRecord, BaseViewHolder> {

    public LiveRidingRecordsAdapter() {
        super(R.layout.item_live_riding_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRidingRecord item) {
        helper.setText(R.id.tv_live_name, String.valueOf(item.getName()));
        // getCreatedAt is read as seconds since the epoch and converted to milliseconds before
        // formatting, so 1,500,000,000 becomes 1,500,000,000,000.
        helper.setText(R.id.tv_date, TimeUtils.formatDate("yyyy年MM月dd日", TimeUnit.SECONDS.toMillis(item.getCreatedAt())));
        Context context = helper.itemView.getContext();
        // The three figures are passed scales 1, 2 and 0 for calories, distance and duration.
        helper.setText(R.id.tv_calorie, buildString(context, R.drawable.ic_calorie_red, "卡路里", item.getCalorie(), 1, "kcal"));
        helper.setText(R.id.tv_distance, buildString(context, R.drawable.ic_distance_red, "距离", item.getDistance(), 2, "km"));
        // Duration is divided by 60.0f to turn seconds into minutes, so 150 becomes 2.5 before it
        // is formatted.
        helper.setText(R.id.tv_duration, buildString(context, R.drawable.ic_duration_red, "时长", item.getDuration() / 60.0f, 0, "min"));
    }

    /**
     * Cached pixel size of the large text dimension. A value of 0 means it has not been read yet,
     * so the resource lookup runs on the first bind of this adapter.
     */
    private int mTextSize;

    private Spannable buildString(Context context, int iconId, String name, float value, int scale, String unit) {
        if (mTextSize == 0) {
            mTextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_l);
        }
        return StringUtils.buildCyclingNumberStyle1(context, iconId, name, value, scale, unit, 20, mTextSize);
    }
}

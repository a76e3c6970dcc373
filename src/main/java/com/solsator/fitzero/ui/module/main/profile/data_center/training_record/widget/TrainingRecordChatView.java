package com.solsator.fitzero.ui.module.main.profile.data_center.training_record.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.data.bean.model.TrainingRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The records as a row of bars, one a day, as high as that day's value against the highest; a tap
 * selects a day and tells the listener.
 */
public class TrainingRecordChatView extends RecyclerView {

    public interface OnRecordSelectedListener {
        void onRecordSelected(TrainingRecord record);
    }

    public interface ValueOf {
        float of(TrainingRecord record);
    }

    private static final int BAR_WIDTH_DP = 36;
    private static final int CHART_HEIGHT_DP = 140;

    private final List<TrainingRecord> mRecords = new ArrayList<>();
    private ValueOf mValueOf = TrainingRecord::getDuration;
    private OnRecordSelectedListener mListener;
    private int mSelected = -1;

    public TrainingRecordChatView(Context context) {
        this(context, null);
    }

    public TrainingRecordChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        setAdapter(new BarAdapter());
    }

    public void setOnRecordSelectedListener(OnRecordSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Shows the records, valued by valueOf, and selects the latest.
     */
    public void setRecords(List<TrainingRecord> records, ValueOf valueOf) {
        mRecords.clear();
        if (records != null) {
            mRecords.addAll(records);
        }
        mValueOf = valueOf;
        getAdapter().notifyDataSetChanged();
        if (!mRecords.isEmpty()) {
            select(mRecords.size() - 1);
            scrollToPosition(mRecords.size() - 1);
        }
    }

    private void select(int position) {
        mSelected = position;
        getAdapter().notifyDataSetChanged();
        if (mListener != null) {
            mListener.onRecordSelected(mRecords.get(position));
        }
    }

    private float max() {
        float max = 0;
        for (TrainingRecord record : mRecords) {
            max = Math.max(max, mValueOf.of(record));
        }
        return max;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class BarAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout column = new LinearLayout(parent.getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            column.setLayoutParams(new LayoutParams(dp(BAR_WIDTH_DP), dp(CHART_HEIGHT_DP + 24)));
            View bar = new View(parent.getContext());
            column.addView(bar, new LinearLayout.LayoutParams(dp(BAR_WIDTH_DP / 2), 0));
            TextView date = new TextView(parent.getContext());
            date.setTextSize(10);
            date.setGravity(Gravity.CENTER);
            column.addView(date, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(24)));
            return new ViewHolder(column) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            LinearLayout column = (LinearLayout) holder.itemView;
            TrainingRecord record = mRecords.get(position);
            float max = max();
            View bar = column.getChildAt(0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bar.getLayoutParams();
            lp.height = max <= 0 ? 0 : (int) (dp(CHART_HEIGHT_DP) * mValueOf.of(record) / max);
            bar.setLayoutParams(lp);
            bar.setBackgroundColor(position == mSelected ? Color.rgb(0xD5, 0x00, 0x00) : Color.rgb(0xB3, 0xB3, 0xB3));
            ((TextView) column.getChildAt(1)).setText(record.getDateStr());
            column.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mRecords.size();
        }
    }
}

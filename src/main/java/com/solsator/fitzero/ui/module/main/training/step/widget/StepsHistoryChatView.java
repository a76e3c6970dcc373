package com.solsator.fitzero.ui.module.main.training.step.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.data.bean.model.PacerData;

import java.util.ArrayList;
import java.util.List;

/**
 * The step history as a row of day bars, scrolled to the latest day: each bar's height is its
 * steps against the highest day, the selected day is drawn in the strong colour, and a tap on a
 * day selects it and tells the listener.
 */
public class StepsHistoryChatView extends RecyclerView {

    private static final int BAR_COLOR = Color.parseColor("#FFB0BEC5");
    private static final int SELECTED_BAR_COLOR = Color.parseColor("#FFFF5A5F");

    private final List<PacerData.HistoryEntity> mDays = new ArrayList<>();
    private int mSelected = -1;
    private int mMaxSteps;
    private OnDaySelectedListener mListener;

    public StepsHistoryChatView(Context context) {
        this(context, null);
    }

    public StepsHistoryChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new DayAdapter());
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        mListener = listener;
    }

    /** Shows the days, oldest first, and selects the latest. */
    public void setData(List<PacerData.HistoryEntity> days) {
        mDays.clear();
        if (days != null) {
            mDays.addAll(days);
        }
        mMaxSteps = 0;
        for (PacerData.HistoryEntity day : mDays) {
            mMaxSteps = Math.max(mMaxSteps, day.getStep());
        }
        getAdapter().notifyDataSetChanged();
        if (!mDays.isEmpty()) {
            select(mDays.size() - 1);
            scrollToPosition(mDays.size() - 1);
        }
    }

    public void select(int position) {
        mSelected = position;
        getAdapter().notifyDataSetChanged();
        if (mListener != null) {
            mListener.onDaySelected(mDays.get(position));
        }
    }

    public interface OnDaySelectedListener {
        void onDaySelected(PacerData.HistoryEntity day);
    }

    private class DayAdapter extends Adapter<DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DayHolder(parent.getContext(), parent.getHeight());
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            PacerData.HistoryEntity day = mDays.get(position);
            holder.mDate.setText(day.getDateStr());
            int maxHeight = Math.max(getHeight() - DisplayUtils.dp2px(getContext(), 24), 0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mBar.getLayoutParams();
            lp.height = mMaxSteps == 0 ? 0 : maxHeight * day.getStep() / mMaxSteps;
            holder.mBar.setLayoutParams(lp);
            holder.mBar.setBackgroundColor(position == mSelected ? SELECTED_BAR_COLOR : BAR_COLOR);
            holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mDays.size();
        }
    }

    private static class DayHolder extends ViewHolder {
        final View mBar;
        final TextView mDate;

        DayHolder(Context context, int height) {
            super(new LinearLayout(context));
            LinearLayout column = (LinearLayout) itemView;
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            int width = DisplayUtils.dp2px(context, 48);
            column.setLayoutParams(new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            mBar = new View(context);
            column.addView(mBar, new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 16), 0));
            mDate = new TextView(context);
            mDate.setGravity(Gravity.CENTER);
            mDate.setTextSize(10);
            column.addView(mDate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 24)));
        }
    }
}

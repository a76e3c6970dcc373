/*
 * Abstract horizontal bar chart on a RecyclerView. setDays copies the list, finds the highest
 * value, rebinds every row and selects the last day. Each bind sizes a bar by its value against
 * that maximum, within the view's height less the date row, and colours the selected bar. Taps go
 * to select, which rebinds and hands the day to the subclass's onSelected. Subclasses supply only
 * the value, the date label and the selection callback.
 */
package com.solsator.fitzero.ui.module.main.training.step.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Days as a row of bars, scrolled to the latest day: each bar's height is its value against the
 * highest day, the selected day is drawn in the strong colour, and a tap on a day selects it.
 */
public abstract class BarChatView<T> extends RecyclerView {

    private final List<T> mDays = new ArrayList<>();
    /**
     * -1 means nothing is selected, so no bar is coloured until days arrive.
     */
    private int mSelected = -1;
    /**
     * The highest value among the days; it is 0 when there are no days or every value is 0 or
     * below.
     */
    private float mMax;

    public BarChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Horizontal and not reversed, so index 0 is leftmost and the latest day is at the right
        // end.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new DayAdapter());
    }

    protected abstract float valueOf(T day);

    protected abstract String dateOf(T day);

    protected abstract void onSelected(T day);

    /** Shows the days, oldest first, and selects the latest. */
    protected void setDays(List<T> days) {
        // The days are copied, so later changes to the caller's list do not reach the chart; null
        // is treated as an empty list.
        mDays.clear();
        if (days != null) {
            mDays.addAll(days);
        }
        mMax = 0;
        for (T day : mDays) {
            mMax = Math.max(mMax, valueOf(day));
        }
        // An empty list only clears the bars; no selection callback is made.
        getAdapter().notifyDataSetChanged();
        if (!mDays.isEmpty()) {
            select(mDays.size() - 1);
            scrollToPosition(mDays.size() - 1);
        }
    }

    /**
     * Rebinds every row so that both the old and the new selection recolour, then notifies the
     * subclass; position must be within mDays.
     */
    private void select(int position) {
        mSelected = position;
        getAdapter().notifyDataSetChanged();
        onSelected(mDays.get(position));
    }

    private class DayAdapter extends Adapter<DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DayHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(DayHolder holder, int position) {
            T day = mDays.get(position);
            holder.mDate.setText(dateOf(day));
            // Leaves room for the 24dp date label that the holder places under the bar; a view
            // shorter than that gives bars of height 0.
            int maxHeight = Math.max(getHeight() - DisplayUtils.dp2px(getContext(), 24), 0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.mBar.getLayoutParams();
            // Scaled linearly: in a chart 224px tall where 24dp is 48px, maxHeight is 176, so a
            // 5000-step day against a 10000 maximum is 88px tall. When the maximum is 0, every bar
            // is 0 and there is no division by zero.
            lp.height = mMax <= 0 ? 0 : (int) (maxHeight * valueOf(day) / mMax);
            holder.mBar.setLayoutParams(lp);
            holder.mBar.setBackgroundColor(ContextCompat.getColor(getContext(),
                    position == mSelected ? R.color.main_red : R.color.color_b3b3b3));
            holder.itemView.setOnClickListener(v -> {
                // The position is read at tap time because the bound position may have moved.
                // NO_POSITION means the row is being removed, and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != NO_POSITION) {
                    select(pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDays.size();
        }
    }

    /**
     * Each row is a 48dp-wide column with a 16dp-wide bar above a 24dp date label, bottom-aligned;
     * the bar's height is set at bind time.
     */
    private static class DayHolder extends ViewHolder {
        final View mBar;
        final TextView mDate;

        DayHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout column = (LinearLayout) itemView;
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            column.setLayoutParams(new LayoutParams(DisplayUtils.dp2px(context, 48), ViewGroup.LayoutParams.MATCH_PARENT));
            mBar = new View(context);
            column.addView(mBar, new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 16), 0));
            mDate = new TextView(context);
            mDate.setGravity(Gravity.CENTER);
            mDate.setTextSize(10);
            column.addView(mDate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 24)));
        }
    }
}

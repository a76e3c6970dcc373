/*
 * Builds a vertical list of per-kilometer pace rows from a KilometerEntity: one inflated row per
 * value in its pace list, plus an optional row for a trailing partial kilometer. setPaceData first
 * scans the pace list to fill the shared fields mMaxPace, mMinPace and mDurationList, then creates
 * the rows. Each row reads those fields to scale its bar against the slowest pace, mark the
 * fastest kilometer, and label every fifth row with its five-kilometer subtotal. The scan must run
 * before the rows are built, since the labels index into mDurationList.
 */
package com.solsator.fitzero.ui.module.main.training.running.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.api.TimeUtils;
import com.solsator.fitzero.common.util.StringUtils;
import com.solsator.fitzero.data.bean.model.RunningDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑步速度图
 *
 */
public class RunningPaceChart extends FrameLayout {

    /**
     * Kept from construction so every row can be inflated with it.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * 每五公里的跑步用时
     */
    private List<Integer> mDurationList = new ArrayList<Integer>();

    /**
     * 整次跑步中每公里的最长用时（最慢配速）
     */
    private int mMaxPace;

    /**
     * 整次跑步中每公里的最短用时（最快配速）
     */
    private int mMinPace;

    /**
     * Container inside the inflated layout that receives the rows in order, one per kilometer.
     */
    private LinearLayout mLlRunningPaceChart;

    public RunningPaceChart(Context context) {
        this(context, null);
    }

    public RunningPaceChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RunningPaceChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLayoutInflater = LayoutInflater.from(getContext());
        // Inflating with this as root attaches view_running_pace_chart to the FrameLayout, and the
        // row container is then looked up inside it.
        mLlRunningPaceChart = (LinearLayout) mLayoutInflater.inflate(R.layout.view_running_pace_chart, this).findViewById(R.id.ll_running_pace_chart);
    }

    /**
     * Both steps read the same pace list; calculateData has to come first because
     * addPaceProgressViews uses the extremes and five-kilometer sums it stores.
     */
    public void setPaceData(RunningDetailData.KilometerEntity kilometerEntity) {
        calculateData(kilometerEntity);
        addPaceProgressViews(kilometerEntity);
    }

    private void calculateData(RunningDetailData.KilometerEntity kilometerEntity) {
        List<Integer> paceSecondList = kilometerEntity.getPaceSecondList();

        //计算比赛过程中的最快速度、最慢速度、每五公里总用时
        if (paceSecondList != null && !paceSecondList.isEmpty()) {
            int size = paceSecondList.size();
            int duration = 0;
            // One pass finds the largest and smallest pace and closes a running sum every five
            // entries. For example, paces 300,310,290,305,295,320 seconds give max 320, min 290
            // and one stored sum of 1500 after the fifth; the sixth pace starts a new sum that is
            // never stored, because the list ends before another multiple of five.
            for (int i = 0; i < size; i++) {
                int pace = paceSecondList.get(i);

                if (pace > mMaxPace) {
                    mMaxPace = pace;
                }

                // mMinPace is seeded from the first value instead of being compared against its
                // zero start, which no positive pace could ever beat.
                if (i == 0) {
                    mMinPace = pace;
                } else {
                    if (pace < mMinPace) {
                        mMinPace = pace;
                    }
                }

                duration += pace;
                if ((i + 1) % 5 == 0) {
                    mDurationList.add(duration);
                    duration = 0;
                }
            }
        }
    }

    private void addPaceProgressViews(RunningDetailData.KilometerEntity kilometerEntity){
        List<Integer> paceSecondList = kilometerEntity.getPaceSecondList();
        if (paceSecondList != null && !paceSecondList.isEmpty()) {
            int size = paceSecondList.size();
            // Row numbers are 1-based: index i is shown as kilometer i + 1.
            for (int i = 0; i < size; i++) {
                int pace = paceSecondList.get(i);
                View paceProgressView = createPaceView(String.valueOf(i + 1), pace, getProgressDes(i));
                mLlRunningPaceChart.addView(paceProgressView);
            }
        }

        // A positive trailing duration adds one more row, numbered after the full kilometers, with
        // pace 0 so its bar stays empty and its label gives the leftover time instead; with a null
        // list that row is numbered 1.
        int lastDurationSecond = kilometerEntity.getLastDurationSecond();
        if (lastDurationSecond > 0) {
            View paceProgressView = createPaceView(String.valueOf((paceSecondList == null ? 0 : paceSecondList.size()) + 1), 0, getLastKilometerProgressDes(lastDurationSecond));
            mLlRunningPaceChart.addView(paceProgressView);
        }
    }

    /**
     * Returns empty text except on every fifth row. For i = 9 (kilometer 10) it reads
     * mDurationList index 10 / 5 - 1 = 1, the second five-kilometer sum, formatted as a time.
     */
    @NonNull
    private String getProgressDes(int i) {
        String progressDes = "";
        if ((i + 1) % 5 == 0) {
            String duration = TimeUtils.formatTiming(mDurationList.get((i + 1) / 5 - 1));
            progressDes = getResources().getString(R.string.duration_each_five_kilometer, i + 1, duration);
        }
        return progressDes;
    }

    private String getLastKilometerProgressDes(int lastDurationSecond) {
        String duration = TimeUtils.formatTiming(lastDurationSecond);
        return getResources().getString(R.string.duration_last_kilometer, duration);
    }

    private LinearLayout createPaceView(String kiloNum, int pace, String progressDes) {
        LinearLayout paceProgressView = (LinearLayout) mLayoutInflater.inflate(R.layout.view_running_pace_progress, this, false);

        TextView tvKiloNum = (TextView) paceProgressView.findViewById(R.id.tv_kilo_num);
        tvKiloNum.setText(kiloNum);

        ProgressBar paceProgressBar = (ProgressBar) paceProgressView.findViewById(R.id.pace_progress_bar);

        // The fastest row gets the highlighted drawable and its extra label, but only for a
        // non-zero pace and only when the fastest and slowest paces differ, so a run whose paces
        // are all equal highlights nothing.
        if (pace != 0 && pace == mMinPace && onlyHasOnePaceOrPacesEqual()) {
            paceProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.layerlist_running_max_pace_progress));
            paceProgressView.findViewById(R.id.tv_max_pace_des).setVisibility(VISIBLE);
        }

        // Bar length is the pace as a percentage of the slowest pace: pace 290 with max 320 gives
        // 29000 / 320 = 90 after integer division; the zero check avoids dividing by zero when no
        // pace was recorded.
        if (mMaxPace == 0) {
            paceProgressBar.setProgress(0);
        } else {
            paceProgressBar.setProgress(pace * 100 / mMaxPace);
        }

        TextView tvPace = (TextView) paceProgressView.findViewById(R.id.tv_pace);
        tvPace.setText(StringUtils.getPaceStr(pace));

        TextView mTvProgressDes = (TextView) paceProgressView.findViewById(R.id.tv_progress_des);
        // The description view is made visible only when there is text, so ordinary rows keep the
        // layout's own visibility for it.
        if (!TextUtils.isEmpty(progressDes)) {
            mTvProgressDes.setVisibility(VISIBLE);
            mTvProgressDes.setText(progressDes);
        }

        // Rows fill the width, wrap their height and are spaced 2 dp apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DisplayUtils.dp2px(getContext(), 2.0F);
        paceProgressView.setLayoutParams(layoutParams);

        return paceProgressView;
    }

    /**
     * True when the smallest and largest recorded paces differ.
     */
    private boolean onlyHasOnePaceOrPacesEqual() {
        return mMinPace != mMaxPace;
    }

}

/*
 * Gson model of a user's data-center summary. It holds accumulated totals for all time, the last
 * week and the last month, a punch calendar, and per-day training, run and walk lists. Its getters
 * derive further views: punched calendar days, the latest calendar date, summed training duration
 * and run distance, and an average over the walk days that have steps. The two sums are computed
 * on first call and cached in fields that start at -1.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataCenterModel {

    @SerializedName("month")
    private AccumulateData month;

    @SerializedName("week")
    private AccumulateData week;

    @SerializedName("total")
    private TotalData total;//这里的 accumulateData 包含 cambo 数据

    @SerializedName("calendar")
    private List<CalendarData> mCalendarDataList;

    @SerializedName("training")
    private List<Training> trainingDataList;

    @SerializedName("run")
    private List<Run> runDataList;

    @SerializedName("walk")
    private List<PacerData.HistoryEntity> walkDataList;

    /**
     * A value of -1 means not yet computed. getTotalTrainingMinutes replaces it once and never
     * recomputes, so later changes to the training list are not reflected.
     */
    private int mTotalTrainingMinutes = -1;

    private float mTotalDistance = -1;

    public TotalData getTotal() {
        return total;
    }

    public AccumulateData getWeek() {
        return week;
    }

    public AccumulateData getMonth() {
        return month;
    }

    /**
     * Sets a fixed description on each non-null block before adding it, in the order total, week,
     * month. The list therefore holds 0 to 3 entries, and the shared objects are changed in place
     * on every call.
     */
    public List<AccumulateData> getAccumulateDataList() {
        List<AccumulateData> list = new ArrayList<>(3);
        if (null != total) {
            total.setDesc("累计数据");
            list.add(total);
        }
        if (null != week) {
            week.setDesc("近 7 天数据");
            list.add(week);
        }
        if (null != month) {
            month.setDesc("近 30 天数据");
            list.add(month);
        }
        return list;
    }

    /**
     * Returns true only when the all-time calorie total is above 0; with no total block the total
     * is 0 and this returns false.
     */
    public boolean isTrained() {
        return getTotalCalories() > 0;
    }

    public float getTotalCalories() {
        return total != null ? total.getCalorie().getTotal() : 0f;
    }

    public List<CalendarData> getCalendarPunchList() {
        return mCalendarDataList;
    }

    /**
     * Returns null when the calendar list is null or empty, and an empty list when entries exist
     * but none is punched. Each date arrives in seconds and is turned into milliseconds on one
     * reused Calendar before its CalendarDay is made.
     */
    public List<CalendarDay> getPunchDayList() {
        List<CalendarDay> result = null;
        if (mCalendarDataList != null && !mCalendarDataList.isEmpty()) {
            result = new ArrayList<>(mCalendarDataList.size());
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < mCalendarDataList.size(); i++) {
                if (mCalendarDataList.get(i).isPunched()) {
                    calendar.setTimeInMillis(TimeUnit.SECONDS.toMillis(mCalendarDataList.get(i).date));
                    result.add(CalendarDay.from(calendar));
                }
            }
        }
        return result;
    }

    /**
     * Uses the date of the last calendar entry, already in milliseconds through getDate, and falls
     * back to the current time when there are no entries.
     */
    public Calendar getToday() {
        Calendar calendar = Calendar.getInstance();
        if (mCalendarDataList != null && !mCalendarDataList.isEmpty()) {
            calendar.setTimeInMillis(mCalendarDataList.get(mCalendarDataList.size() - 1).getDate());
        }
        return calendar;
    }

    public List<Training> getTraining() {
        return trainingDataList;
    }

    public int getTotalTrainingMinutes() {
        if (mTotalTrainingMinutes == -1) {
            mTotalTrainingMinutes = 0;
            if (trainingDataList != null && !trainingDataList.isEmpty()) {
                for (Training t : trainingDataList) {
                    mTotalTrainingMinutes += t.duration;
                }
            }
        }
        return mTotalTrainingMinutes;
    }

    public List<Run> getRun() {
        return runDataList;
    }

    /**
     * Sums run distances once, using the same -1 sentinel as the training total; with no runs the
     * cached value is 0.
     */
    public float getTotalDistanceInKm() {
        if (mTotalDistance == -1) {
            mTotalDistance = 0;
            if (runDataList != null && !runDataList.isEmpty()) {
                for (Run r : runDataList) {
                    mTotalDistance += r.distance;
                }
            }
        }
        return mTotalDistance;
    }

    public List<PacerData.HistoryEntity> getWalk() {
        return walkDataList;
    }

    public static class CalendarData {
        @SerializedName("date")
        private long date;

        @SerializedName("is_punched")
        private int isPunched;

        public boolean isPunched() {
            return isPunched == 1;
        }

        /**
         * The stored date is in seconds and this returns milliseconds; for example, 86400 becomes
         * 86400000.
         */
        public long getDate() {
            return TimeUnit.SECONDS.toMillis(date);
        }
    }

    public static class Training {
        @SerializedName("date")
        private int date;

        @SerializedName("duration")
        private int duration;

        public int getDuration() {
            return duration;
        }

        public long getDate() {
            return date;
        }
    }

    public static class Run {
        @SerializedName("date")
        private int date;

        @SerializedName("distance")
        private float distance;

        public float getDistance() {
            return distance;
        }

        public long getDate() {
            return date;
        }
    }

    public class TotalData extends AccumulateData {
        @SerializedName("cambo")
        private int cambo;

        public int getCambo() {
            return cambo;
        }
    }

    /**
     * 걸음수가 0보다 큰 날만 계산한 평균 걸음수
     */
    public int getValidAverageSteps() {
        // Days with 0 or fewer steps count toward neither the total nor the day count. Integer
        // division truncates: for example, steps 0, 3000 and 4001 give 7001 / 2 = 3500.
        int size = 0;
        int total = 0;
        if (null != walkDataList) {
            for (PacerData.HistoryEntity t : walkDataList) {
                if (t.getStep() > 0) {
                    size++;
                    total += t.getStep();
                }
            }
        }
        return size > 0 ? total / size : 0;
    }
}

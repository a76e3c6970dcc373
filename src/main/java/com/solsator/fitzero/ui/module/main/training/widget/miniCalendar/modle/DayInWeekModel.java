/*
 * Holds one day of a week strip: a date string, a weekday string and an int type taken from the
 * constants below. The type starts as NONE_DATE and changes only through setType. The ten codes, 0
 * to 9, mark a day as the start, middle, end or a single day, with a separate "current" code for
 * each of these and NONE_DATE for days outside that grouping. The class has only accessors and a
 * toString, with no checks.
 */
package com.solsator.fitzero.ui.module.main.training.widget.miniCalendar.modle;

/**
 * @描述: 获取周日期的模型
 */
public class DayInWeekModel {

    /**
     * 起始时间
     */
    public static final int START_DATE = 0;

    /**
     * 中间日期
     */
    public static final int MIDDLE_DATE = 1;

    /**
     * 终止日期
     */
    public static final int END_DATE = 2;

    /**
     * 非单元格绘制日期
     */
    public static final int NONE_DATE = 3;

    /**
     * 当前日
     */
    public static final int CURRENT_DATE = 4;

    /**
     * 单一日期
     */
    public static final int INDEPENDENT_DATE = 5;

    /**
     * 当前单一日期
     */
    public static final int CURRENT_INDEPENDENT_DATE = 6;

    /**
     * 当前起始日
     */
    public static final int CURRENT_START_DATE = 7;

    /**
     * 当前中间日
     */
    public static final int CURRENT_MIDDLE_DATE = 8;

    /**
     * 当前终止日
     */
    public static final int CURRENT_END_DATE = 9;


    /**
     * Marker put on the type field, getType and the setType parameter; it lists no allowed values,
     * so setType accepts any int.
     */
    public @interface DayInWeekType {
    }


    /**
     * 日期
     */
    private String mDate;

    /**
     * 周几
     */
    private String mWeek;


    /**
     * 日期所属类型
     */
    @DayInWeekType
    private int mType = NONE_DATE;

    /**
     * Leaves date and week null and the type at NONE_DATE.
     */
    public DayInWeekModel() {
    }

    /**
     * Sets only the date and weekday; the type stays NONE_DATE until setType is called.
     */
    public DayInWeekModel(String date, String week) {
        mDate = date;
        mWeek = week;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getWeek() {
        return mWeek;
    }

    public void setWeek(String week) {
        mWeek = week;
    }

    @DayInWeekType
    public int getType() {
        return mType;
    }

    public void setType(@DayInWeekType int type) {
        mType = type;
    }

    @Override
    public String toString() {
        return "DayInWeekModel{" +
                "mDate='" + mDate + '\'' +
                ", mWeek='" + mWeek + '\'' +
                ", mType=" + mType +
                '}';
    }
}

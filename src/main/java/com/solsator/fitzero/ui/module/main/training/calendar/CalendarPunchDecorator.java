/*
 * Decides how each day cell of a MaterialCalendarView punch calendar is painted. One constructor
 * takes a list of punched days and the other takes a month of CalendarPunchData. Both build a map
 * from CalendarDay to a type code by feeding each day and its list neighbours into the four-flag
 * getDecorateType, which picks an isolated, left-end, middle or right-end background, or a today
 * variant of one. shouldDecorate limits drawing to the days gathered in mDates. onPreApply then
 * reads the stored type and applies the matching prebuilt span, text colour and today drawable.
 * get and getSize read back data kept by the CalendarPunchData constructor.
 */
package com.solsator.fitzero.ui.module.main.training.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.calendar.CalendarUtils;
import com.solsator.fitzero.data.bean.model.CalendarPunchData;
import com.solsator.fitzero.data.bean.model.NewPunchResult;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayView;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.LeftRoundBackgroundSpan;
import com.prolificinteractive.materialcalendarview.spans.RectBackgroundSpan;
import com.prolificinteractive.materialcalendarview.spans.RightRoundBackgroundSpan;
import com.prolificinteractive.materialcalendarview.spans.RoundBackgroundSpan;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CalendarPunchDecorator implements DayViewDecorator {

    /**
     * Key under which each day's NewPunchResult is attached to its CalendarDay; get reads it back
     * with the same key.
     */
    private static final String EXTRA_PUNCH_DATA = "punch_data";

    //日期集合
    private HashSet<CalendarDay> mDates;
    //当前时间
    private Calendar mToday;
    // 未打卡时文本颜色
    private int mNonPunchTextColor;
    // 打卡时文本颜色
    private int mPunchTextColor;

    // 标记非当天,未打卡
    private static final int TYPE_NON_PUNCH = 3;
    // 标记非当天,连续打开的左边
    private static final int TYPE_ROUND_BG_LEFT = 0;
    // 标记非当天,连续打开的中间
    private static final int TYPE_RECT_BG = 1;
    // 标记非当天,连续打开的右边
    private static final int TYPE_ROUND_BG_RIGHT = 2;
    // 标记非当天,孤单打卡
    private static final int TYPE_ROUND_BG = 5;

    // 标记当天,未打卡
    private static final int TYPE_TODAY_NON_PUNCH = 4;
    // 标记当天,连续打开的左边
    private static final int TYPE_TODAY_ROUND_BG_LEFT = 7;
    // 标记当天,连续打开的中间
    private static final int TYPE_TODAY_RECT_BG = 8;
    // 标记当天,连续打开的右边
    private static final int TYPE_TODAY_ROUND_BG_RIGHT = 9;
    // 标记当天,孤单打卡
    private static final int TYPE_TODAY_ROUND_BG = 6;

    // 存储日期 ---- 描述类型的map
    private Map<CalendarDay, Integer> mDecorateDayType;
    // 存储已装饰的日历
    private List<CalendarDay> mAllDecoratedCalendarDays;
    // 全部的日历
    private List<CalendarDay> mAllCalendarDays;
    // 存储已装饰的的data
    private Map<CalendarDay, NewPunchResult> mDecorateDayDataMap;
    // 装饰数据
    private CalendarPunchData mCalendarPunchData;
    // 存放背景的Span
    private RoundBackgroundSpan mRoundBgSpan;
    /**
     * Left-end, right-end and middle pieces of a streak background; like mRoundBgSpan they are
     * created once in initResource and shared by every matching cell.
     */
    private LeftRoundBackgroundSpan mLeftRoundBgSpan;
    private RightRoundBackgroundSpan mRightRoundBgSpan;
    private RectBackgroundSpan mRectBgSpan;
    /**
     * Today variants are built with both the today colour and the ordinary punched colour, unlike
     * the single-colour spans above.
     */
    private RoundBackgroundSpan mTodayRoundBgSpan;
    private LeftRoundBackgroundSpan mTodayLeftRoundBgSpan;
    private RightRoundBackgroundSpan mTodayRightRoundBgSpan;
    private RectBackgroundSpan mTodayRectBgSpan;

    /**
     * Drawn over today's cell in every punched-today case; an unpunched today gets a span instead.
     */
    private Drawable mTodayPunchDrawable;
    /**
     * White; initResource also copies it into mPunchTextColor, so punched days and an unpunched
     * today share one text colour.
     */
    private int mCurrentDayTextColor;

    // 带入已打卡日期列表的构造器
    public CalendarPunchDecorator(final Context context, Calendar today, List<CalendarDay> dates) {
        initResource(context);
        mToday = today;
        mDates = new HashSet<>();
        mDecorateDayType = new HashMap<>(7);
        // A null list leaves mDates empty until today is added below, so only today is decorated.
        if (dates != null) {
            mDates = new HashSet<>(dates);
            final int size = dates.size();
            // Neighbours are taken by list position, so dates must be in ascending order for
            // streaks to be found; e.g. the 3rd, 4th and 5th of a month give a left end, a middle
            // and a right end.
            for (int i = 0; i < size; i++) {
                final CalendarDay currentDay = dates.get(i);
                CalendarDay preIndexDay = null;
                int preIndex = i - 1;
                if (preIndex >= 0) {
                    preIndexDay = dates.get(preIndex);
                }
                CalendarDay nextIndexDay = null;
                int nextIndex = i + 1;
                if (nextIndex < size) {
                    nextIndexDay = dates.get(nextIndex);
                }
                final int type = getDecorateType(currentDay, preIndexDay, nextIndexDay);
                mDecorateDayType.put(currentDay, type);
            }
        }
        // Today, if not among the punched dates, is still added to mDates and marked
        // TYPE_TODAY_NON_PUNCH so it gets the today circle; a punched today keeps the type the
        // loop gave it.
        CalendarDay todayDay = CalendarDay.from(mToday);
        if (!mDecorateDayType.containsKey(todayDay)) {
            mDecorateDayType.put(todayDay, TYPE_TODAY_NON_PUNCH);
            mDates.add(todayDay);
        }
    }

    // 带入打卡数据格式的构造器
    public CalendarPunchDecorator(final Context context, final CalendarPunchData calendarPunchData, Calendar today) {
        // Only punched days enter mDates, plus today when it appears in the data unpunched; every
        // day in the data, punched or not, goes into mAllCalendarDays for get.
        mToday = today;
        initResource(context);
        mCalendarPunchData = calendarPunchData;
        mDecorateDayType = new HashMap<>(30);
        mAllDecoratedCalendarDays = new ArrayList<>(30);
        mAllCalendarDays = new ArrayList<>(42);
        mDecorateDayDataMap = new HashMap<>(42);
        final List<NewPunchResult> dataList = calendarPunchData.getNewPunchResultList();
        // With no data mDates stays null, so shouldDecorate rejects every day.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        final int size = dataList.size();
        final Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < size; i++) {
            NewPunchResult dayData = dataList.get(i);
            calendar.setTimeInMillis(dayData.getDateTimeMillis());
            final CalendarDay day = CalendarDay.from(calendar);
            //装载extra数据
            day.addExtraData(EXTRA_PUNCH_DATA, dayData);
            mAllCalendarDays.add(day);
            // Neighbours are the adjacent list entries and count only if punched, so the list is
            // read as consecutive days in order; e.g. punched, punched, unpunched makes the first
            // a left end and the second a right end.
            NewPunchResult preDayData = null;
            int preIndex = i - 1;
            if (preIndex >= 0) {
                preDayData = dataList.get(preIndex);
            }
            NewPunchResult nextDayData = null;
            int nextIndex = i + 1;
            if (nextIndex < size) {
                nextDayData = dataList.get(nextIndex);
            }
            final int decorateType = getDecorateType(day.getCalendar(), dayData, preDayData, nextDayData);
            mDecorateDayType.put(day, decorateType);
            // Unpunched days get a type but stay out of mDates and the data map, so they are not
            // decorated unless they are today.
            final boolean isAchieveTrainGoal = isPunched(dayData);
            if (isAchieveTrainGoal) {
                mAllDecoratedCalendarDays.add(day);
                mDecorateDayDataMap.put(day, dayData);
            }
        }
        CalendarDay calendarDay = CalendarDay.from(mToday);
        // An unpunched today already has TYPE_TODAY_NON_PUNCH from getDecorateType; this step adds
        // it to the decorated set so the today circle is drawn. A today absent from the data is
        // not added.
        if (mAllCalendarDays.contains(calendarDay) && !mAllDecoratedCalendarDays.contains(calendarDay)) {
            mAllDecoratedCalendarDays.add(calendarDay);
            mDecorateDayType.put(calendarDay, TYPE_TODAY_NON_PUNCH);
        }
        mDates = new HashSet<>(mAllDecoratedCalendarDays);
    }

    /**
     * Every listed day counts as punched, and a neighbour links only when it is exactly one
     * DAY_OF_YEAR away. The first day of a month never links back and the last never links
     * forward, so a run from 30 March to 2 April ends as a right end on 31 March and starts again
     * as a left end on 1 April.
     */
    private int getDecorateType(CalendarDay currentDay, CalendarDay preIndexDay, CalendarDay nextIndexDay) {
        Calendar currentIndexCalendar = currentDay.getCalendar();
        boolean isFirstDay = CalendarUtils.isTheMonthFirstDay(currentIndexCalendar);
        boolean isLastDay = CalendarUtils.isTheMonthLastDay(currentIndexCalendar);
        boolean isPrePunched = false;
        if (preIndexDay != null) {
            Calendar preIndexCalendar = preIndexDay.getCalendar();
            if (!isFirstDay) {
                isPrePunched = currentIndexCalendar.get(Calendar.DAY_OF_YEAR) - preIndexCalendar.get(Calendar.DAY_OF_YEAR) == 1;
            }
        }
        boolean isNextPunched = false;
        if (nextIndexDay != null) {
            Calendar nextIndexCalendar = nextIndexDay.getCalendar();
            if (!isLastDay) {
                isNextPunched = nextIndexCalendar.get(Calendar.DAY_OF_YEAR) - currentIndexCalendar.get(Calendar.DAY_OF_YEAR) == 1;
            }
        }
        final boolean isToday = CalendarUtils.isSameDay(currentIndexCalendar, mToday);
        return getDecorateType(isToday, true, isPrePunched, isNextPunched);
    }

    /**
     * Loads the colours, the size dimension and the today drawable, and builds all eight spans
     * once. The rectangle spans get twice the dimension the round spans get, e.g. 20px instead of
     * 10px.
     */
    private void initResource(Context context) {
        final int color = context.getResources().getColor(R.color.red_fac2b8);
        final int colorToday = context.getResources().getColor(R.color.main_red);
        final int radius = context.getResources().getDimensionPixelOffset(R.dimen.punch_calendar_span_height);
        mNonPunchTextColor = context.getResources().getColor(R.color.main2_333333);
        mCurrentDayTextColor = context.getResources().getColor(R.color.white);
        mPunchTextColor = mCurrentDayTextColor;
        mRoundBgSpan = new RoundBackgroundSpan(color, radius);
        mLeftRoundBgSpan = new LeftRoundBackgroundSpan(color, radius);
        mRightRoundBgSpan = new RightRoundBackgroundSpan(color, radius);
        mRectBgSpan = new RectBackgroundSpan(color, radius * 2);
        mTodayRoundBgSpan = new RoundBackgroundSpan(colorToday, radius);
        mTodayLeftRoundBgSpan = new LeftRoundBackgroundSpan(colorToday, color, radius);
        mTodayRightRoundBgSpan = new RightRoundBackgroundSpan(colorToday, color, radius);
        mTodayRectBgSpan = new RectBackgroundSpan(colorToday, color, radius * 2);
        mTodayPunchDrawable = context.getResources().getDrawable(R.drawable.ic_today_punch);
    }

    /**
     * Works on punch flags rather than on date gaps: a neighbour counts when its entry is punched,
     * with the same month-edge cut-offs as the other overload. Null neighbours at the list ends
     * count as not punched through isPunched.
     */
    private int getDecorateType(Calendar day, NewPunchResult current, NewPunchResult pre, NewPunchResult next) {
        final boolean isToday = CalendarUtils.isSameDay(mToday, day);
        final boolean isCurrentPunched = isPunched(current);
        final boolean isFirstDay = CalendarUtils.isTheMonthFirstDay(day);
        final boolean isLastDay = CalendarUtils.isTheMonthLastDay(day);
        final boolean isPrePunched = !isFirstDay && isPunched(pre);
        return getDecorateType(isToday, isCurrentPunched, isPrePunched, isLastDay ? false : isPunched(next));
    }

    /**
     * An unpunched day is TYPE_NON_PUNCH. A punched day is a middle rectangle when both neighbours
     * are punched, a right end with only the previous, a left end with only the next, and a lone
     * circle with neither. Today then switches to its own code; e.g. a punched today with only the
     * next day punched goes from TYPE_ROUND_BG_LEFT to TYPE_TODAY_ROUND_BG_LEFT.
     */
    private int getDecorateType(boolean isToday, boolean isCurrentPunched, boolean isPrePunched, boolean isNextPunched) {
        int result;
        if (isCurrentPunched) {
            if (isPrePunched) {
                if (isNextPunched) {

                    result = TYPE_RECT_BG;

                } else {

                    result = TYPE_ROUND_BG_RIGHT;

                }
            } else {
                if (isNextPunched) {

                    result = TYPE_ROUND_BG_LEFT;

                } else {

                    result = TYPE_ROUND_BG;

                }
            }


        } else {

            result = TYPE_NON_PUNCH;

        }
        if (isToday) {
            if (result == TYPE_ROUND_BG_LEFT) {
                result = TYPE_TODAY_ROUND_BG_LEFT;
            } else if (result == TYPE_RECT_BG) {
                result = TYPE_TODAY_RECT_BG;
            } else if (result == TYPE_ROUND_BG_RIGHT) {
                result = TYPE_TODAY_ROUND_BG_RIGHT;
            } else if (result == TYPE_ROUND_BG) {
                result = TYPE_TODAY_ROUND_BG;
            } else {
                result = TYPE_TODAY_NON_PUNCH;
            }
        }
        return result;
    }

    /**
     * Null counts as not punched, which covers a missing neighbour at either end of the list.
     */
    private boolean isPunched(NewPunchResult dayData) {
        return dayData != null && dayData.isPunched();
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Only days in mDates are decorated; a null or empty set decorates nothing.
        return mDates != null && !mDates.isEmpty() && mDates.contains(day);
    }

    @Override
    public void onPreApply(DayView dayView, DayViewFacade view) {
        // Attaches the day's punch data under tag_attach_data. The value is null for days without
        // a punched entry, and nothing is attached when the list constructor was used.
        if (dayView != null && mDecorateDayDataMap != null) {
            NewPunchResult currentDayData = mDecorateDayDataMap.get(dayView.getDate());
            dayView.setTag(R.id.tag_attach_data, currentDayData);
        }
        if (mDecorateDayType != null) {
            // Every cell starts with the unpunched text colour; TYPE_NON_PUNCH keeps it and the
            // other cases override it.
            view.setTextColor(mNonPunchTextColor);
            // The type is unboxed from the map, so the day must have been entered in
            // mDecorateDayType by a constructor.
            int decorateType = mDecorateDayType.get(dayView.getDate());
            switch (decorateType) {
                case TYPE_NON_PUNCH:
                    break;
                case TYPE_RECT_BG:
                    view.addSpan(mRectBgSpan);
                    view.setTextColor(mPunchTextColor);
                    break;
                case TYPE_ROUND_BG:
                    view.addSpan(mRoundBgSpan);
                    view.setTextColor(mPunchTextColor);
                    break;
                case TYPE_ROUND_BG_LEFT:
                    view.addSpan(mLeftRoundBgSpan);
                    view.setTextColor(mPunchTextColor);
                    break;
                case TYPE_ROUND_BG_RIGHT:
                    view.addSpan(mRightRoundBgSpan);
                    view.setTextColor(mPunchTextColor);
                    break;
                // A lone punched today and today at a streak's right end hide the number with
                // transparent text and show the today drawable; the left-end and middle today
                // cases keep white text over it.
                case TYPE_TODAY_ROUND_BG:
                    view.setForegroundDrawable(mTodayPunchDrawable);
                    view.setTextColor(Color.TRANSPARENT);
                    break;
                case TYPE_TODAY_RECT_BG:
                    view.setForegroundDrawable(mTodayPunchDrawable);
                    view.addSpan(mTodayRectBgSpan);
                    view.setTextColor(mPunchTextColor);
                    break;
                case TYPE_TODAY_ROUND_BG_RIGHT:
                    view.setForegroundDrawable(mTodayPunchDrawable);
                    view.addSpan(mTodayRightRoundBgSpan);
                    view.setTextColor(Color.TRANSPARENT);
                    break;
                case TYPE_TODAY_ROUND_BG_LEFT:
                    view.setForegroundDrawable(mTodayPunchDrawable);
                    view.addSpan(mTodayLeftRoundBgSpan);
                    view.setTextColor(mPunchTextColor);
                    break;
                // Unpunched today gets a today-coloured circle with white text and no drawable.
                case TYPE_TODAY_NON_PUNCH:
                    view.addSpan(mTodayRoundBgSpan);
                    view.setTextColor(mCurrentDayTextColor);
                    break;
            }
        }
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Marks each decorated day as not disabled in the calendar.
        view.setDaysDisabled(false);
    }

    /**
     * Returns the punch count stored in the CalendarPunchData; it needs the CalendarPunchData
     * constructor, because the list constructor leaves that field unset.
     */
    public int getSize() {
        return mCalendarPunchData.getPunchTimes();
    }

    /**
     * 通过calendarday获取打卡信息
     */
    public NewPunchResult get(CalendarDay calendarDay) {
        // Finds the day by equality in the full list and returns the NewPunchResult attached to
        // that entry, punched or not. Returns null when the day is absent or the list constructor
        // was used.
        if (mAllCalendarDays != null) {
            int index = mAllCalendarDays.indexOf(calendarDay);
            if (index >= 0) {
                Object object = mAllCalendarDays.get(index).getExtraData(EXTRA_PUNCH_DATA);
                if (object != null) {
                    return (NewPunchResult) object;
                }
            }
        }
        return null;
    }
}

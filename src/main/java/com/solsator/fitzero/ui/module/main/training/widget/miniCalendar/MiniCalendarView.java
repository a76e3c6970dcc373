/*
 * Draws a horizontal row of day cells, one per DayInWeekModel, each inflated from
 * item_mini_calendar with equal width. refreshView rebuilds all children from the list and then
 * fills them by index, so child i holds model i. Each cell gets its week label and date text
 * first. The model's type then sets the left and right connector views, the date background and
 * the current-day icon, so that ranges are drawn as start, middle and end pieces.
 */
package com.solsator.fitzero.ui.module.main.training.widget.miniCalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.module.main.training.widget.miniCalendar.modle.DayInWeekModel;

import java.util.List;

public class MiniCalendarView extends LinearLayout {

    public MiniCalendarView(Context context) {
        this(context, null);
    }

    public MiniCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The row is horizontal so the weighted children share the width.
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Children may draw beyond their own bounds.
        this.setClipChildren(false);
    }

    public void refreshView(List<DayInWeekModel> dayInWeekModels) {
        // A null or empty list leaves the current cells as they are.
        if (dayInWeekModels == null || dayInWeekModels.isEmpty()) {
            return;
        }

        // Children are re-inflated on every refresh, so styles from an earlier type, such as red
        // text or connector backgrounds, never carry over.
        createChildDateView(dayInWeekModels.size());
        setViewsData(dayInWeekModels);
    }

    private void createChildDateView(int childSize) {
        removeAllViews();
        for (int i = 0; i < childSize; i ++) {
            // The view is inflated without a parent, so its root layout params are replaced by the
            // weighted ones below.
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.item_mini_calendar, null, false);
            // Zero width with weight 1 splits the row equally; seven models give each cell one
            // seventh of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1f;
            addView(childView, layoutParams);
        }
    }

    private void setViewsData(List<DayInWeekModel> dayInWeekModels) {
        int size = dayInWeekModels.size();
        for (int i = 0; i < size; i++) {
            DayInWeekModel dayInWeekModel = dayInWeekModels.get(i);
            // The cast expects the item layout's root to be a LinearLayout.
            LinearLayout childItem = (LinearLayout) getChildAt(i);

            setViewData(dayInWeekModel, childItem);
        }
    }

    private void setViewData(DayInWeekModel dayInWeekModel, LinearLayout childItem) {
        TextView tvWeek = (TextView) childItem.findViewById(R.id.tv_week);
        tvWeek.setText(dayInWeekModel.getWeek());

        TextView tvDate = (TextView) childItem.findViewById(R.id.tv_date);
        tvDate.setText(dayInWeekModel.getDate());

        // The style is applied after the text is set; type 4 sets the date text again along with
        // its red colour.
        changeDateViewStyle(dayInWeekModel, childItem);
    }

    /**
     * Types 0, 1 and 2 are the start, middle and end of a range, 4 is today, and 5 is a lone date.
     * Types 6 to 9 are today on its own or at a range's start, middle or end, and there the icon
     * replaces the date text. Any other type, 3 included, keeps the inflated defaults.
     */
    private void changeDateViewStyle(DayInWeekModel dayInWeekModel, View childItem) {
        TextView tvDate = (TextView) childItem.findViewById(R.id.tv_date);

        View vLeft = childItem.findViewById(R.id.v_left);
        View vRight = childItem.findViewById(R.id.v_right);

        ImageView ivCurrentDate = (ImageView) childItem.findViewById(R.id.iv_current_date);

        switch (dayInWeekModel.getType()) {
            default://直接返回，不改变状态
                return;

            case 0: // 开始日期
                // A start cell has no connector on the left and a start piece on the right.
                vLeft.setBackgroundColor(Color.TRANSPARENT);
                vRight.setBackgroundResource(R.drawable.background_item_square_mini_calendar_start_date);

                tvDate.setBackgroundResource(R.drawable.background_item_circle_mini_calendar_start_date);

                ivCurrentDate.setVisibility(GONE);
                tvDate.setVisibility(VISIBLE);
                break;
            case 1: // 中间日期
                vLeft.setBackgroundResource(R.drawable.background_item_mini_calendar_middle_date);
                vRight.setBackgroundResource(R.drawable.background_item_mini_calendar_middle_date);

                ivCurrentDate.setVisibility(GONE);
                tvDate.setVisibility(VISIBLE);

                break;
            case 2: // 结束日期
                // An end cell mirrors the start: the connector is drawn only on the left.
                vRight.setBackgroundColor(Color.TRANSPARENT);
                vLeft.setBackgroundResource(R.drawable.background_item_square_mini_calendar_end_date);

                tvDate.setBackgroundResource(R.drawable.background_item_circle_mini_calendar_end_date);

                ivCurrentDate.setVisibility(GONE);
                tvDate.setVisibility(VISIBLE);
                break;
            // Today outside a range shows red date text and the current-day icon together.
            case 4: // 当天
                ivCurrentDate.setImageResource(R.drawable.icon_mini_calendar_current);

                tvDate.setTextColor(getResources().getColor(R.color.main_red));
                tvDate.setText(dayInWeekModel.getDate());

                ivCurrentDate.setVisibility(VISIBLE);
                tvDate.setVisibility(VISIBLE);
                break;
            case 5: // 独立日期
                tvDate.setBackgroundResource(R.drawable.background_item_mini_calendar_independent_date);

                ivCurrentDate.setVisibility(GONE);
                tvDate.setVisibility(VISIBLE);
                break;
            case 6: // 独立的当天
                // A lone today hides the date and shows only the independent icon.
                ivCurrentDate.setImageResource(R.drawable.icon_mini_calendar_current_independent);

                ivCurrentDate.setVisibility(VISIBLE);
                tvDate.setVisibility(GONE);
                break;
            case 7: // 当天为开始日期
                // These are the same connectors as type 0, but the icon replaces the date and no
                // date circle background is set.
                vLeft.setBackgroundColor(Color.TRANSPARENT);
                vRight.setBackgroundResource(R.drawable.background_item_square_mini_calendar_start_date);
                ivCurrentDate.setImageResource(R.drawable.icon_mini_calendar_current_independent);

                ivCurrentDate.setVisibility(VISIBLE);
                tvDate.setVisibility(GONE);
                break;
            case 8: // 当天为中间日期
                vLeft.setBackgroundResource(R.drawable.background_item_mini_calendar_middle_date);
                vRight.setBackgroundResource(R.drawable.background_item_mini_calendar_middle_date);
                ivCurrentDate.setImageResource(R.drawable.icon_mini_calendar_current_independent);

                ivCurrentDate.setVisibility(VISIBLE);
                tvDate.setVisibility(GONE);
                break;
            case 9: // 当天为结束日期
                vRight.setBackgroundColor(Color.TRANSPARENT);
                vLeft.setBackgroundResource(R.drawable.background_item_square_mini_calendar_end_date);
                ivCurrentDate.setImageResource(R.drawable.icon_mini_calendar_current_independent);

                ivCurrentDate.setVisibility(VISIBLE);
                tvDate.setVisibility(GONE);
                break;
        }
    }
}

/*
 * Shows each day of a plan as a list row. Each row has a title with a one-based day number and a
 * label chosen by isRest. Under the title, one inflated row per lesson shows the lesson's name and
 * its duration in minutes.
 */
package com.solsator.fitzero.ui.module.main.training.plan.plan_detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.PlanInfo;
import com.solsator.fitzero.ui.module.base.adapter.RecyclerViewBaseAdapter;

import java.util.List;
import java.util.Locale;

public class PlanDetailDayListAdapter extends RecyclerViewBaseAdapter<PlanInfo.Day, BaseViewHolder> {

    public PlanDetailDayListAdapter() {
        super(R.layout.item_plan_detail_day);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanInfo.Day item) {
        // Subtracting the header count turns the adapter position into the day's index. For
        // example, with one header the first day sits at position 1, gets index 0, and is shown as
        // day 1.
        helper.setText(R.id.tv_title, getTitle(helper.getAdapterPosition()-getHeaderLayoutCount(), item));

        ViewGroup taskViewGroup = helper.getView(R.id.ll_day_tasks);
        bindTasks(taskViewGroup, item.getLessons());
    }

    private String getTitle(int index, PlanInfo.Day day) {
        String type = day.isRest() ? "恢复日" : "训练日";
        // index + 1 makes the day number shown in the title one-based.
        return String.format(Locale.getDefault(), "第 %d 天  %s", index+1, type);
    }

    private void bindTasks(ViewGroup parent, List<Lesson> lessons) {
        // Recycled rows still hold the previous day's task views, so they are removed first.
        // Without this, tasks would pile up across binds, and a day with no lessons would show
        // stale ones.
        parent.removeAllViews();
        if (lessons == null || lessons.isEmpty()) {
            return;
        }

        for (Lesson task : lessons) {
            bindTask(parent, task);
        }
    }

    private void bindTask(ViewGroup parent, Lesson lesson) {
        // Passing parent with attachToRoot false gives the row the parent's layout params. The row
        // is then added by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_detail_day_task, parent, false);
        parent.addView(view);

        TextView taskNameTv = (TextView) view.findViewById(R.id.tv_task_name);
        TextView taskDurationTv = (TextView) view.findViewById(R.id.tv_task_duration);
        taskNameTv.setText(lesson.getName());
        // %s prints getDurationInMinute through its string form, whatever its numeric type.
        taskDurationTv.setText(String.format("%s分钟", lesson.getDurationInMinute()));
    }
}

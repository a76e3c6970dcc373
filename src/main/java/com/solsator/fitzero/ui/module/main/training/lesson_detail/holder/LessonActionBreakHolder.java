/*
 * Row holder for a break item in the lesson action list; it inflates item_lesson_action_break and
 * shows the same fixed layout for every item.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.ui.module.base.BaseHolder;

public class LessonActionBreakHolder extends BaseHolder<LessonActionResult> {

    public static LessonActionBreakHolder create(ViewGroup parent) {
        // Passing parent lets its layout params apply, while attachToRoot false leaves attaching
        // the row to the list.
        return new LessonActionBreakHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lesson_action_break, parent, false));
    }

    public LessonActionBreakHolder(View itemView) {
        super(itemView);
    }

    /**
     * Nothing in the row depends on the data, so binding changes nothing.
     */
    @Override
    public void onBind(LessonActionResult data) {

    }
}

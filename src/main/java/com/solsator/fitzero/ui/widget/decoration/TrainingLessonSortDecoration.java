package com.solsator.fitzero.ui.widget.decoration;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A thin line between the lessons of the lesson sorting list.
 */
public class TrainingLessonSortDecoration extends DividerItemDecoration {

    public TrainingLessonSortDecoration(Context context) {
        super(context, LinearLayoutManager.VERTICAL);
    }
}

/*
 * Carries a category-related change as an integer type code taken from the TYPE_ constants,
 * optionally with a Bundle of parcelable extras.
 */
package com.solsator.fitzero.bean.event;

import android.os.Bundle;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonFinishTrainingResult;

public class CategoryEvent {

    public static final int TYPE_FINISH = 1;
    public static final int TYPE_ENROLLED = 2;
    public static final int TYPE_DELETE = 3;
    public static final int TYPE_NOTIFYDATA = 4;
    public static final int TYPE_REFRESH = 5;
    public int type;
    public CategoryResult category;
    public Bundle data;

    public CategoryEvent(int type) {
        this.type = type;
    }

    /**
     * Always sets TYPE_FINISH and always creates data, putting each argument in only when it is
     * non-null; the category field stays null here, and the one-argument constructor leaves data
     * null.
     */
    public CategoryEvent(CategoryResult category, LessonFinishTrainingResult lessonFinish) {
        this.type = TYPE_FINISH;
        data = new Bundle();
        if (category != null) {
            data.putParcelable("extra_category_category", category);
        }
        if (lessonFinish != null) {
            data.putParcelable("extra_category_lesson_finish", lessonFinish);
        }
    }
}

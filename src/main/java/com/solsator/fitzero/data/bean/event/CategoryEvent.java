package com.solsator.fitzero.data.bean.event;

import android.os.Bundle;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.LessonFinishTrainingResult;

/**
 * Bus event about a course. Only the two-argument constructors set data, and only the Lesson one
 * sets category.
 */
public class CategoryEvent {

    public static final int TYPE_FINISH = 1; //课程完成，且返回了课程详细内容
    public static final int TYPE_ENROLLED = 2; //参加了一门课
    public static final int TYPE_DELETE = 3; //删去了某课程记录
    public static final int TYPE_NOTIFYDATA = 4;

    public static final int TYPE_REFRESH = 5;

    public int type;

    public Lesson category;

    public Bundle data;

    /**
     * Leaves category and data null, so receivers must not read them for types other than
     * TYPE_FINISH.
     */
    public CategoryEvent(int type) {
        this.type = type;
    }

    /**
     * The old training finish (io.net.LessonFinishTraining): category stays null, and the objects
     * go into data under "extra_category_category" and "extra_category_lesson_finish", only when
     * non-null.
     */
    public CategoryEvent(CategoryResult category,
                         com.solsator.fitzero.bean.LessonFinishTrainingResult lessonFinish) {
        this.type = TYPE_FINISH;
        data = new Bundle();
        if (category != null) {
            data.putParcelable("extra_category_category", category);
        }
        if (lessonFinish != null) {
            data.putParcelable("extra_category_lesson_finish", lessonFinish);
        }
    }

    public CategoryEvent(Lesson lesson, LessonFinishTrainingResult lessonFinishTrainingResult) {
        this.type = TYPE_FINISH;
        this.category = lesson;

        // A null argument leaves its key out of the bundle, so readers must handle a missing
        // "extra_lesson" or "extra_category_lesson_finish".
        data = new Bundle();
        if (lesson != null) {
            data.putSerializable("extra_lesson", lesson);
        }
        if (lessonFinishTrainingResult != null) {
            data.putSerializable("extra_category_lesson_finish", lessonFinishTrainingResult);
        }
    }
}

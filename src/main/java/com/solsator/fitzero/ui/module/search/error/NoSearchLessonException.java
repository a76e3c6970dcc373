/*
 * Throwable for a search that found no lessons; it carries a list of recommended lessons that
 * callers read back through getRecommendLessons.
 */
package com.solsator.fitzero.ui.module.search.error;

import com.solsator.fitzero.data.bean.model.Lesson;

import java.util.List;

/**
 * 搜索无课程异常
 *
 */
public class NoSearchLessonException extends Throwable {

    private List<Lesson> mRecommendLessons;

    public NoSearchLessonException(List<Lesson> recommendLessons) {
        // Stores the list as given, including null.
        mRecommendLessons = recommendLessons;
    }

    public List<Lesson> getRecommendLessons() {
        return mRecommendLessons;
    }
}

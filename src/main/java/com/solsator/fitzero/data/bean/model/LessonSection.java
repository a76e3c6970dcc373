/*
 * Wraps a Lesson as a row of a sectioned list. One constructor builds a header row with a title
 * and desc; the other builds an item row holding a lesson, whose desc stays null.
 */
package com.solsator.fitzero.data.bean.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 课程包
 */
public class LessonSection extends SectionEntity<Lesson> {
    public String desc;

    public LessonSection(boolean isHeader, String header, String desc) {
        super(isHeader, header);
        this.desc = desc;
    }

    public LessonSection(Lesson lesson) {
        super(lesson);
    }
}

/*
 * Week of a plan as Gson reads it, with a description and its list of lessons exposed read-only
 * through getters.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;
import java.util.List;

public class TrainingPlanWeekly implements Serializable {

    private String desc;

    private List<LessonResult> lessons;

    public String getDesc() {
        return desc;
    }

    public List<LessonResult> getLessons() {
        return lessons;
    }
}

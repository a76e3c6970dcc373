/*
 * Gson model pairing a group, read as AddSubject.SubClassification, with the Lesson entries read
 * from the list key.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassificationData {

    @SerializedName("group")
    private AddSubject.SubClassification mClassification;

    @SerializedName("list")
    private List<Lesson> mCategoryList;

    public AddSubject.SubClassification getClassification() {
        return mClassification;
    }

    public List<Lesson> getLessonList() {
        return mCategoryList;
    }
}

package com.solsator.fitzero.ui.training.holders;

import com.solsator.fitzero.data.bean.model.CategoryV3;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses recommended with a course: a section that the course's LessonAdapter lists after
 * its actions.
 */
public class LessonRecommendHolder {

    private final List<CategoryV3.DataEntity> mData = new ArrayList<>();

    /**
     * null leaves the section empty.
     */
    public void setData(List<CategoryV3.DataEntity> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public List<CategoryV3.DataEntity> getData() {
        return mData;
    }
}

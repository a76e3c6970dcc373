/*
 * Gson maps the data key to ClassificationData, which pairs one classification bean with its list
 * of CategoryV3.DataEntity courses; both fields stay null when absent from the JSON.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 包含分类及其计划列表的响应数据
 */


public class ClassificationResponse implements Serializable {

    @SerializedName("data")
    public ClassificationData mData;

    /**
     * Returns the same object as the public mData field.
     */
    public ClassificationData getData() {
        return mData;
    }

    public static final class ClassificationData implements Serializable {

        @SerializedName("classification")
        private AddSubject.ClassificationBean mClassification;

        @SerializedName("list")
        private List<CategoryV3.DataEntity> mCategoryList;

        public AddSubject.ClassificationBean getClassification() {
            return mClassification;
        }

        public List<CategoryV3.DataEntity> getCategoryList() {
            return mCategoryList;
        }
    }
}

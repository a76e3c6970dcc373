/*
 * Immutable request parameters for loading promotion details: a target id and a data type, where
 * isStickter is true only when the type equals 1.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

/**
 * 用来判断加载的内容是否为贴纸
 */

public final class PromotionDetailRequestParamsModel implements Serializable {

    private int mRequestTargetId;
    private int mLoadDataType; //1 -> stickter

    public PromotionDetailRequestParamsModel(int requestTargetId, int loadDataType) {
        mRequestTargetId = requestTargetId;
        mLoadDataType = loadDataType;
    }

    public int getRequestTargetId() {
        return mRequestTargetId;
    }

    public int getLoadDataType() {
        return mLoadDataType;
    }

    /**
     * Any other type value, such as 0 or 2, gives false.
     */
    public boolean isStickter() {
        return mLoadDataType == 1;
    }

    @Override
    public String toString() {
        return "PromotionDetailRequestParamsModel{" +
                "mRequestTargetId=" + mRequestTargetId +
                ", mLoadDataType=" + mLoadDataType +
                '}';
    }
}

/*
 * Immutable pair of a target id and a load data type. toString prints both values.
 */
package com.solsator.fitzero.data.bean.model;

import java.io.Serializable;

/**
 * Func: Entity for request theme detail params.
 */

public final class ThemeDetailRequestParamsModel implements Serializable {

    private int mRequestTargetId;
    private int mLoadDataType;

    public ThemeDetailRequestParamsModel(int requestTargetId, int loadDataType) {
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
     * True only when the load data type is 1; any other value, including 0, gives false.
     */
    public boolean isStickter() {
        return mLoadDataType == 1;
    }

    @Override
    public String toString() {
        return "ThemeDetailRequestParamsModel{" +
                "mRequestTargetId=" + mRequestTargetId +
                ", mLoadDataType=" + mLoadDataType +
                '}';
    }
}

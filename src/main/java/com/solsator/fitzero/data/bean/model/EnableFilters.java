/*
 * Holds the filter option ids the server reports as usable, split into equipment, body part and
 * level lists. getEnableIds() selects one of the lists by a numeric type code.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 可用的过滤器
 */
public class EnableFilters {

    @SerializedName("apparatus")
    private List<String> apparatus;
    @SerializedName("bodypart")
    private List<String> bodypart;
    @SerializedName("level")
    private List<String> level;

    // type: 0 部位, 1 难度, 2 器械
    public List<String> getEnableIds(int type) {
        // Mapping: 0 gives bodypart, 1 gives level and 2 gives apparatus. For example,
        // getEnableIds(1) returns the level list.
        if (type == 0) {
            return bodypart;
        } else if (type == 1) {
            return level;
        } else if (type == 2) {
            return apparatus;
        }
        // Any other code, such as 3 or -1, yields null, so callers must handle a missing list.
        return null;
    }

    public List<String> getBodypartEnableIds() {
        return bodypart;
    }

    public List<String> getApparatusEnableIds() {
        return apparatus;
    }

    public List<String> getLevelEnableIds() {
        return level;
    }
}

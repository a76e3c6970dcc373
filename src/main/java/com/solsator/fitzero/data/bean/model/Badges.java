/*
 * Gson model of one badge category: its name, the number of unlocked badges and the list of Badge
 * items. The fields have no setters, so their values come from Gson's reflective deserialization.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Badges implements Serializable {

    @SerializedName("name")
    private String categoryName;
    @SerializedName("amount")
    private int unlockBadgeCount;
    @SerializedName("list")
    private List<Badge> mBadges;

    public String getCategoryName() {
        return categoryName;
    }

    public List<Badge> getBadges() {
        return mBadges;
    }

    public int getUnlockBadgesCount() {
        return unlockBadgeCount;
    }

}

/*
 * Gson model of one badge: catalog id, user-badge id, name, image, ranks, grant time, type,
 * description and amount, with plain getters and setters. hasGot treats a non-zero user-badge id
 * as owned, and the grant time is stored in seconds but read back in milliseconds.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Badge implements Serializable {

    @SerializedName("id")
    private long badgeId;
    @SerializedName("ub_id")
    private long userBadgeId;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("rank")
    private int rank;
    /**
     * Stays in seconds as received; only the getter converts.
     */
    @SerializedName("granted_at")
    private long grantedAt;//秒为单位
    @SerializedName("type")
    private String type;
    @SerializedName("description")
    private String description;
    @SerializedName("badge_rank")
    private int badgeRank;
    @SerializedName("amount")
    private int amount;

    /**
     * Sets every field at once; grantedAt is expected in seconds, like the JSON value.
     */
    public Badge(long badgeId, long userBadgeId, String name, String image, int rank,
                 long grantedAt, String type, String description, int badgeRank, int amount) {
        this.badgeId = badgeId;
        this.userBadgeId = userBadgeId;
        this.name = name;
        this.image = image;
        this.rank = rank;
        this.grantedAt = grantedAt;
        this.type = type;
        this.description = description;
        this.badgeRank = badgeRank;
        this.amount = amount;
    }

    public long getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(long badgeId) {
        this.badgeId = badgeId;
    }

    public long getUserBadgeId() {
        return userBadgeId;
    }

    public void setUserBadgeId(long userBadgeId) {
        this.userBadgeId = userBadgeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * @return ms
     */
    public long getGrantedAt() {
        // Scales seconds to milliseconds; e.g. a stored 1500 returns 1500000.
        return grantedAt * 1000L;
    }

    /**
     * Takes seconds, not the milliseconds getGrantedAt returns; passing that value back would
     * scale it by 1000 a second time.
     */
    public void setGrantedAt(long grantedAt) {
        this.grantedAt = grantedAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getBadgeRank() {
        return badgeRank;
    }

    public void setBadgeRank(int badgeRank) {
        this.badgeRank = badgeRank;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * A zero userBadgeId, the long default when the JSON omits ub_id, counts as not earned.
     */
    public boolean hasGot() {
        return userBadgeId != 0;
    }

}

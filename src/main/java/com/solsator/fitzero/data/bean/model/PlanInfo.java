/*
 * Gson model for a training plan: descriptive text, counts, a share link and a list of days, each
 * holding lessons and a rest marker. Several int flags are exposed as booleans. is_featured is
 * true when it equals 1. add_disable and unsupport_diet have inverted sense, with 0 meaning
 * enabled or supported. Setters exist for only some fields, so name, description, equipment,
 * counts and days can be changed locally after parsing.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanInfo {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("image") String image;
    @SerializedName("desc") private String desc;
    @SerializedName("equipment") private String equipment;
    @SerializedName("training_days") private int trainingDays;
    @SerializedName("avg_daily_duration") private int avgDailyDuration;
    @SerializedName("calorie_count") private int totalCalorieCount;
    @SerializedName("guide_count") private int guideCount;
    @SerializedName("feed_count") private int feedCount;
    @SerializedName("enrolling_count") private int enrollingCount;
    /**
     * 1 means featured; any other value, including an absent key, gives false.
     */
    @SerializedName("is_featured") private int isFeatured;
    /**
     * Any nonzero value disables adding. An absent key reads as 0, which leaves adding enabled.
     */
    @SerializedName("add_disable") private int addDisable;
    /**
     * Inverted flag: 0 means diet is supported. For example, unsupport_diet 1 makes isSupportDiet
     * return false.
     */
    @SerializedName("unsupport_diet") private int unsupportDiet;
    /**
     * Stored from the cur_image key and returned unchanged by getImageType.
     */
    @SerializedName("cur_image") private int imageType;
    @SerializedName("add_disable_desc") private String disableDesc;
    @SerializedName("days") private List<Day> days;
    @SerializedName("share_link") private String shareLink;

    /**
     * Named value 1 for the image type held in imageType.
     */
    public static final int LARGE = 1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public int getTrainingDays() {
        return trainingDays;
    }

    /**
     * Returns avg_daily_duration exactly as received, with no unit conversion.
     */
    public int getDurationPerDay() {
        return avgDailyDuration;
    }

    public int getTotalCalories() {
        return totalCalorieCount;
    }

    public int getGuideCount() {
        return guideCount;
    }

    public void setGuideCount(int guideCount) {
        this.guideCount = guideCount;
    }

    public int getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(int feedCount) {
        this.feedCount = feedCount;
    }

    public int getEnrollingCount() {
        return enrollingCount;
    }

    public boolean isFeatured() {
        return isFeatured == 1;
    }

    public List<Day> getDays() {
        return days;
    }

    public void setDays(List<Day> days) {
        this.days = days;
    }

    /**
     * True for 0, including when the key is missing; any other value is false.
     */
    public boolean isSupportDiet () {
        return 0 == unsupportDiet;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getImageType() {
        return imageType;
    }

    /**
     * True only when add_disable is 0. getAddDisableDesc holds the accompanying text.
     */
    public boolean isAddEnable() {
        return 0 == addDisable;
    }

    public String getAddDisableDesc() {
        return disableDesc;
    }

    /**
     * One day of the plan. The index comes from the JSON, and type 1 marks a rest day.
     */
    public static class Day {
        public static final int TYPE_REST = 1;

        @SerializedName("index") private int index;
        @SerializedName("lessons") private List<Lesson> lessons;
        @SerializedName("type") private int type;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public List<Lesson> getLessons() {
            return lessons;
        }

        public void setLessons(List<Lesson> lessons) {
            this.lessons = lessons;
        }

        /**
         * Only type 1 is a rest day. Any other value, including an absent key (0), counts as a
         * training day.
         */
        public boolean isRest() {
            return type == TYPE_REST;
        }
    }

}

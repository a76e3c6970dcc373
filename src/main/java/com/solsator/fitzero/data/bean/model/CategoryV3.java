/*
 * Models the basic-exercise page response as a FeedModel carrying a list of DataEntity courses,
 * each filled by Gson from snake_case JSON keys through @SerializedName. DataEntity keeps raw 0/1
 * ints beside boolean helpers that test for exactly 1, and derives display values such as a
 * one-based level, a level label and a numeric duration string. Like the other course beans,
 * DataEntity instances are equal when their ids match, whatever their other fields hold.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.io.Serializable;
import java.util.List;

/**
 * 基础运动页的数据实体
 */
public class CategoryV3 extends FeedModel implements Serializable {
    /**
     * Null until setData is called or Gson fills the data key; getData hands back this same list
     * object.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CategoryV3{" +
                "data=" + data +
                '}';
    }

    public static class DataEntity extends FeedModel implements Serializable {
        private long id;
        private String name;
        private String icon;

        @SerializedName("background_image")
        private String backgroundImage;
        @SerializedName("sub_desc")
        private String subDesc;
        @SerializedName("level_description")
        private String levelDescription;
        private String suggest;
        private String notice;
        private String bodypart;
        @SerializedName("calorie_count")
        private int calorie;
        @SerializedName("duration_text")
        private String durationText;
        /**
         * The duration key is kept as a string; getDuration falls back to durationText when it is
         * empty.
         */
        @SerializedName("duration")
        private String duration;
        @SerializedName("is_looping")
        private int isLooping;
        private int level;
        @SerializedName("is_test")
        private int isTest;
        @SerializedName("is_new")
        private int isNew;
        private int ship;
        @SerializedName("lesson_count")
        private int lessonCount;
        @SerializedName("trainee_count")
        private int traineeCount;
        @SerializedName("is_enrolling")
        private int isEnrolling;
        /**
         * Same test as isCollaboration: both return true only when ship is exactly 1.
         */
        public boolean isShip() {
            return ship == 1;
        }

        public int getShip() {
            return ship;
        }

        public void setShip(int ship) {
            this.ship = ship;
        }
        public String getDurationText() {
            return durationText;
        }
        public String getDuration() {
            // The "分钟" suffix is stripped only when duration is null or empty and durationText has
            // text, e.g. duration null with durationText "15分钟" returns "15"; a non-empty duration
            // is returned untouched, and when both are empty duration comes back as is.
            if (TextUtils.isEmpty(duration) && !TextUtils.isEmpty(durationText)){
                return durationText.replace("分钟","");
            }
            return duration;
        }
        public void setDurationText(String durationText) {
            this.durationText = durationText;
        }

        public int getIsLooping() {
            return isLooping;
        }

        public void setIsLooping(int isLooping) {
            this.isLooping = isLooping;
        }

        public int getLessonCount() {
            return lessonCount;
        }

        public void setLessonCount(int lessonCount) {
            this.lessonCount = lessonCount;
        }

        public int getLevel() {
            // level is zero-based in the JSON; this returns it one-based, so 0 becomes 1, while
            // getLevelStr reads the raw value instead.
            return level + 1;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getIsTest() {
            return isTest;
        }

        public void setIsTest(int isTest) {
            this.isTest = isTest;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getTraineeCount() {
            return traineeCount;
        }

        public void setTraineeCount(int traineeCount) {
            this.traineeCount = traineeCount;
        }

        public boolean isEnrolling() {
            // Only the value 1 counts as enrolled; any other int, including 2 or -1, reads as
            // false.
            return isEnrolling == 1;
        }

        public void setIsEnrolling(int isEnrolling) {
            this.isEnrolling = isEnrolling;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public void setSubDesc(String subDesc) {
            this.subDesc = subDesc;
        }

        public void setLevelDescription(String levelDescription) {
            this.levelDescription = levelDescription;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setBodypart(String bodypart) {
            this.bodypart = bodypart;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public String getSubDesc() {
            return subDesc;
        }

        public String getLevelDescription() {
            return levelDescription;
        }

        public String getSuggest() {
            return suggest;
        }

        public String getNotice() {
            return notice;
        }

        public String getBodypart() {
            return bodypart;
        }

        public int getCalorie() {
            return calorie;
        }

        public boolean isNew() {
            return isNew == 1;
        }

        public boolean isTest() {
            return isTest == 1;
        }

        public boolean isCollaboration() {
            return ship == 1;
        }

        public String getLevelStr() {
            String levelStr = null;
            // Switches on the raw zero-based level, so level 0 gives "L1 基础" and level 4 gives "L5
            // 极限"; anything outside 0 to 4 returns null rather than an empty string.
            switch (level) {
                case 0:
                    levelStr = "L1 基础";
                    break;
                case 1:
                    levelStr = "L2 进阶";
                    break;
                case 2:
                    levelStr = "L3 强化";
                    break;
                case 3:
                    levelStr = "L4 突破";
                    break;
                case 4:
                    levelStr = "L5 极限";
                    break;
                default:
                    break;
            }
            return levelStr;
        }

        @Override
        public String toString() {
            // Lists only the identifying and image fields, not the descriptive or count fields.
            return "DataEntity{" +
                    "backgroundImage='" + backgroundImage + '\'' +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataEntity that = (DataEntity) o;
            // Identity is the id alone, matching hashCode, so entries from different responses
            // with the same id collapse in sets.
            return id == that.id;
        }

        @Override
        public int hashCode() {
            // Same folding of the 64-bit id as Long.hashCode.
            return (int) (id ^ (id >>> 32));
        }
    }


}

/*
 * Holds a list of training categories, each a DataEntity whose Gson-mapped fields carry display
 * text, images and counters. Integer flags are turned into booleans by comparing with 1, level is
 * stored zero-based and reported one-based, and entities compare equal by id alone, so duplicates
 * by id collapse in hash-based sets.
 */
package com.solsator.fitzero.models;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.util.List;

public class CategoryV3 extends FeedModel {

    @Override
    public String toString() {
        return "CategoryV3{" +
                "data=" + data +
                '}';
    }

    /**
     * Null until assigned; getData returns the same list reference that setData stored.
     */
    private List<DataEntity> data;

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity extends FeedModel {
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
        @SerializedName("duration_text")
        private String durationText;
        @SerializedName("is_looping")
        private int isLooping;
        @SerializedName("lesson_count")
        private int lessonCount;
        private int level;
        @SerializedName("is_test")
        private int isTest;
        @SerializedName("is_new")
        private int isNew;
        @SerializedName("trainee_count")
        private int traineeCount;
        @SerializedName("is_enrolling")
        private int isEnrolling;

        /**
         * ship is a raw int flag; isCollaboration reads it as true only when it equals 1.
         */
        public int getShip() {
            return ship;
        }

        public void setShip(int ship) {
            this.ship = ship;
        }

        private int ship;

        public String getDurationText() {
            return durationText;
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
            // Returns the stored zero-based level plus one: a stored 0 reads as 1, matching the
            // "L1" label getLevelStr gives for the same value. setLevel takes the zero-based
            // value, so passing getLevel back into it shifts the level up by one.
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
            // Only the exact value 1 counts; 0, 2 or -1 all give false. isNew and isTest below
            // follow the same rule.
            return this.isEnrolling == 1;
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

        public boolean isNew() {
            return isNew == 1;
        }

        public boolean isTest() {
            return isTest == 1;
        }

        public boolean isCollaboration() {
            return ship == 1;
        }

        /**
         * Switches on the raw zero-based level, so a stored 2 yields "L3 强化"; values outside 0..4
         * fall through to default and the method returns null.
         */
        public String getLevelStr() {
            String levelStr = null;
            switch (level) {
                case 0:
                    levelStr =  "L1 基础";
                    break;
                case 1:
                    levelStr = "L2 进阶";
                    break;
                case 2:
                    levelStr =  "L3 强化";
                    break;
                case 3:
                    levelStr =  "L4 突破";
                    break;
                case 4:
                    levelStr =  "L5 极限";
                    break;
                default:
                    break;
            }
            return levelStr;
        }

        @Override
        public String toString() {
            return "DataEntity{" +
                    "backgroundImage='" + backgroundImage + '\'' +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            // Comparing getClass instead of using instanceof keeps equality symmetric if a
            // subclass is ever compared.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DataEntity that = (DataEntity) o;

            // Only id is compared, so two entries with different names but the same id are equal.
            return id == that.id;

        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits by XOR of its high and low halves, the same scheme
            // as Long.hashCode, and uses only id to stay consistent with equals; for example id 5
            // gives 5.
            return (int) (id ^ (id >>> 32));
        }
    }
}

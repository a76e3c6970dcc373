/*
 * Maps a JSON response with total, keep, training_log and badges sections onto a tree of static
 * nested classes, one per JSON object. Gson binds each key to a field through @SerializedName.
 * Renaming a Java field therefore does not affect parsing, but editing an annotation string does.
 * Every leaf value is kept as a String exactly as received, and nothing here parses or validates
 * it. Beyond getters and setters, the only behaviour is toString, which builds its text from each
 * nested entity's own toString.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.util.List;

/**
 * Root object of the response. Any of its four sections stays null when its key is missing from
 * the JSON, so callers must null-check each getter's result before going deeper.
 */
public class DataCenter extends FeedModel {

    /**
     * total : {"duration":"","rate":"","calorie":"","punch":"","score":""}
     * keep : {"active_count":"","keep_count":""}
     * training_log : {"statistics":{"duration":""},"charts":[{"date":"","value":""}]}
     * badges : {"amount":"","list":[{"ub_id":"","id":"","badge_rank":"","type":"","description":"","name":"","image":"","rank":"","granted_at":""}]}
     */

    @SerializedName("total")
    private TotalEntity mTotal;
    /**
     * The "keep" object, parsed into KeepEntity with two count strings.
     */
    @SerializedName("keep")
    private KeepEntity mKeep;
    /**
     * The "training_log" object, which nests a statistics object and a charts array. Both levels
     * can be null independently.
     */
    @SerializedName("training_log")
    private TrainingLogEntity mTrainingLog;
    /**
     * The "badges" object, holding an amount string plus a list of individual badges.
     */
    @SerializedName("badges")
    private BadgesEntity mBadges;

    /**
     * Returns the parsed "total" section, or null if the response had no such key.
     */
    public TotalEntity getTotal() {
        return mTotal;
    }

    /**
     * Stores the given reference as is, without copying; passing null clears the section, and
     * toString then prints it as null.
     */
    public void setTotal(TotalEntity total) {
        this.mTotal = total;
    }

    public KeepEntity getKeep() {
        return mKeep;
    }

    public void setKeep(KeepEntity keep) {
        this.mKeep = keep;
    }

    public TrainingLogEntity getTrainingLog() {
        return mTrainingLog;
    }

    public void setTrainingLog(TrainingLogEntity trainingLog) {
        this.mTrainingLog = trainingLog;
    }

    public BadgesEntity getBadges() {
        return mBadges;
    }

    public void setBadges(BadgesEntity badges) {
        this.mBadges = badges;
    }

    @Override
    public String toString() {
        // String concatenation calls each section's toString in turn. A null section prints as the
        // text null instead of throwing, so this is safe to log on partial responses.
        return "DataCenter{" +
                "mTotal=" + mTotal +
                ", mKeep=" + mKeep +
                ", mTrainingLog=" + mTrainingLog +
                ", mBadge=" + mBadges +
                '}';
    }

    /**
     * Holds five aggregate values, all as text. Callers must parse them before doing any
     * arithmetic and must handle null or non-numeric text themselves.
     */
    public static class TotalEntity extends FeedModel {
        /**
         * duration :
         * rate :
         * calorie :
         * punch :
         * score :
         */

        @SerializedName("duration")
        private String mDuration;
        @SerializedName("rate")
        private String mRate;
        @SerializedName("calorie")
        private String mCalorie;
        @SerializedName("punch")
        private String mPunch;
        @SerializedName("score")
        private String mScore;

        /**
         * Returns the raw duration text; null when the key was absent.
         */
        public String getDuration() {
            return mDuration;
        }

        public void setDuration(String duration) {
            this.mDuration = duration;
        }

        public String getRate() {
            return mRate;
        }

        public void setRate(String rate) {
            this.mRate = rate;
        }

        public String getCalorie() {
            return mCalorie;
        }

        public void setCalorie(String calorie) {
            this.mCalorie = calorie;
        }

        public String getPunch() {
            return mPunch;
        }

        public void setPunch(String punch) {
            this.mPunch = punch;
        }

        public String getScore() {
            return mScore;
        }

        public void setScore(String score) {
            this.mScore = score;
        }

        /**
         * Wraps each value in single quotes. A null field shows as 'null', which is hard to tell
         * from the literal string "null".
         */
        @Override
        public String toString() {
            return "TotalEntity{" +
                    "mDuration='" + mDuration + '\'' +
                    ", mRate='" + mRate + '\'' +
                    ", mCalorie='" + mCalorie + '\'' +
                    ", mPunch='" + mPunch + '\'' +
                    ", mScore='" + mScore + '\'' +
                    '}';
        }
    }

    /**
     * Two counts from the "keep" object, kept as strings; convert them before comparing
     * numerically, because string order puts "10" before "9".
     */
    public static class KeepEntity extends FeedModel {
        /**
         * active_count :
         * keep_count :
         */

        @SerializedName("active_count")
        private String mActiveCount;
        @SerializedName("keep_count")
        private String mKeepCount;

        public String getActiveCount() {
            return mActiveCount;
        }

        public void setActiveCount(String activeCount) {
            this.mActiveCount = activeCount;
        }

        public String getKeepCount() {
            return mKeepCount;
        }

        public void setKeepCount(String keepCount) {
            this.mKeepCount = keepCount;
        }

        @Override
        public String toString() {
            return "KeepEntity{" +
                    "mActiveCount='" + mActiveCount + '\'' +
                    ", mKeepCount='" + mKeepCount + '\'' +
                    '}';
        }
    }

    /**
     * Groups one statistics object with a list of chart points. Its toString nests both child
     * toStrings.
     */
    public static class TrainingLogEntity extends FeedModel {
        /**
         * statistics : {"duration":""}
         * charts : [{"date":"","value":""}]
         */

        @SerializedName("statistics")
        private StatisticsEntity mStatistics;
        /**
         * Points are kept in the order of the JSON array. The list is null when "charts" is
         * missing and empty when it is [].
         */
        @SerializedName("charts")
        private List<ChartsEntity> mCharts;

        public StatisticsEntity getStatistics() {
            return mStatistics;
        }

        public void setStatistics(StatisticsEntity statistics) {
            this.mStatistics = statistics;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this
         * entity.
         */
        public List<ChartsEntity> getCharts() {
            return mCharts;
        }

        public void setCharts(List<ChartsEntity> charts) {
            this.mCharts = charts;
        }

        @Override
        public String toString() {
            return "TrainingLogEntity{" +
                    "mStatistics=" + mStatistics +
                    ", mCharts=" + mCharts +
                    '}';
        }

        /**
         * Unlike the other entities in this file, this class and ChartsEntity do not extend
         * FeedModel. They only hold the single duration string.
         */
        public static class StatisticsEntity {
            /**
             * duration :
             */

            @SerializedName("duration")
            private String mDuration;

            public String getDuration() {
                return mDuration;
            }

            public void setDuration(String duration) {
                this.mDuration = duration;
            }

            @Override
            public String toString() {
                return "StatisticsEntity{" +
                        "mDuration='" + mDuration + '\'' +
                        '}';
            }
        }

        /**
         * One chart point: a date and a value, both as unparsed text.
         */
        public static class ChartsEntity {
            /**
             * date :
             * value :
             */

            @SerializedName("date")
            private String mDate;
            @SerializedName("value")
            private String mValue;

            public String getDate() {
                return mDate;
            }

            public void setDate(String date) {
                this.mDate = date;
            }

            public String getValue() {
                return mValue;
            }

            public void setValue(String value) {
                this.mValue = value;
            }

            @Override
            public String toString() {
                // Prints both fields quoted; used when the charts list is printed, since
                // List.toString calls it for each element.
                return "ChartsEntity{" +
                        "mDate='" + mDate + '\'' +
                        ", mValue='" + mValue + '\'' +
                        '}';
            }
        }
    }

    /**
     * The amount string is stored separately from the list and is never derived from the list's
     * size here, so the two can disagree.
     */
    public static class BadgesEntity extends FeedModel {
        /**
         * amount :
         * list : [{"ub_id":"","id":"","badge_rank":"","type":"","description":"","name":"","image":"","rank":"","granted_at":""}]
         */

        @SerializedName("amount")
        private String mAmount;
        /**
         * The JSON key is "list", but the accessors are named getBadges and setBadges. Keep the
         * annotation if the field is renamed.
         */
        @SerializedName("list")
        private List<BadgeEntity> mBadges;

        public String getAmount() {
            return mAmount;
        }

        public void setAmount(String amount) {
            this.mAmount = amount;
        }

        public List<BadgeEntity> getBadges() {
            return mBadges;
        }

        public void setBadges(List<BadgeEntity> badges) {
            this.mBadges = badges;
        }

        /**
         * A single badge entry with nine string fields.
         */
        public static class BadgeEntity extends FeedModel {
            /**
             * ub_id :
             * id :
             * badge_rank :
             * type :
             * description :
             * name :
             * image :
             * rank :
             * granted_at :
             */

            @SerializedName("ub_id")
            private String mUbId;
            /**
             * "id" and "ub_id" are separate keys held in separate fields. Neither is derived from
             * the other, so use the one the caller actually needs.
             */
            @SerializedName("id")
            private String mId;
            /**
             * "badge_rank" and "rank" are also two distinct keys stored independently.
             */
            @SerializedName("badge_rank")
            private String mBadgeRank;
            @SerializedName("type")
            private String mType;
            @SerializedName("description")
            private String mDescription;
            @SerializedName("name")
            private String mName;
            @SerializedName("image")
            private String mImage;
            @SerializedName("rank")
            private String mRank;
            /**
             * Kept as the raw timestamp text. No date parsing or time-zone handling happens in
             * this class.
             */
            @SerializedName("granted_at")
            private String mGrantedAt;

            public String getUbId() {
                return mUbId;
            }

            public void setUbId(String ubId) {
                this.mUbId = ubId;
            }

            public String getId() {
                return mId;
            }

            public void setId(String id) {
                this.mId = id;
            }

            public String getBadgeRank() {
                return mBadgeRank;
            }

            public void setBadgeRank(String badgeRank) {
                this.mBadgeRank = badgeRank;
            }

            public String getType() {
                return mType;
            }

            public void setType(String type) {
                this.mType = type;
            }

            public String getDescription() {
                return mDescription;
            }

            public void setDescription(String description) {
                this.mDescription = description;
            }

            public String getName() {
                return mName;
            }

            public void setName(String name) {
                this.mName = name;
            }

            public String getImage() {
                return mImage;
            }

            public void setImage(String image) {
                this.mImage = image;
            }

            public String getRank() {
                return mRank;
            }

            public void setRank(String rank) {
                this.mRank = rank;
            }

            public String getGrantedAt() {
                return mGrantedAt;
            }

            public void setGrantedAt(String grantedAt) {
                this.mGrantedAt = grantedAt;
            }

            @Override
            public String toString() {
                return "BadgeEntity{" +
                        "mUbId='" + mUbId + '\'' +
                        ", mId='" + mId + '\'' +
                        ", mBadgeRank='" + mBadgeRank + '\'' +
                        ", mType='" + mType + '\'' +
                        ", mDescription='" + mDescription + '\'' +
                        ", mName='" + mName + '\'' +
                        ", mImage='" + mImage + '\'' +
                        ", mRank='" + mRank + '\'' +
                        ", mGrantedAt='" + mGrantedAt + '\'' +
                        '}';
            }
        }

        /**
         * The list prints through List.toString, which calls BadgeEntity.toString for each
         * element. A null list prints as null.
         */
        @Override
        public String toString() {
            return "BadgesEntity{" +
                    "mAmount='" + mAmount + '\'' +
                    ", mBadges=" + mBadges +
                    '}';
        }
    }
}

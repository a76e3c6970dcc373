/*
 * Gson-mapped weekly training log. A response carries summary statistics, last-week, next-week and
 * week-info strings, chart points, and a list of dated entries; each dated entry holds its own
 * statistics and a list of item records. Every measure, date and chart value is kept as a String
 * exactly as received, and no numeric conversion happens here. All nested types are static classes
 * read through getters, and each prints its fields through toString.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.io.Serializable;
import java.util.List;

/**
 * 训练日志 训练记录
 */
public class TrainingLog extends FeedModel implements Serializable {

    /**
     * Totals for the whole response, from the top-level "statistics" object; this is distinct from
     * the per-date StatisticsItemEntity inside each list entry.
     */
    @SerializedName("statistics")
    private StatisticsEntity mStatistics;
    /**
     * These week strings are kept raw; nothing here parses or validates them.
     */
    @SerializedName("last_week")
    private String mLastWeek;
    @SerializedName("next_week")
    private String mNextWeek;
    @SerializedName("week_info")
    private String mWeekInfo;
    /**
     * Chart points, one date/value pair per entry, in the order the JSON array lists them.
     */
    @SerializedName("charts")
    private List<ChartsEntity> mCharts;
    /**
     * Dated entries from the top-level "list" key; each one nests its own "list" of item records.
     */
    @SerializedName("list")
    private List<TrainingLogsEntity> mTrainingLogs;

    /**
     * Getters return the stored objects directly, so a missing JSON key reads as null and returned
     * lists are shared, not copied.
     */
    public StatisticsEntity getStatistics() {
        return mStatistics;
    }

    public String getLastWeek() {
        return mLastWeek;
    }

    public String getNextWeek() {
        return mNextWeek;
    }

    public String getWeekInfo() {
        return mWeekInfo;
    }

    public List<ChartsEntity> getCharts() {
        return mCharts;
    }

    public List<TrainingLogsEntity> getTrainingLogs() {
        return mTrainingLogs;
    }

    /**
     * Concatenates every field; nested objects and lists print through their own toString, so the
     * whole tree is expanded and null fields print as null.
     */
    @Override
    public String toString() {
        return "TrainingLog{" +
                "mStatistics=" + mStatistics +
                ", mLastWeek='" + mLastWeek + '\'' +
                ", mNextWeek='" + mNextWeek + '\'' +
                ", mWeekInfo='" + mWeekInfo + '\'' +
                ", mCharts=" + mCharts +
                ", mTrainingLogs=" + mTrainingLogs +
                '}';
    }

    /**
     * Summary totals for the response; calorie, duration and distance are strings, and the setters
     * let code overwrite them after parsing.
     */
    public static class StatisticsEntity extends FeedModel implements Serializable {
        @SerializedName("calorie")
        private String mCalorie;
        @SerializedName("duration")
        private String mDuration;
        @SerializedName("distance")
        private String mDistance;

        public String getCalorie() {
            return mCalorie;
        }

        public void setCalorie(String calorie) {
            mCalorie = calorie;
        }

        public String getDuration() {
            return mDuration;
        }

        public void setDuration(String duration) {
            mDuration = duration;
        }

        public String getDistance() {
            return mDistance;
        }

        public void setDistance(String distance) {
            mDistance = distance;
        }

        /**
         * Each string field is wrapped in single quotes, so a null value shows as 'null'.
         */
        @Override
        public String toString() {
            return "StatisticsEntity{" +
                    "mCalorie='" + mCalorie + '\'' +
                    ", mDuration='" + mDuration + '\'' +
                    ", mDistance='" + mDistance + '\'' +
                    '}';
        }
    }

    /**
     * One chart point: a date string and a value string, paired by the "date" and "value" keys.
     */
    public static class ChartsEntity extends FeedModel implements Serializable {
        @SerializedName("date")
        private String mDate;
        @SerializedName("value")
        private String mValue;

        public String getDate() {
            return mDate;
        }

        public void setDate(String date) {
            mDate = date;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String value) {
            mValue = value;
        }

        @Override
        public String toString() {
            return "ChartsEntity{" +
                    "mDate='" + mDate + '\'' +
                    ", mValue='" + mValue + '\'' +
                    '}';
        }
    }

    /**
     * One dated group: the date, that date's statistics, and the item records under the nested
     * "list" key.
     */
    public static class TrainingLogsEntity extends FeedModel implements Serializable {
        @SerializedName("date")
        private String mDate;
        @SerializedName("statistics")
        private StatisticsItemEntity mStatistics;
        @SerializedName("list")
        private List<TrainingLogItemEntity> mTrainingLogItemEntities;

        public String getDate() {
            return mDate;
        }

        public void setDate(String date) {
            mDate = date;
        }

        public StatisticsItemEntity getStatistics() {
            return mStatistics;
        }

        public void setStatistics(StatisticsItemEntity statistics) {
            mStatistics = statistics;
        }

        public List<TrainingLogItemEntity> getTrainingLogItemEntities() {
            return mTrainingLogItemEntities;
        }

        /**
         * Replaces the whole item list reference; the passed list is stored, not copied.
         */
        public void setTrainingLogItemEntities(List<TrainingLogItemEntity> trainingLog) {
            mTrainingLogItemEntities = trainingLog;
        }

        /**
         * The nested statistics and item list print through their own toString.
         */
        @Override
        public String toString() {
            return "TrainingLogsEntity{" +
                    "mDate='" + mDate + '\'' +
                    ", mStatistics=" + mStatistics +
                    ", mTrainingLogItemEntities=" + mTrainingLogItemEntities +
                    '}';
        }

        /**
         * One item record; its JSON "id" is stored in mRunningId and read through getRunningId.
         */
        public static class TrainingLogItemEntity extends FeedModel implements Serializable {
            @SerializedName("id")
            private String mRunningId;
            @SerializedName("name")
            private String mName;
            @SerializedName("calorie")
            private String mCalorie;
            @SerializedName("duration")
            private String mDuration;
            @SerializedName("distance")
            private String mDistance;

            public String getRunningId() {
                return mRunningId;
            }

            public void setRunningId(String runningId) {
                mRunningId = runningId;
            }

            public String getName() {
                return mName;
            }

            public void setName(String name) {
                mName = name;
            }

            public String getCalorie() {
                return mCalorie;
            }

            public void setCalorie(String calorie) {
                mCalorie = calorie;
            }

            public String getDuration() {
                return mDuration;
            }

            public void setDuration(String duration) {
                mDuration = duration;
            }

            public String getDistance() {
                return mDistance;
            }

            public void setDistance(String distance) {
                mDistance = distance;
            }

            /**
             * Prints all five fields quoted, in the order id, name, calorie, duration, distance.
             */
            @Override
            public String toString() {
                return "TrainingLogItemEntity{" +
                        "mRunningId='" + mRunningId + '\'' +
                        ", mName='" + mName + '\'' +
                        ", mCalorie='" + mCalorie + '\'' +
                        ", mDuration='" + mDuration + '\'' +
                        ", mDistance='" + mDistance + '\'' +
                        '}';
            }
        }

        /**
         * Per-date totals with the same three keys as StatisticsEntity, declared as a separate
         * type nested in the dated group.
         */
        public static class StatisticsItemEntity extends FeedModel implements Serializable {
            @SerializedName("duration")
            private String mDuration;
            @SerializedName("calorie")
            private String mCalorie;
            @SerializedName("distance")
            private String mDistance;

            public String getDuration() {
                return mDuration;
            }

            public void setDuration(String duration) {
                mDuration = duration;
            }

            public String getCalorie() {
                return mCalorie;
            }

            public void setCalorie(String calorie) {
                mCalorie = calorie;
            }

            public String getDistance() {
                return mDistance;
            }

            public void setDistance(String distance) {
                mDistance = distance;
            }

            /**
             * The printed order here is duration, calorie, distance, whereas StatisticsEntity
             * starts with calorie.
             */
            @Override
            public String toString() {
                return "StatisticsItemEntity{" +
                        "mDuration='" + mDuration + '\'' +
                        ", mCalorie='" + mCalorie + '\'' +
                        ", mDistance='" + mDistance + '\'' +
                        '}';
            }
        }
    }
}

/*
 * Gson-mapped response for one week of training history. It holds overall calorie and duration
 * totals, labels for the previous, next and current week, a series of date and value chart points,
 * and a list of per-day entries. Each day entry nests its own totals and a list of named
 * exercises, each with its own calorie and duration. Every value is kept as the String the JSON
 * gives, and nothing here parses or sums them; getters return the stored references, which are
 * null when a key is absent.
 */
package com.solsator.fitzero.rebirth.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.util.List;

public class TrainingLog extends FeedModel {
    /**
     * Filled from the JSON key "statistics"; the nested day entries use the same key for their own
     * totals, but in a different type.
     */
    @SerializedName("statistics")
    private StatisticsEntity mStatistics;
    /**
     * Kept as the raw strings from "last_week" and "next_week"; this code does not read their
     * format.
     */
    @SerializedName("last_week")
    private String mLastWeek;
    @SerializedName("next_week")
    private String mNextWeek;
    @SerializedName("week_info")
    private String mWeekInfo;
    /**
     * Each point pairs a date string with a value string, in whatever order the JSON array holds
     * them.
     */
    @SerializedName("charts")
    private List<ChartsEntity> mCharts;
    /**
     * The JSON key "list" maps here, while inside each day entry the same key maps to the exercise
     * items, so the two lists are told apart only by their enclosing object.
     */
    @SerializedName("list")
    private List<TrainingLogsEntity> mTrainingLogs;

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

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object; it is
     * null when the response had no "list".
     */
    public List<TrainingLogsEntity> getTrainingLogs() {
        return mTrainingLogs;
    }

    /**
     * Prints the nested objects and lists through their own toString methods.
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
     * Week-wide totals; the setters let the values be changed after Gson builds the object.
     */
    public static class StatisticsEntity extends FeedModel {
        @SerializedName("calorie")
        private String mCalorie;
        @SerializedName("duration")
        private String mDuration;

        public String getCalorie() {
            return mCalorie;
        }

        public void setCalorie(String mCalorie) {
            this.mCalorie = mCalorie;
        }

        public String getDuration() {
            return mDuration;
        }

        public void setDuration(String mDuration) {
            this.mDuration = mDuration;
        }

        @Override
        public String toString() {
            return "StatisticsEntity{" +
                    "mCalorie='" + mCalorie + '\'' +
                    ", mDuration='" + mDuration + '\'' +
                    '}';
        }
    }

    /**
     * One chart point; the value is kept as the string received and is not converted here.
     */
    public static class ChartsEntity extends FeedModel {
        @SerializedName("date")
        private String mDate;
        @SerializedName("value")
        private String mValue;

        public String getDate() {
            return mDate;
        }

        public void setDate(String mDate) {
            this.mDate = mDate;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String mValue) {
            this.mValue = mValue;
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
     * One day in the week: its date, its own calorie and duration totals, and the exercises done
     * that day.
     */
    public static class TrainingLogsEntity extends FeedModel {

        @SerializedName("date")
        private String mDate;
        @SerializedName("statistics")
        private StatisticsItemEntity mStatistics;
        @SerializedName("list")
        private List<TrainingLogItemEntity> mTrainingLogItemEntities;

        public String getDate() {
            return mDate;
        }

        public void setDate(String mDate) {
            this.mDate = mDate;
        }

        public StatisticsItemEntity getStatistics() {
            return mStatistics;
        }

        public void setStatistics(StatisticsItemEntity mStatistics) {
            this.mStatistics = mStatistics;
        }

        public List<TrainingLogItemEntity> getTrainingLogItemEntities() {
            return mTrainingLogItemEntities;
        }

        public void setTrainingLogItemEntities(List<TrainingLogItemEntity> mTrainingLogItemEntities) {
            this.mTrainingLogItemEntities = mTrainingLogItemEntities;
        }

        @Override
        public String toString() {
            return "TrainingLogsEntity{" +
                    "mDate='" + mDate + '\'' +
                    ", mStatistics=" + mStatistics +
                    ", mTrainingLogItemEntities=" + mTrainingLogItemEntities +
                    '}';
        }

        /**
         * Uses the same two JSON keys as StatisticsEntity but is a separate type, used only for a
         * single day's totals.
         */
        public static class StatisticsItemEntity extends FeedModel {
            @SerializedName("calorie")
            private String mCalorie;
            @SerializedName("duration")
            private String mDuration;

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

            @Override
            public String toString() {
                // Prints duration before calorie, the reverse of the field declaration order.
                return "StatisticsEntity{" +
                        "mDuration='" + mDuration + '\'' +
                        ", mCalorie='" + mCalorie + '\'' +
                        '}';
            }
        }

        /**
         * One exercise within a day, named by the "name" key, with its own calorie and duration
         * strings.
         */
        public static class TrainingLogItemEntity extends FeedModel {

            @SerializedName("name")
            private String mName;
            @SerializedName("calorie")
            private String mCalorie;
            @SerializedName("duration")
            private String mDuration;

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

            @Override
            public String toString() {
                return "TrainingLogItemEntity{" +
                        "mName='" + mName + '\'' +
                        ", mCalorie='" + mCalorie + '\'' +
                        ", mDuration='" + mDuration + '\'' +
                        '}';
            }
        }
    }
}

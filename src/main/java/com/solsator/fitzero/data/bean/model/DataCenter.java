/*
 * Gson-bound model for a data-center response. The top-level object maps the JSON keys calendar,
 * total, keep, training_log and badges onto nested entity classes, and the rank list carries no
 * annotation. Each nested class is a plain holder with no logic, except PunchCalendar.
 * PunchCalendar converts its second-based timestamp to milliseconds and turns the 0/1 punch flag
 * into a boolean. Nearly every numeric statistic is kept as the String the JSON supplies, so
 * callers must parse it themselves.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;
import com.solsator.ease.model.FeedModel;

import java.io.Serializable;
import java.util.List;

public class DataCenter extends FeedModel implements Serializable{

    /**
     * Entries keep the order of the JSON calendar array. The field stays null when the key is
     * absent, because Gson leaves unmatched fields untouched.
     */
    @SerializedName("calendar")
    private List<PunchCalendar> mPunchCalendarList;

    @SerializedName("total")
    private TotalEntity mTotal;

    @SerializedName("keep")
    private KeepEntity mKeep;

    @SerializedName("training_log")
    private TrainingLogEntity mTrainingLog;

    @SerializedName("badges")
    private BadgesEntity mBadges;

    private List<RankList> mRankList;

    public List<PunchCalendar> getPunchCalendarList() {
        return mPunchCalendarList;
    }

    public void setPunchCalendarList(List<PunchCalendar> punchCalendarList) {
        mPunchCalendarList = punchCalendarList;
    }

    public TotalEntity getTotal() {
        return mTotal;
    }

    public void setTotal(TotalEntity total) {
        mTotal = total;
    }

    public KeepEntity getKeep() {
        return mKeep;
    }

    public void setKeep(KeepEntity keep) {
        mKeep = keep;
    }

    public TrainingLogEntity getTrainingLog() {
        return mTrainingLog;
    }

    public void setTrainingLog(TrainingLogEntity trainingLog) {
        mTrainingLog = trainingLog;
    }

    public BadgesEntity getBadges() {
        return mBadges;
    }

    public void setBadges(BadgesEntity badges) {
        mBadges = badges;
    }

    @Override
    public String toString() {
        // The calendar and rank lists are left out of this string, and the badges field is printed
        // under the label mBadge.
        return "DataCenter{" +
                "mTotal=" + mTotal +
                ", mKeep=" + mKeep +
                ", mTrainingLog=" + mTrainingLog +
                ", mBadge=" + mBadges +
                '}';
    }

    public void setRankList(List<RankList> mRankList) {
        this.mRankList = mRankList;
    }

    public List<RankList> getRankList() {
        return mRankList;
    }

    public static class TotalEntity extends FeedModel implements Serializable {
        /**
         * All five totals are Strings taken as-is from the JSON, so a value such as "12.5" stays
         * text and must be parsed before any arithmetic. A missing key leaves its field null.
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

        public String getDuration() {
            return mDuration;
        }

        public void setDuration(String duration) {
            mDuration = duration;
        }

        public String getRate() {
            return mRate;
        }

        public void setRate(String rate) {
            mRate = rate;
        }

        public String getCalorie() {
            return mCalorie;
        }

        public void setCalorie(String calorie) {
            mCalorie = calorie;
        }

        public String getPunch() {
            return mPunch;
        }

        public void setPunch(String punch) {
            mPunch = punch;
        }

        public String getScore() {
            return mScore;
        }

        public void setScore(String score) {
            mScore = score;
        }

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
     * active_count and keep_count arrive as Strings too. Nothing here checks that either is
     * numeric or relates the two.
     */
    public static class KeepEntity extends FeedModel implements Serializable{
        @SerializedName("active_count")
        private String mActiveCount;

        @SerializedName("keep_count")
        private String mKeepCount;

        public String getActiveCount() {
            return mActiveCount;
        }

        public void setActiveCount(String activeCount) {
            mActiveCount = activeCount;
        }

        public String getKeepCount() {
            return mKeepCount;
        }

        public void setKeepCount(String keepCount) {
            mKeepCount = keepCount;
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
     * Groups one statistics summary with a list of chart points. Both stay null when their keys
     * are missing.
     */
    public static class TrainingLogEntity extends FeedModel implements Serializable {

        @SerializedName("statistics")
        private StatisticsEntity mStatistics;

        @SerializedName("charts")
        private List<ChartsEntity> mCharts;

        public StatisticsEntity getStatistics() {
            return mStatistics;
        }

        public void setStatistics(StatisticsEntity statistics) {
            mStatistics = statistics;
        }

        public List<ChartsEntity> getCharts() {
            return mCharts;
        }

        public void setCharts(List<ChartsEntity> charts) {
            mCharts = charts;
        }

        @Override
        public String toString() {
            return "TrainingLogEntity{" +
                    "mStatistics=" + mStatistics +
                    ", mCharts=" + mCharts +
                    '}';
        }

        public static class StatisticsEntity {
            @SerializedName("duration")
            private String mDuration;

            public String getDuration() {
                return mDuration;
            }

            public void setDuration(String duration) {
                mDuration = duration;
            }

            @Override
            public String toString() {
                return "StatisticsEntity{" +
                        "mDuration='" + mDuration + '\'' +
                        '}';
            }
        }

        /**
         * Each chart point pairs a date String with a value String, in the order the charts array
         * lists them. No sorting or parsing happens here.
         */
        public static class ChartsEntity {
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

    }

    public static class BadgesEntity extends FeedModel implements Serializable {

        /**
         * amount is stored as sent and is not computed from the list below, so it need not equal
         * that list's size.
         */
        @SerializedName("amount")
        private String mAmount;

        @SerializedName("list")
        private List<BadgeEntity> mBadges;

        public String getAmount() {
            return mAmount;
        }

        public void setAmount(String amount) {
            mAmount = amount;
        }

        public List<BadgeEntity> getBadges() {
            return mBadges;
        }

        public void setBadges(List<BadgeEntity> badge) {
            mBadges = badge;
        }

        @Override
        public String toString() {
            return "BadgesEntity{" +
                    "mAmount='" + mAmount + '\'' +
                    ", mBadges=" + mBadges +
                    '}';
        }

        public static class BadgeEntity extends FeedModel implements Serializable {

            /**
             * ub_id and id are two separate keys, as are badge_rank and rank further down. Each
             * maps to its own field, so changing one setter never touches its neighbour.
             */
            @SerializedName("ub_id")
            private String mUbId;

            @SerializedName("id")
            private String mId;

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
             * granted_at is kept as raw text, and no date parsing happens in this class.
             */
            @SerializedName("granted_at")
            private String mGrantedAt;

            public String getUbId() {
                return mUbId;
            }

            public void setUbId(String ubId) {
                mUbId = ubId;
            }

            public String getId() {
                return mId;
            }

            public void setId(String id) {
                mId = id;
            }

            public String getBadgeRank() {
                return mBadgeRank;
            }

            public void setBadgeRank(String badgeRank) {
                mBadgeRank = badgeRank;
            }

            public String getType() {
                return mType;
            }

            public void setType(String type) {
                mType = type;
            }

            public String getDescription() {
                return mDescription;
            }

            public void setDescription(String description) {
                mDescription = description;
            }

            public String getName() {
                return mName;
            }

            public void setName(String name) {
                mName = name;
            }

            public String getImage() {
                return mImage;
            }

            public void setImage(String image) {
                mImage = image;
            }

            public String getRank() {
                return mRank;
            }

            public void setRank(String rank) {
                mRank = rank;
            }

            public String getGrantedAt() {
                return mGrantedAt;
            }

            public void setGrantedAt(String grantedAt) {
                mGrantedAt = grantedAt;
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
    }

    /**
     * One calendar entry. It implements Serializable but, unlike its sibling classes, does not
     * extend FeedModel.
     */
    public static class PunchCalendar implements Serializable{

        private long date; //时间戳,单位：秒

        @SerializedName("is_punched")
        private int isPunched; //是否打卡,1打卡,0没有打卡

        public int getIsPunched() {
            return isPunched;
        }

        public void setIsPunched(int isPunched) {
            this.isPunched = isPunched;
        }

        /**
         * Converts the stored seconds to milliseconds in long arithmetic; for example, 86400
         * becomes 86400000. Milliseconds are the unit java.util.Date and System.currentTimeMillis
         * use.
         */
        public long getDate() {
            return date * 1000;
        }

        @Override
        public String toString() {
            return "PunchCalendar{" +
                    "date='" + date + '\'' +
                    ", is_punched=" + isPunched +
                    '}';
        }

        /**
         * True only for exactly 1; 0 or any other value, such as 2, gives false. getIsPunched
         * still returns the raw int.
         */
        public boolean isPunched() {
            return isPunched == 1;
        }
    }
}

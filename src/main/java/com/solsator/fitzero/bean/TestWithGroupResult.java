/*
 * Holds a timestamp, a user type and a group of six counters keyed by number in the JSON, which
 * Gson fills through the SerializedName annotations. The class comment lists the counter kinds in
 * the same order as the keys 1 to 6.
 */
package com.solsator.fitzero.bean;

import com.google.gson.annotations.SerializedName;

/**
 * fans 粉丝
 * <p/>
 * like  赞
 * <p/>
 * comment 评论
 * <p/>
 * review
 * <p/>
 * question
 * <p/>
 * official
 */
public class TestWithGroupResult {

    private long timestamp;
    /**
     * Counters sit in a nested object and not at the top level, so callers reach them through
     * getResult, which stays null if the JSON has no result entry.
     */
    private ResultEntity result;
    private int user_type;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ResultEntity getResult() {
        return result;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    /**
     * Gson matches the JSON keys "1" to "6" to these fields by their annotations and not by the
     * field names. Renaming a field is harmless, but changing an annotation value breaks the
     * mapping.
     */
    public static class ResultEntity {
        /**
         * Key "1" is the fans count. Keys "2" to "6" map to like, comment, review, question and
         * official in order.
         */
        @SerializedName("1")
        private long mFans;
        @SerializedName("2")
        private long mLike;
        @SerializedName("3")
        private long mComment;
        @SerializedName("4")
        private long mReview;
        @SerializedName("5")
        private long mQuestion;
        @SerializedName("6")
        private long mOfficial;

        public long getFans() {
            return mFans;
        }

        public void setFans(long fans) {
            this.mFans = fans;
        }

        public long getLike() {
            return mLike;
        }

        public void setLike(long like) {
            this.mLike = like;
        }

        public long getComment() {
            return mComment;
        }

        public void setComment(long comment) {
            this.mComment = comment;
        }

        public long getReview() {
            return mReview;
        }

        public void setReview(long review) {
            this.mReview = review;
        }

        public long getQuestion() {
            return mQuestion;
        }

        public void setQuestion(long question) {
            this.mQuestion = question;
        }

        public long getOfficial() {
            return mOfficial;
        }

        public void setOfficial(long official) {
            this.mOfficial = official;
        }
    }
}

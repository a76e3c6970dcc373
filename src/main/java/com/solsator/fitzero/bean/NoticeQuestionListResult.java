package com.solsator.fitzero.bean;

/**
 * One row of the user's question list (user/question_list); reading_status "1" marks it unread.
 */
public class NoticeQuestionListResult {

    private long question_id;
    private String reading_status;

    public long getQuestion_id() {
        return question_id;
    }

    public String getReading_status() {
        return reading_status;
    }

    public void setReading_status(String reading_status) {
        this.reading_status = reading_status;
    }
}

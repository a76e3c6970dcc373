/*
 * An event that pairs a question id with a type, FOLLOW_QUESTION (1) or UNFOLLOW_QUESTION (2),
 * stored without any check.
 */
package com.solsator.fitzero.data.bean.event;

public class QuestionEvent {
    public static final int FOLLOW_QUESTION = 1;
    public static final int UNFOLLOW_QUESTION = 2;

    public int type;
    public long questionId;

    public QuestionEvent(int type, long questionId) {
        this.type = type;
        this.questionId = questionId;

    }
}

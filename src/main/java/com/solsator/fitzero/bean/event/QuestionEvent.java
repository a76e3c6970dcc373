/*
 * Notifies a follow or unfollow of one question; type holds FOLLOW_QUESTION or UNFOLLOW_QUESTION,
 * though nothing enforces it.
 */
package com.solsator.fitzero.bean.event;

/**
 * 问答 event
 */

public class QuestionEvent {

    public int type;
    public long questionId;

    public static final int FOLLOW_QUESTION = 1;
    public static final int UNFOLLOW_QUESTION = 2;

    public QuestionEvent(int type, long questionId) {
        this.type = type;
        this.questionId = questionId;
    }
}

/*
 * Posts an answer to a question, sending the question id and the answer text, and parses the reply
 * as a QuestionAnswerResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.QuestionAnswerResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class QuestionAnswerQuestion extends ApiRequestContent<QuestionAnswerResult> {

    private long questionId;
    /**
     * Sent unchanged as the content parameter; no trimming or length check happens here.
     */
    private String content;

    public QuestionAnswerQuestion(long questionId, String content) {
        this.questionId = questionId;
        this.content = content;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "question/AnswerQuestion";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("question_id", String.valueOf(questionId));
        params.put("content", content);
    }

    @Override
    public Type getType() {
        return new TypeToken<QuestionAnswerResult>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Negative, like the other write requests in this package.
        return -1L;
    }
}

/*
 * Fetches the details of one question by POSTing its id and parses the reply as a
 * QuestionInfoResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.QuestionInfoResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class QuestionQuestionInfo extends ApiRequestContent<QuestionInfoResult> {
    /**
     * Public and mutable. getParams reads it on each call, so whatever it holds at send time is
     * what gets used.
     */
    public long questionId;

    public QuestionQuestionInfo(long questionId) {
        this.questionId = questionId;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "question/QuestionInfo";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("question_id", String.valueOf(questionId));
    }

    @Override
    public Type getType() {
        return new TypeToken<QuestionInfoResult>() {
        }.getType();
    }
}

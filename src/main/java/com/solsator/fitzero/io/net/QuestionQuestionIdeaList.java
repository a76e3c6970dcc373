/*
 * Pages through the ideas under one question. It POSTs the question id and an offset and parses
 * the reply as a list of QuestionIdeaResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.QuestionIdeaResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class QuestionQuestionIdeaList extends ApiRequestContent<ArrayList<QuestionIdeaResult>> {
    /**
     * Public fields. QuestionFollowQuestionAnswer builds an instance with offset 0 only to name a
     * cache entry for removal.
     */
    public long questionId;
    public int offset;

    public QuestionQuestionIdeaList(long questionId, int offset) {
        this.questionId = questionId;
        this.offset = offset;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "question/QuestionIdeaList";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("question_id", String.valueOf(questionId));
        // Always sent, including zero for the first page.
        params.put("offset", String.valueOf(offset));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<QuestionIdeaResult>>() {
        }.getType();
    }
}

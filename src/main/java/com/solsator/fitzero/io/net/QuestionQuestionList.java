/*
 * Lists questions filtered by question type and effect id, one page at a time. It uses a POST
 * whose reply is a single QuestionListResult rather than a bare list.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.QuestionListResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class QuestionQuestionList extends ApiRequestContent<QuestionListResult> {

    private int questionType;
    private int effectId;
    private int offset;

    public QuestionQuestionList(int questionType, int effectId, int offset) {
        this.questionType = questionType;
        this.effectId = effectId;
        this.offset = offset;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "question/QuestionList";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // The key is questiontype with no underscore, unlike effect_id. All three values are sent
        // even when zero.
        params.put("questiontype", String.valueOf(questionType));
        params.put("effect_id", String.valueOf(effectId));
        params.put("offset", String.valueOf(offset));
    }

    @Override
    public Type getType() {
        return new TypeToken<QuestionListResult>() {
        }.getType();
    }
}

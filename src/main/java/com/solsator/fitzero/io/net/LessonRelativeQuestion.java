/*
 * Fetches, by POST, the questions related to one effect id. It sends that id as the only parameter
 * and parses the reply as a list of RelativeQuestion.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.RelativeQuestion;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class LessonRelativeQuestion extends ApiRequestContent<ArrayList<RelativeQuestion>> {

    /**
     * Public and mutable; whatever value it holds when getParams runs is what gets sent.
     */
    public int effect_id;

    public LessonRelativeQuestion(int effect_id) {
        this.effect_id = effect_id;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "question/lessonQuestion";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("effect_id", String.valueOf(effect_id));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<RelativeQuestion>>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // 15 * 60 * 1000 = 900,000, which is fifteen minutes when read as milliseconds.
        return 15 * 60 * 1000;
    }
}

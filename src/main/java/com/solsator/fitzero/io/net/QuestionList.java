/*
 * Loads a page of the user's question list by POST with optional paging values and parses the
 * reply as a list of NoticeQuestionListResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.NoticeQuestionListResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class QuestionList extends ApiRequestContent<ArrayList<NoticeQuestionListResult>> {

    private long mOffset;
    private long mSince;

    public QuestionList(long offset, long since) {
        this.mOffset = offset;
        this.mSince = since;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "user/question_list";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // As in NotificationQuery, zero means unset. So offset 20 with since 0 sends only
        // offset=20, and two zeros send no parameters.
        if (mOffset != 0) {
            params.put("offset", String.valueOf(mOffset));
        }
        if (mSince != 0) {
            params.put("since", String.valueOf(mSince));
        }
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<NoticeQuestionListResult>>() {
        }.getType();
    }
}

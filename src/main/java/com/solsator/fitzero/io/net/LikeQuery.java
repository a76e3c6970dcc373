/*
 * Pages through the users who liked a story. It POSTs the story id and a paging offset and parses
 * the reply as a list of SimpleUserResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.SimpleUserResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class LikeQuery extends ApiRequestContent<ArrayList<SimpleUserResult>> {

    private long storyId;
    private long offset;

    /**
     * The int offset is widened to long; neither value can change once the object is built.
     */
    public LikeQuery(long storyId, int offset) {
        this.storyId = storyId;
        this.offset = offset;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "like/query";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("story_id", String.valueOf(storyId));
        // Sent even when zero, unlike NotificationQuery and QuestionList, which leave out a zero
        // offset.
        params.put("offset", String.valueOf(offset));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<SimpleUserResult>>() {}.getType();
    }

}

/*
 * Fetches one page of comments for a story by POST to comment/query, sending story_id and offset,
 * and parses the reply as a list of CommentResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CommentResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CommentQuery extends ApiRequestContent<ArrayList<CommentResult>>{

    private long storyId;
    private int offset;

    public CommentQuery(long storyId, int offset){
        this.storyId = storyId;
        this.offset = offset;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "comment/query";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("story_id",String.valueOf(storyId));
        // No limit is sent, so the page size is left to the server; offset 0 asks for the first
        // page.
        params.put("offset",String.valueOf(offset));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<CommentResult>>(){}.getType();
    }
}

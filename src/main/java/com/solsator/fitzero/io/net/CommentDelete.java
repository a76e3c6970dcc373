/*
 * Deletes a comment by POST to comment/delete and, on success, posts a CommentEvent on the main
 * thread naming the story and the comment. Only the comment id is sent to the server; storyId is
 * kept just for the event.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CommentResult;
import com.solsator.fitzero.bean.event.CommentEvent;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CommentDelete extends ApiRequestContent<ArrayList<CommentResult>>{

    /**
     * Never sent; it is used only in the success event.
     */
    private long storyId;
    private long commentId;

    public CommentDelete(long storyId ,long commentId){
        this.storyId = storyId;
        this.commentId = commentId;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "comment/delete";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("id",String.valueOf(commentId));
    }

    @Override
    public long getCacheExpireTime() {
        return -1;
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<CommentResult>>(){}.getType();
    }

    @Override
    public ArrayList<CommentResult> onSuccessPreparing(ArrayList<CommentResult> result) {
        // The text arguments are empty, the reply id and temporary id are 0, and the sixth
        // argument is false, where CommentAdd passes true. The parsed list is returned as it came.
        BusUtils.mainThreadPost(new CommentEvent(storyId,commentId,"","",0,false,0,true,"",0));
        return result;
    }
}

/*
 * Follows or unfollows a question or an answer by POSTing the target id and its kind. After
 * success, it posts a QuestionEvent if the target is an answer. It also asks ApiManager to drop
 * the cached first page of the question's idea list. Control therefore passes from this request
 * into both the event bus and ApiManager's cache.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.event.QuestionEvent;
import com.solsator.fitzero.io.net.base.ApiManager;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class QuestionFollowQuestionAnswer extends ApiRequestContent<Void> {

    /**
     * The two accepted values of type. TYPE_ANSWER also decides whether an event is posted on
     * success.
     */
    public static final String TYPE_QUESTION = "question";
    public static final String TYPE_ANSWER = "answer";

    /**
     * Not sent to the server; used only for the event and for naming the cache entry to drop.
     */
    private long questionId;
    private long followId;
    private String type;
    /**
     * Not sent either, so the request itself carries no follow or unfollow flag; this only picks
     * the event code.
     */
    private boolean isFollow;

    public QuestionFollowQuestionAnswer(long questionId, long followId, String type, boolean isFollow) {
        this.questionId = questionId;
        this.followId = followId;
        this.type = type;
        this.isFollow = isFollow;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "question/followQuestionAnswer";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("follow_id", String.valueOf(followId));
        params.put("type", type);
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>(){
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        return -1L;
    }

    @Override
    public Void onSuccessPreparing(Void response) {
        // The constant is the receiver of equals, so a null type simply skips the event.
        if (TYPE_ANSWER.equals(type)) {
            // Code 1 when following, 2 when unfollowing.
            BusUtils.mainThreadPost(new QuestionEvent(isFollow ? 1 : 2, questionId));
        }

        // A throwaway QuestionQuestionIdeaList with offset 0 names the entry to remove. This runs
        // for both kinds of target, and only the offset-0 request is named.
        ApiManager.getInstance().removeCache(new QuestionQuestionIdeaList(questionId, 0));
        return super.onSuccessPreparing(response);
    }
}

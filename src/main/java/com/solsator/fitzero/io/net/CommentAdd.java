/*
 * Posts a comment, or a reply, to a story via comment/add and reports the outcome on the main
 * thread as a CommentEvent. On success the event carries both tmpCommentId and the server's
 * comment_id. On failure an event with the temporary id and the HTTP status is sent, but only when
 * a temporary id was given. isNeedReconnect returns false for this request.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.model.CommentAddResult;
import com.solsator.fitzero.bean.event.CommentEvent;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class CommentAdd extends ApiRequestContent<CommentAddResult> {

    private long storyId;
    private String text;
    /**
     * Never sent to the server; it only travels in the events. A value of 0 or less means no
     * failure event is posted.
     */
    private long tmpCommentId;
    /**
     * Only passed through to the events, never sent.
     */
    private String storyImgUrl;

    private long replyToUserId;
    private String replyToUserName;

    public CommentAdd(long storyId, String text, long replyToUserId, String replyToUserName, long tmpCommentId, String storyImgUrl) {
        this.storyId = storyId;
        this.text = text;
        this.tmpCommentId = tmpCommentId;
        this.storyImgUrl = storyImgUrl;
        // The reply fields are kept only for a positive user id. Otherwise they stay 0 and null,
        // so a plain comment carries neither in its params nor in its events.
        if (replyToUserId > 0) {
            this.replyToUserId = replyToUserId;
            this.replyToUserName = replyToUserName;
        }
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "comment/add";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("story_id", String.valueOf(storyId));
        params.put("text", text);
        // in_reply_to is added only for replies. replyToUserName is never sent; it only goes into
        // the events.
        if (replyToUserId > 0) {
            params.put("in_reply_to", String.valueOf(replyToUserId));
        }
    }

    @Override
    public Type getType() {
        return new TypeToken<CommentAddResult>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        return -1;
    }

    @Override
    public boolean isNeedReconnect() {
        return false;
    }

    @Override
    public CommentAddResult onSuccessPreparing(CommentAddResult result) {
        // The success event is posted whatever tmpCommentId is, with the eighth argument true;
        // result.comment_id is read directly from the parsed reply.
        BusUtils.mainThreadPost(new CommentEvent(storyId, result.comment_id, this.text, replyToUserName, replyToUserId, true, tmpCommentId, true, storyImgUrl, 0));
        return result;
    }

    @Override
    public VolleyError onFailurePreparing(VolleyError error) {
        // Failure is reported only for comments that had a temporary id. The event has comment id
        // 0, the eighth argument false, and as its last argument the HTTP status code, or 0 when
        // the error has no networkResponse. The error is returned unchanged.
        if (tmpCommentId > 0) {
            BusUtils.mainThreadPost(new CommentEvent(storyId, 0L, text, replyToUserName, replyToUserId, true, tmpCommentId, false, storyImgUrl, error.networkResponse == null ? 0 : error.networkResponse.statusCode));
        }
        return error;
    }
}

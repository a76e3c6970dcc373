/*
 * Likes a story by POSTing its id and, on success, posts a LikeEvent marked true so screens can
 * update their like state. An analytics event named by the caller's tag is logged as soon as the
 * object is built, before any request is sent.
 */
package com.solsator.fitzero.io.net;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.event.LikeEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class LikeAdd extends ApiRequestContent<Void> {

    private long storyId;
    /**
     * Used only in the constructor for tracking; it is never sent to the server.
     */
    private String eventTag;

    public LikeAdd(long storyId, String eventTag, Context context) {
        this.storyId = storyId;
        this.eventTag = eventTag;
        // Logged at construction, so it counts attempts, including ones that later fail.
        EventTracker.getInstance().trackEvent(context, eventTag);
    }

    @Override
    public Void onSuccessPreparing(Void response) {
        // true marks an added like; LikeDelete posts the same event type with false.
        BusUtils.mainThreadPost(new LikeEvent(storyId, true));
        return response;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "like/add";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("story_id", String.valueOf(storyId));
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {
        }.getType();
    }

    @Override
    public long getCacheExpireTime() {
        return -1L;
    }
}

/*
 * Removes a like on a story by POSTing its id, mirroring LikeAdd: on success it posts a LikeEvent
 * with false for the same story id. Unlike LikeAdd, it logs no analytics event.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.event.LikeEvent;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class LikeDelete extends ApiRequestContent<Void> {

    private long storyId;

    public LikeDelete(long storyId) {
        this.storyId = storyId;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "like/delete";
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

    @Override
    public Void onSuccessPreparing(Void response) {
        // Runs only after a successful reply, so a failed delete posts nothing and listeners keep
        // their current like state.
        BusUtils.mainThreadPost(new LikeEvent(storyId, false));
        return response;
    }
}

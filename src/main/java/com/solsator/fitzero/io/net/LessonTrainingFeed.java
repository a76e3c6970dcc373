/*
 * Sends a GET carrying one ul_id. Once it succeeds, it posts a PostFeedSuccessEvent on the main
 * thread so listeners can react, then hands the Void reply on through the base class.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.event.PostFeedSuccessEvent;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class LessonTrainingFeed extends ApiRequestContent<Void> {

    private long ulId;

    public LessonTrainingFeed(long ulId) {
        this.ulId = ulId;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.GET;
    }

    @Override
    public String getRelativeUrl() {
        return "lesson/training_feed";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("ul_id", String.valueOf(ulId));
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {
        }.getType();
    }

    @Override
    public Void onSuccessPreparing(Void response) {
        // The event is posted first; the value returned is whatever the base implementation yields
        // for the Void reply.
        BusUtils.mainThreadPost(new PostFeedSuccessEvent());
        return super.onSuccessPreparing(response);
    }
}

/*
 * Sends an unfollow request for one user by POST. On success, it posts a FollowEvent marked false
 * for that id on the main thread.
 */
package com.solsator.fitzero.io.net;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class RelationUnfollow extends ApiRequestContent<Void> {

	private long toId;

	/**
	 * The context is used only for the "follow_cancel" tracking event and is not kept. Tracking
	 * fires at construction, before the request is sent or known to succeed.
	 */
	public RelationUnfollow(long toId, Context context) {
		this.toId = toId;
		EventTracker.getInstance().trackEvent(context, "follow_cancel");
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "relation/unfollow";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("to_id", String.valueOf(toId));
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
	public Void onSuccessPreparing(Void o) {
		// This is posted only from the success hook, so a failed request posts no event.
		BusUtils.mainThreadPost(new FollowEvent(toId, false));
		return o;
	}
}

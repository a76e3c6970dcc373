/*
 * Deletes one story by id with a POST, and its cache lifetime is -1. After success, it posts a
 * delete FeedEvent for that story on the main thread.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class StoryDelete extends ApiRequestContent<Void> {

	private long storyId;

	/**
	 * The id is stored once and is used both in the request and in the success event.
	 */
	public StoryDelete(long storyId) {
		this.storyId = storyId;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "story/delete";
	}

	@Override
	public void getParams(Map<String, String> map) {
		// The same storyId goes into the request as "id" and, as a string, into the delete event,
		// so both refer to the same story.
		map.put("id", String.valueOf(storyId));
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
		// Posts a delete event with the story id on the main thread, only after success.
		BusUtils.mainThreadPost(FeedEvent.createDeleteEvent(String.valueOf(storyId)));
		return o;
	}
}

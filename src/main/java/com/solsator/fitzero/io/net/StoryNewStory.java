/*
 * Fetches a page of stories by POST, sending both offset and last_id. The reply is parsed as a
 * list of StoryResult and cached for 300000 ms.
 */
package com.solsator.fitzero.io.net;

import android.text.format.DateUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class StoryNewStory extends ApiRequestContent<ArrayList<StoryResult>> {

	private int offset;

	/**
	 * Sent as last_id next to offset on every call. Both keys are always present, even when their
	 * value is 0.
	 */
	private long lastId;

	public StoryNewStory(int offset, long lastId) {
		this.offset = offset;
		this.lastId = lastId;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "story/new_story";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("offset", String.valueOf(offset));
		map.put("last_id", String.valueOf(lastId));
	}

	@Override
	public Type getType() {
		return new TypeToken<ArrayList<StoryResult>>(){

		}.getType();
	}

	@Override
	public long getCacheExpireTime() {
		return 5 * DateUtils.MINUTE_IN_MILLIS;
	}
}

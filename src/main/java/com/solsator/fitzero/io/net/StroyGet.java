/*
 * Fetches one story by GET, sending its id as "id", and parses the reply into a single
 * StoryResult. There is no cache override, so the inherited setting applies.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.StoryResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class StroyGet extends ApiRequestContent<StoryResult> {

	private long storyId;

	public StroyGet(long storyId) {
		this.storyId = storyId;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.GET;
	}

	@Override
	public String getRelativeUrl() {
		return "story/get";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("id", String.valueOf(storyId));
	}

	@Override
	public Type getType() {
		return new TypeToken<StoryResult>(){

		}.getType();
	}
}

/*
 * Fetches a page of stories by POST, paged only by offset, and parses it as a list of StoryResult.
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

public class StoryHotStory extends ApiRequestContent<ArrayList<StoryResult>> {

	private int offset;

	public StoryHotStory(int offset) {
		this.offset = offset;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "story/hot_story";
	}

	@Override
	public void getParams(Map<String, String> map) {
		// offset is the only parameter. No limit is sent, so the page size is not chosen here.
		map.put("offset", String.valueOf(offset));
	}

	@Override
	public Type getType() {
		return new TypeToken<ArrayList<StoryResult>>(){

		}.getType();
	}

	@Override
	public long getCacheExpireTime() {
		// Five minutes is 300000 ms, the same lifetime the other story list requests use.
		return 5 * DateUtils.MINUTE_IN_MILLIS;
	}
}

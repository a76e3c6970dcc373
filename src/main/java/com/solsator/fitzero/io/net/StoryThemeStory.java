/*
 * Fetches a page of stories for a theme by POST, with optional order and limit. The reply is
 * parsed as a list of StoryResult and cached for 300000 ms.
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

public class StoryThemeStory extends ApiRequestContent<ArrayList<StoryResult>> {

	private long themeId;

	private int offset;

	private int order;

	private int limit;

	/**
	 * This constructor leaves order and limit at 0, so only theme_id and offset are sent.
	 */
	public StoryThemeStory(long themeId, int offset) {
		this.themeId = themeId;
		this.offset = offset;
	}

	public StoryThemeStory(long themeId, int offset, int order, int limit) {
		this.themeId = themeId;
		this.offset = offset;
		this.order = order;
		this.limit = limit;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "story/theme_story";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("theme_id", String.valueOf(themeId));
		map.put("offset", String.valueOf(offset));
		// A value of 0 or less leaves the key out. For example, order 2 with limit 0 sends order=2
		// and no limit key.
		if (order > 0) {
			map.put("order", String.valueOf(order));
		}
		if (limit > 0) {
			map.put("limit", String.valueOf(limit));
		}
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

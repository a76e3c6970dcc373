/*
 * Fetches a page of one author's stories by POST. The reply is parsed as a list of StoryResult and
 * cached for 300000 ms.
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

public class StoryUserStory extends ApiRequestContent<ArrayList<StoryResult>> {

	private long authorId;
	private int offset;
	private int limit;

	public StoryUserStory(long authorId, int offset) {
		this.authorId = authorId;
		this.offset = offset;
		// limit is fixed at 21, and no constructor changes it. Every call sends limit=21 along
		// with the given author_id and offset.
		this.limit = 21;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "story/user_story";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("author_id", String.valueOf(authorId));
		map.put("offset", String.valueOf(offset));
		map.put("limit", String.valueOf(limit));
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

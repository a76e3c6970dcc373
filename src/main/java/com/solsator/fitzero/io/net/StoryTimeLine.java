/*
 * Fetches a page from story/timeline by GET with only an offset. The reply is parsed as a list of
 * StoryResult and cached for 300000 ms.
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

public class StoryTimeLine extends ApiRequestContent<ArrayList<StoryResult>> {

	private int offset;

	public StoryTimeLine(int offset) {
		this.offset = offset;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.GET;
	}

	@Override
	public String getRelativeUrl() {
		return "story/timeline";
	}

	@Override
	public void getParams(Map<String, String> map) {
		// offset is the only parameter, so no limit or last id narrows the page.
		map.put("offset", String.valueOf(offset));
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

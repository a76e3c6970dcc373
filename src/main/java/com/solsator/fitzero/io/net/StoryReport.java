/*
 * Reports one story by POSTing its id as "id", and the reply is read as Void. Unlike StoryDelete,
 * which sends the same field, it posts no event and keeps the inherited cache setting.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class StoryReport extends ApiRequestContent<Void> {

	private long storyId;

	public StoryReport(long storyId) {
		this.storyId = storyId;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "story/report";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("id", String.valueOf(storyId));
	}

	@Override
	public Type getType() {
		return new TypeToken<Void>(){

		}.getType();
	}
}

/*
 * Fetches one page of a user's followers by GET, sending user_id and offset. The reply is parsed
 * as a list of SimpleUserResult. There is no cache override, so the inherited setting applies.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.SimpleUserResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class RelationFollower extends ApiRequestContent<ArrayList<SimpleUserResult>> {

	private long userId;
	private int offset;

	/**
	 * The uid argument is stored as userId and sent as user_id. offset is sent as given, including
	 * 0.
	 */
	public RelationFollower(long uid, int offset) {
		this.userId = uid;
		this.offset = offset;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.GET;
	}

	@Override
	public String getRelativeUrl() {
		return "relation/follower";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("user_id", String.valueOf(userId));
		map.put("offset", String.valueOf(offset));
	}

	@Override
	public Type getType() {
		return new TypeToken<ArrayList<SimpleUserResult>>(){

		}.getType();
	}
}

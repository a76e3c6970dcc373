/*
 * Requests sticker groups by POST with a fixed limit of 100. The reply is parsed as a list of
 * StickerGroupResult. There is no constructor argument, so every instance sends the same body.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class SeriesQuery extends ApiRequestContent<ArrayList<StickerGroupResult>> {

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "series/query";
	}

	@Override
	public void getParams(Map<String, String> map) {
		// The limit is a constant, and no offset is sent.
		map.put("limit", String.valueOf(100));
	}

	@Override
	public Type getType() {
		return new TypeToken<ArrayList<StickerGroupResult>>(){

		}.getType();
	}
}

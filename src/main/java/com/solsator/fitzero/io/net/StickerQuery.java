/*
 * Requests the sticker list by POST with a fixed limit of 100 and parses it as a list of
 * StickerResult.
 */
package com.solsator.fitzero.io.net;

import android.text.format.DateUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.model.StickerResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class StickerQuery extends ApiRequestContent<ArrayList<StickerResult>> {
	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "sticker/query";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("limit", String.valueOf(100));
	}

	@Override
	public Type getType() {
		return new TypeToken<ArrayList<StickerResult>>(){

		}.getType();
	}

	@Override
	public long getCacheExpireTime() {
		// 5 * 60000 ms gives a 300000 ms (five-minute) cache lifetime, unlike the -1 that the
		// write requests return.
		return 5 * DateUtils.MINUTE_IN_MILLIS;
	}
}

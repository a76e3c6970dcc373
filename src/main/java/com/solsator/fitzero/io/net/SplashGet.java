/*
 * Fetches the splash data by GET with no parameters and parses it into one SplashResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.SplashResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class SplashGet extends ApiRequestContent<SplashResult> {
	@Override
	public int getRequestMethod() {
		return Request.Method.GET;
	}

	@Override
	public String getRelativeUrl() {
		return "splash/get";
	}

	@Override
	public Type getType() {
		return new TypeToken<SplashResult>(){

		}.getType();
	}

	@Override
	public void getParams(Map map) {

	}

	/**
	 * Returns -1 instead of a positive lifetime, the same value the write requests here use.
	 */
	@Override
	public long getCacheExpireTime() {
		return -1L;
	}
}

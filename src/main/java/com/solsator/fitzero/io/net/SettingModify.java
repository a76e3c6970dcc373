/*
 * Posts a set of setting fields supplied by the caller, and the reply is read as Void.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class SettingModify extends ApiRequestContent<Void> {

	/**
	 * The map is stored by reference, not copied. Any edits the caller makes to it before
	 * getParams runs show up in the request.
	 */
	private Map<String, String> params;

	public SettingModify(Map<String, String> params) {
		this.params = params;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "setting/modify";
	}

	@Override
	public void getParams(Map<String, String> map) {
		// Every entry is copied as it is. Keys and values are not checked or renamed.
		map.putAll(params);
	}

	@Override
	public Type getType() {
		return new TypeToken<Void>(){

		}.getType();
	}

	@Override
	public long getCacheExpireTime() {
		return -1L;
	}
}

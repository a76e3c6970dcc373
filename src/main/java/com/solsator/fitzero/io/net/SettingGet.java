/*
 * Fetches the settings object by GET with no parameters and parses the reply into one
 * SettingResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.SettingResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class SettingGet extends ApiRequestContent<SettingResult> {

	@Override
	public int getRequestMethod() {
		return Request.Method.GET;
	}

	@Override
	public String getRelativeUrl() {
		return "setting/get";
	}

	/**
	 * Left empty because the request carries no parameters.
	 */
	@Override
	public void getParams(Map<String, String> map) {

	}

	@Override
	public Type getType() {
		return new TypeToken<SettingResult>(){

		}.getType();
	}
}

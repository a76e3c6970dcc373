/*
 * Builds the POST body for submitting a question, and its reply is read as Void, so no result
 * object is parsed. The constructor only stores the six values. getParams turns them into form
 * fields when the request is built.
 */
package com.solsator.fitzero.io.net;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.Map;

public class QuestionSubmitQuestion extends ApiRequestContent<Void> {

	private int effectId;
	private long categoryId;
	private String title;
	private String content;
	private String imageUrl;
	private int anonymous;

	public QuestionSubmitQuestion(int effectId, long categoryId, String title, String content, String imageUrl, int anonymous) {
		this.effectId = effectId;
		this.categoryId = categoryId;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
		this.anonymous = anonymous;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "question/SubmitQuestion";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("effect_id", String.valueOf(effectId));
		map.put("title", title);
		map.put("category_id", String.valueOf(categoryId));
		// content and image_url go in only when they are non-null and non-empty, so an empty
		// string leaves the key out instead of sending a blank value. title is always put, even
		// when it is null.
		if (!TextUtils.isEmpty(content)) {
			map.put("content", content);
		}
		if (!TextUtils.isEmpty(imageUrl)) {
			map.put("image_url", imageUrl);
		}
		// anonymous is sent as the given int unchanged. For example, 1 becomes "1".
		map.put("anonymous", String.valueOf(anonymous));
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

/*
 * Posts a piece of text to look for matching questions. The reply is parsed as a list of
 * QuestionSuggestionResult through the Gson type token.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.QuestionSuggestionResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class QuestionSuggestionInfo extends ApiRequestContent<ArrayList<QuestionSuggestionResult>> {

	/**
	 * This field is public and mutable, so a caller can change the text after construction.
	 * getParams reads its current value when the body is built.
	 */
	public String content;

	public QuestionSuggestionInfo(String content) {
		this.content = content;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "question/check_same_question";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("content", content);
	}

	@Override
	public Type getType() {
		return new TypeToken<ArrayList<QuestionSuggestionResult>>(){

		}.getType();
	}
	@Override
	public long getCacheExpireTime() {
		return -1L;
	}
}

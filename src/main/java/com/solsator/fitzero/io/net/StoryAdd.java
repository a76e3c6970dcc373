/*
 * Publishes a story made of an image URL, text, and optional sticker and training ids. getParams
 * builds the form body. After success, onSuccessPreparing logs a "pic_sticker" tracking event and
 * posts a FeedEvent add event on the main thread.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.event.FeedEvent;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class StoryAdd extends ApiRequestContent<Void> {

	private String text;
	private String imageUrl;
	private long stickerId;
	private long trainingId;

	/**
	 * Delegates to the three-argument constructor and then sets trainingId. The three-argument
	 * form leaves trainingId at 0, so ul_id is left out.
	 */
	public StoryAdd(long trainingId, String imageUrl, String text, long stickerId) {
		this(imageUrl, text, stickerId);
		this.trainingId = trainingId;
	}

	public StoryAdd(String imageUrl, String text, long stickerId) {
		this.imageUrl = imageUrl;
		this.text = text;
		this.stickerId = stickerId;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "story/add";
	}

	@Override
	public void getParams(Map<String, String> map) {
		map.put("image", imageUrl);
		map.put("text", text);
		// The ids are sent only when they are positive: a stickerId of 0 omits sticker_id, and a
		// trainingId of 0 omits ul_id. image and text are always put, even when null.
		if (stickerId > 0) {
			map.put("sticker_id", String.valueOf(stickerId));
		}
		if (trainingId > 0) {
			map.put("ul_id", String.valueOf(trainingId));
		}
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

	@Override
	public Void onSuccessPreparing(Void o) {
		Map<String, String> eventMap = new HashMap<>();
		// The tracking event always carries sticker_id, so a story without a sticker logs "0" even
		// though the request left the key out.
		eventMap.put("sticker_id", String.valueOf(stickerId));
		// AppConfig.getContext() is used because this class keeps no Context of its own.
		EventTracker.getInstance().trackEvent(
				AppConfig.getContext(),
				"pic_sticker",
				eventMap
		);
		BusUtils.mainThreadPost(FeedEvent.createAddEvent());
		return o;
	}

}

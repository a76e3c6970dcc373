/*
 * Sends a follow request for one user or for a batch of users. Both constructors log two tracking
 * events right away, so creating the object is counted even if the request is never sent.
 * getParams writes the target or targets into to_id. After success, onSuccessPreparing posts the
 * follow events.
 */
package com.solsator.fitzero.io.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.event.FollowEvent;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.io.net.base.volley.VolleyUtils;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class RelationFollow extends ApiRequestContent<Void> {

	private Context context;
	private long toId;
	private String toIds;
	/**
	 * Only the list constructor sets this field. onSuccessPreparing uses whether it is null to
	 * choose between the batch path and the single-id path. An empty list gives an empty array, so
	 * no event is posted.
	 */
	private long[] ids;
	private String eventTag;

	public RelationFollow(long toId, String eventTag, Context context) {
		this.toId = toId;
		this.eventTag = eventTag;
		this.context = context;
		eventTag();
	}

	public RelationFollow(ArrayList<Long> toIds, String eventTag, Context context) {
		// Unboxes the list into a long[]. A null element throws a NullPointerException here.
		long[] ids = new long[toIds.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = toIds.get(i);
		}

		// toIds holds the joined form for the request, while ids keeps the raw values for the
		// success events.
		this.toIds = VolleyUtils.getIdsValue(ids);
		this.ids = ids;
		this.eventTag = eventTag;
		this.context = context;
		eventTag();
	}

	/**
	 * Logs "follow_button" first, then the tag the caller passed in.
	 */
	private void eventTag() {
		EventTracker.getInstance().trackEvent(context, "follow_button");
		EventTracker.getInstance().trackEvent(context, eventTag);
	}

	@Override
	public VolleyError onFailurePreparing(VolleyError volleyError) {
		return volleyError;
	}

	@Override
	public int getRequestMethod() {
		return Request.Method.POST;
	}

	@Override
	public String getRelativeUrl() {
		return "relation/follow";
	}

	@Override
	public void getParams(Map<String, String> map) {
		// to_id is first set from toId and then replaced by toIds when that is non-empty. With the
		// list constructor, toId stays 0, so "0" is overwritten by the joined ids. "0" remains
		// only if toIds is null or empty.
		map.put("to_id", String.valueOf(toId));
		if (!TextUtils.isEmpty(toIds)) {
			map.put("to_id", toIds);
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
		// Runs only after success. It posts each followed id with true on the main thread.
		if (ids != null) {
			for (long id : ids) {
				BusUtils.mainThreadPost(new FollowEvent(id, true));
			}
		} else {
			BusUtils.mainThreadPost(new FollowEvent(toId, true));
		}
		return o;
	}

}

/*
 * Pairs a user with a splash ad. Static helpers read the ad back from preferences and decide
 * whether to show it. putAdCache stores or clears that cached ad, and downloadAdSource fetches its
 * media file. Both must have run before needToShow can return true, because SplashAd.needToShow
 * also requires the local file to be non-empty.
 */
package com.solsator.fitzero.data.bean.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.config.OnlineConfig;
import com.solsator.fitzero.common.util.api.gson.GsonUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.io.Serializable;
import java.util.List;

public class Splash implements Serializable {

	private static final String SPLASH_AD_CACHE = "splash_cache";

	@SerializedName("user")
	private UserResult mUser;

	@SerializedName("ad")
	private SplashAd mAd;

	/**
	 * Parses the "unique_days" online-config value. A list that fails to parse, or is empty, gives
	 * null; otherwise the matching day is looked up. The inner list field has no SerializedName,
	 * so the JSON key must be "mList".
	 */
	public static SpecialDay getSpecialDay(Context context, int days) {
		String json = OnlineConfig.getOnlineConfigParams(context, "unique_days");
		SpecialDayList specialDayList = GsonUtils.fromJson(json, SpecialDayList.class);
		if (specialDayList == null || specialDayList.isInvalid()) {
			return null;
		}
		return specialDayList.queryDay(days);
	}

	/**
	 * With no cached ad this returns false without checking any other condition.
	 */
	public static boolean needToShow(Context context) {
		SplashAd cache = getAdCache();
		return cache != null && cache.needToShow(context);
	}

	public static SplashAd getAdCache() {
		String json = PreferencesUtils.getExitRemovePreferences().getString(SPLASH_AD_CACHE, null);
		return GsonUtils.fromJson(json, SplashAd.class);
	}

	public UserResult getUser() {
		return mUser;
	}

	public SplashAd getAd() {
		return mAd;
	}

	/**
	 * A null or invalid ad removes the key, so an earlier cached ad cannot be shown afterwards.
	 */
	public void putAdCache(Context context) {
		if (mAd != null && !mAd.isInvalid()) {
			String json = GsonUtils.toJson(mAd);
			PreferencesUtils.getExitRemovePreferences().putString(SPLASH_AD_CACHE, json);
		} else {
			PreferencesUtils.getExitRemovePreferences().removeKey(SPLASH_AD_CACHE);
		}
	}

	public void downloadAdSource(Context context) {
		if (mAd != null) {
			mAd.downloadSource(context);
		}
	}

	public static class SpecialDay {
		//判断这是一个什么日子
		public int days;
		//显示的文字
		public String title;
		public String subtitle;
	}

	private static class SpecialDayList {
		private List<SpecialDay> mList;

		public List<SpecialDay> getDays() {
			return mList;
		}

		public boolean isInvalid() {
			return mList == null || mList.isEmpty();
		}

		/**
		 * Returns the first entry whose days equals the argument, so a duplicate day value later
		 * in the list is never reached. No match gives null.
		 */
		public SpecialDay queryDay(int days) {
			for (SpecialDay day : mList) {
				if (day.days == days) {
					return day;
				}
			}
			return null;
		}
	}
}

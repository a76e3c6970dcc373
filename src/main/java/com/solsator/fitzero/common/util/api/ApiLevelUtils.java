/*
 * Answers whether the running device's SDK level is at or above a given Android release, each
 * method comparing Build.VERSION.SDK_INT with one release constant.
 */
package com.solsator.fitzero.common.util.api;

import android.os.Build;

public class ApiLevelUtils {

	public static boolean surpassAPI21() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean surpassAPI19() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean surpassAPI16() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean surpassAPI14() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}
}

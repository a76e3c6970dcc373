/*
 * Adds two fields to the base feed item: the time it was selected, read from "reced_at", and a
 * first-show flag that counts as true only when "first_show" is 1.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SelectedFeed extends BaseFeed implements Serializable {
	@SerializedName("reced_at")
	private long mSelectedAt;

	@SerializedName("first_show")
	private int first_show;

	public long getSelectedAt() {
		return mSelectedAt;
	}

	public boolean isFirstShow() {
		return first_show == 1;
	}
}

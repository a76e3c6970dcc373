/*
 * Describes a splash ad with its platform or channel target, media source, display window and
 * duration. needToShow checks platform, validity, local file and time window in that order.
 * downloadSource and getSourceFile share one local path derived from the source URL, so the file
 * that is downloaded is the same one later checked.
 */
package com.solsator.fitzero.data.bean.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.util.FileUtils;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.Serializable;

public class SplashAd implements Serializable {

	public static final int TYPE_IOS = 1;
	public static final int TYPE_ANDROID = 2;
	public static final int TYPE_CHANNEL = 3;

	@SerializedName("id")
	private long mId;

	@SerializedName("type")
	private int mType;

	@SerializedName("source_type")
	private int mSourceType;

	@SerializedName("source")
	private String mSource;

	@SerializedName("custom")
	private String mProtocol;

	@SerializedName("sd")
	private long mStartTime;

	@SerializedName("ed")
	private long mEndTime;

	@SerializedName("duration")
	private int mSecond;

	@SerializedName("param")
	private String mParam;

	@SerializedName("channel")
	private String mChannel;

	@SerializedName("ad_type")
	private int mAdType;

	@SerializedName("splash_name")
	private String mName;

	public String getName() {
		return mName;
	}

	public boolean needToShow(Context context) {
		// && binds tighter than ||. The ad is rejected when it targets iOS, or when it targets a
		// channel different from the app's source. Example: type 3 with channel "a" while the
		// source is "b" returns false. Type 2 always passes this test.
		if (mType == TYPE_IOS || mType == TYPE_CHANNEL && !GlobalConfig.getSource(context).equals(mChannel)) {
			return false;
		}
		// Also rejects the ad when its file has not been downloaded yet or is empty.
		if (isInvalid() || !FileUtils.isNotEmpty(getSourceFile(context))) {
			return false;
		}
		// Times are compared in seconds. Both bounds are strict, so at exactly mStartTime or
		// mEndTime the ad is not shown.
		long curTime = System.currentTimeMillis() / 1000;
		return curTime > mStartTime && curTime < mEndTime;
	}

	/**
	 * An id of 0 or an empty source makes the ad invalid. Gson leaves exactly these values when
	 * the keys are missing.
	 */
	public boolean isInvalid() {
		return mId == 0 || TextUtils.isEmpty(mSource);
	}

	public boolean isVideo() {
		return mSourceType == 1;
	}

	/**
	 * Matches ".gif" anywhere in the source, so "a/b.gif?v=1" counts, and a video source never
	 * does.
	 */
	public boolean isGif() {
		return !isVideo() && mSource.contains(".gif");
	}

	public String getSource() {
		return mSource;
	}

	public void setSource(String source) {
		mSource = source;
	}

	public int getSecond() {
		return mSecond;
	}

	public String getProtocol() {
		return mProtocol;
	}

	public String getLabel() {
		// Returns the ad label text only when ad_type is 1. Any other value gives an empty string.
		return mAdType == 1 ? "广告" : "";
	}

	/**
	 * Starts a download only when the target file is missing or empty, so a completed file is not
	 * fetched again. A null source gives a null file and nothing happens.
	 */
	public void downloadSource(Context context) {
		File file = getSourceFile(context);
		if (file != null && !FileUtils.isNotEmpty(file)) {
			FileDownloader.getImpl()
					.create(mSource)
					.setPath(file.getAbsolutePath())
					.start();
		}
	}

	/**
	 * The file name is the text after the last "/", so "x/y/c.mp4" becomes "c.mp4" inside the
	 * splash folder. With no slash the whole source is used. Two ads whose sources end in the same
	 * name share one file.
	 */
	public File getSourceFile(Context context) {
		return TextUtils.isEmpty(mSource) ? null : new File(UserSettingsConfig.FolderPathConfig.getSplashFolder(context),
				mSource.substring(mSource.lastIndexOf("/") + 1));
	}
}

/*
 * Reads a text file from the app's assets as UTF-8 and returns its contents, with line breaks
 * dropped because each line from readLine is appended directly after the previous one.
 */
package com.solsator.fitzero.common.util.api;

import android.content.Context;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class AssetUtils {
	private AssetUtils() {
		// no-op
	}


	/**
	 * 读取 Assets 目录下的文件，返回文件内容的字符串
	 */
	public static String readAssetFile(Context context, String fileName) {
		StringBuilder buf = new StringBuilder();
		BufferedReader in = null;
		try {
			InputStream json = context.getAssets().open(fileName);
			in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
			String str;

			while ((str = in.readLine()) != null) {
				buf.append(str);
			}
		} catch (IOException e) {
			// On an open or read failure the text read so far is returned, which is an empty
			// string if opening failed.
			CrashPlatform.postCatchedException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					CrashPlatform.postCatchedException(e);
				}
			}
		}

		return buf.toString();
	}

}

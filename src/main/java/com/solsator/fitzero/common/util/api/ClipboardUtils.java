/*
 * Puts a string on the system clipboard as plain text.
 */
package com.solsator.fitzero.common.util.api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 有关剪切板的工具：包括复制内容到Clipboard。
 */
public final class ClipboardUtils {

	private ClipboardUtils() {
		// no-op
	}

	/**
	 * 复制内容到剪切板
	 *
	 * @param context 应用程序context
	 * @param content 复制的内容
	 */
	@SuppressWarnings("deprecation")
	public static void copyingToClipboard(Context context, String content) {
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The content serves as both the clip's label and its text.
		ClipData clip = ClipData.newPlainText(content, content);
		cmb.setPrimaryClip(clip);
	}

}

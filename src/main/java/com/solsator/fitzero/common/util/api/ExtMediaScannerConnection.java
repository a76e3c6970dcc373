/*
 * Scans a list of file paths into the media store one at a time. The constructor connects a
 * MediaScannerConnection, and the connect callback scans the first path. Each completion callback
 * advances mFilePathArrayIndex and scans the next path until the array is exhausted, then
 * disconnects. Only one scan is outstanding at any moment.
 */
package com.solsator.fitzero.common.util.api;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.lang.ref.WeakReference;

/**
 * 该类用于依次扫描指定文件并加载到媒体库，扫描完成后断开连接。
 */
public class ExtMediaScannerConnection {

	private int mFilePathArrayIndex;
	private String[] mFilePath;
	private WeakReference<Context> mContextWeakReference;
	private MediaScannerConnection mMediaScannerConnection;

	/**
	 * @param context  application context.
	 * @param filePath refresh file path.
	 */
	private ExtMediaScannerConnection(Context context, String... filePath) {
		mFilePath = filePath;
		mContextWeakReference = new WeakReference<>(context);
		mMediaScannerConnection = new MediaScannerConnection(
				mContextWeakReference.get(), new ExtMediaScannerConnectionClient());
		mMediaScannerConnection.connect();
	}

	static ExtMediaScannerConnection createAndScan(Context context, String... filePath) {
		// The application context is passed down, so the connection never holds on to an Activity.
		return new ExtMediaScannerConnection(context.getApplicationContext(), filePath);
	}

	private void scanNext(String filePath) {
		if (mMediaScannerConnection != null) {
			mMediaScannerConnection.scanFile(filePath, null);
		}
	}

	private class ExtMediaScannerConnectionClient implements
			MediaScannerConnection.MediaScannerConnectionClient {

		@Override
		public void onMediaScannerConnected() {
			// Needs at least one path, since index 0 is read as soon as the connection is up.
			scanNext(mFilePath[mFilePathArrayIndex]);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			mFilePathArrayIndex++;
			if (mFilePathArrayIndex < mFilePath.length) {
				scanNext(mFilePath[mFilePathArrayIndex]);
			} else {
				if (mMediaScannerConnection != null) {
					mMediaScannerConnection.disconnect();
					// Clearing the reference after disconnect releases the context once the last
					// path has been scanned.
					mContextWeakReference.clear();
				}
			}
		}
	}

}

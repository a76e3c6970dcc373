package com.solsator.fitzero.util.downloader;

/**
 * Hears how one download goes, on the main thread: the file's percentage so far (an Integer),
 * then the finished DownloadTask, or the error that ended it.
 */
public interface DownloadListener {

    void onProgressUpdate(Object... progress);

    void onSuccess(Object result);

    void onError(Throwable ex);
}

package com.solsator.fitzero.util.downloader;

/**
 * Why a download ended without its file: {@link #CODE_FAILED} for a network, server or disk
 * failure, {@link #CODE_STOPPED} when the download was stopped on purpose.
 */
public class DownloadException extends Exception {

    public static final int CODE_FAILED = 0;
    public static final int CODE_STOPPED = 1;

    private final int mCode;

    public DownloadException(int code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}

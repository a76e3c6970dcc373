package com.telteria.client;

/**
 * Why a sync operation or a listening ended: a code and a message.
 */
public class SyncError {

    public static final int UNKNOWN_ERROR = -999;

    private final int mCode;
    private final String mMessage;

    public SyncError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public static SyncError fromException(Throwable e) {
        return new SyncError(UNKNOWN_ERROR, e.getMessage());
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "SyncError: " + mMessage;
    }
}

package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's (com.tencent.tauth, not served here) error report.
 */
public class UiError {

    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The error every call that needs QQ reports: QQ can't be had here. */
    static UiError qqNotInstalled() {
        return new UiError(-1, "QQ is not installed");
    }
}

/*
 * Reports whether a lesson or plan download finished or failed. The error message is null unless a
 * sender calls setErrorMsg after construction.
 */
package com.solsator.fitzero.data.bean.event;

public class DownloadEvent {

    public static final int DOWNLOAD_LESSON_COMPLETE = 1;
    public static final int DOWNLOAD_LESSON_FAILED = 2;

    public static final int DOWNLOAD_PLAN_COMPLETE = 3;
    public static final int DOWNLOAD_PLAN_FAILED = 4;

    private int mType;
    private String mErrorMsg;

    public DownloadEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }
}

// Stand-in for com.alibaba.sdk.android.oss.model.OSSException (an old Aliyun OSS SDK; the served
// 2.9.x have no such class): a failed OSS request, either local (with the local exception that
// caused it) or reported by the OSS service.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public enum ExceptionType {
        LOCAL_EXCEPTION, OSS_EXCEPTION
    }

    private final ExceptionType mExceptionType;
    private final Exception mLocalException;

    public OSSException(ExceptionType exceptionType, Exception localException) {
        super(localException);
        mExceptionType = exceptionType;
        mLocalException = localException;
    }

    public ExceptionType getExceptionType() {
        return mExceptionType;
    }

    public Exception getLocalException() {
        return mLocalException;
    }
}

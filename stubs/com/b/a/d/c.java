// Stand-in for xUtils 2's HttpException under its obfuscated name com.b.a.d.c: a failed request,
// with the HTTP status code (a()), or 0 when it failed before a response.
package com.b.a.d;

public class c extends Exception {

    private final int mExceptionCode;

    public c(int exceptionCode, String message) {
        super(message);
        mExceptionCode = exceptionCode;
    }

    public c(Throwable cause) {
        super(cause);
        mExceptionCode = 0;
    }

    /** getExceptionCode */
    public int a() {
        return mExceptionCode;
    }
}

package com.solsator.fitzero.common.rx;

import android.content.Context;

import rx.Observable;

/**
 * The human check (NetEase YiDun captcha) that the server asks for before it sends an SMS code,
 * as one Observable result. The captcha service is outside code that can't be had here, so the
 * check can't be shown: every check ends with RESULT_ERROR and no validate value.
 */
public class RxYiDunCaptcha {

    /** The user failed the check. */
    public static final int RESULT_FAILED = 0;
    /** The user passed; nECaptchaValidate holds the value the server checks. */
    public static final int RESULT_PASSED = 1;
    /** The check could not be shown. */
    public static final int RESULT_ERROR = 2;
    /** The user closed the check. */
    public static final int RESULT_CLOSED = 3;

    public static class CaptchaResult {
        public final int resultCode;
        public final String nECaptchaValidate;

        public CaptchaResult(int resultCode, String nECaptchaValidate) {
            this.resultCode = resultCode;
            this.nECaptchaValidate = nECaptchaValidate;
        }
    }

    private RxYiDunCaptcha() {
    }

    public static RxYiDunCaptcha newInstance(Context context) {
        return new RxYiDunCaptcha();
    }

    public Observable<CaptchaResult> createCaptchaObservable() {
        return Observable.just(new CaptchaResult(RESULT_ERROR, null));
    }
}

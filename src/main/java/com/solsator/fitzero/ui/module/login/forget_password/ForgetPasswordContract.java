/*
 * Sets the contract between the forgot-password screen and its presenter. The view supplies the
 * entered phone number, SMS code and password and shows timer, captcha and result states; the
 * presenter runs the SMS, captcha and reset requests.
 */
package com.solsator.fitzero.ui.module.login.forget_password;

import android.support.annotation.UiThread;

import com.solsator.mvp.LoadView;
import com.solsator.mvp.RxMvpPresenter;

public interface ForgetPasswordContract extends LoadView {

    interface View extends LoadView {

        void needFetchYiDunCaptcha();

        String getPhoneNumber();

        String getMessageCode();

        String getPassword();

        @UiThread void startTimer();

        void hideSoftInput();

        void resetTimer();

        void resetPasswordSuccess(String phoneNumber);

        void showVerifyFailure();
    }

    abstract class Presenter extends RxMvpPresenter<View> {

        abstract void requestSendSMSCode();

        abstract void fetchYiDunAndSMSCaptcha();

        abstract void resetNewPassword();
    }
}

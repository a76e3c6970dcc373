/*
 * Pairs the bind-by-phone screen with its presenter: the presenter requests SMS codes, runs the
 * captcha step and binds, reading the phone, code and password from the View and driving its
 * timer, loading and result callbacks.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone;

import android.content.Context;

import com.solsator.mvp.LoadView;
import com.solsator.mvp.RxMvpPresenter;

public interface BindPhoneContract extends LoadView {

    abstract class Presenter extends RxMvpPresenter<BindPhoneContract.View> {

        abstract void requestSendSMSCode(Context context);

        abstract void fetchYiDunAndSMSCaptcha(Context context);

        abstract void bindPhone();
    }

    interface View extends LoadView {

        String getPhoneNumber();

        String getMessageCode();

        String getPassword();

        void needFetchYiDunCaptcha();

        void showVerifyFailure();

        void bindSuccess(int source);

        void hideSoftInput();

        void startTimer();

        void resetTimer();
    }
}

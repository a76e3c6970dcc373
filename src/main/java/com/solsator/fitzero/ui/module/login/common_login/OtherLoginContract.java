/*
 * Declares the contract between a phone-number login screen and its presenter. The presenter
 * checks whether a number is registered, logs in with a password, requests a captcha and an SMS
 * code, checks that code and registers a new user. Both the outer interface and the nested View
 * extend MoreStateLoadView.
 */
package com.solsator.fitzero.ui.module.login.common_login;

import android.content.Context;
import android.support.annotation.UiThread;

import com.solsator.mvp.MoreStateLoadView;
import com.solsator.mvp.RxMvpPresenter;

public interface OtherLoginContract extends MoreStateLoadView {

  interface View extends MoreStateLoadView {

    /** 使用已有的手机登录并且登陆成功 */
    void phoneNumberLoginSuccess(boolean needSetPassword);

    /** 检测手机号失败 */
    void phoneNumberFailure(Throwable t);

    /** 获取短信验证码验证失败 */
    void fetchSmsCodeFailure();

    /** 验证短信验证码成功 */
    void checkSmsCodeSuccess();

    /** 验证短信验证码失败 */
    void checkSmsCodeFailure();

    /** 使用已填写的验证码验证失败 */
    void showVerifyFailure();

    /** 注册成功 */
    void registerSuccess();

    /** 需要获取易盾验证码 */
    void needFetchYiDunCaptcha();

    /** 登录手机号已存在 */
    void phoneNumberExist();

    /** 当前手机号不存在 */
    void phoneNumberNotExist();

    /** 发送验证码开始 */
    @UiThread
    void fetchSmsCodeStart();
  }

  /**
   * Bound to the nested View through RxMvpPresenter. Its abstract methods have package access, so
   * any subclass that implements them must sit in this package.
   */
  abstract class Presenter extends RxMvpPresenter<View> {

    /** 手机号登录 */
    abstract void phoneNumberLogin(String phoneNumber, String password);

    /** 手机号是否已经注册 */
    abstract void checkPhoneNumberExists(String phoneNumber);

    /** 注册新用户 */
    abstract void phoneNumberRegisterNewUser(String phoneNumber, String password, String smsCode);

    /** 发送短信验证码前置处理 */
    abstract void fetchYiDunAndSMSCaptcha(Context context, String phoneNumber);

    /** 发送验证码 */
    abstract void fetchSMSVerificationCode(String captchaValidate);

    /** 检测短信验证码正确性 */
    abstract void checkSmsCodeCorrect(String phoneNumber, String smsCode);

  }
}

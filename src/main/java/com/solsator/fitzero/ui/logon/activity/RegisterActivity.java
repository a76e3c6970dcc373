/*
 * Runs the sign-up screen. Text watchers and focus changes keep the clear icons and the two
 * buttons' enabled states current. Clicks hand work to OtherLoginPresenter or
 * ThirdPartyLoginPresenter, which answer through the contract callbacks below. Getting a code runs
 * in a set order: the number is checked against PHONE_REGEX, the presenter asks whether it is
 * taken, and the SMS is requested only from phoneNumberNotExist. mTimer is shared state: while a
 * countdown runs it owns the get-code button, and updateButtons leaves that button alone.
 */
package com.solsator.fitzero.ui.logon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.UserUtils;
import com.solsator.fitzero.component.thirdparty.login.ThirdPartyLoginContract;
import com.solsator.fitzero.component.thirdparty.login.ThirdPartyLoginPresenter;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.login.common_login.OtherLoginContract;
import com.solsator.fitzero.ui.module.login.common_login.OtherLoginPresenter;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.fitzero.ui.profile.activity.CompleteUserInfoActivity;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.auth.AuthType;

/**
 * Signs up with a phone number, an SMS code and a password, or through WeChat, QQ or Weibo. A new
 * account goes on to complete its profile.
 */
public class RegisterActivity extends BaseActivity implements OtherLoginContract.View, ThirdPartyLoginContract.View {

    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    ImageView mTitleIvBack;
    TextView mTitleTvText;
    EditText mEtPhoneNumber;
    ImageView mIvClearPhoneNumber;
    EditText mEtVerifyMessageCode;
    Button mBtnGetVerifyMessageCode;
    EditText mEtPassword;
    ImageView mIvClearPassword;
    TextView mTvUserAgreement;
    LinearLayout mLlUserAgreement;
    Button mBtnRegisterByPhone;
    Button mBtnLoginByWechat;
    LinearLayout mLlWechatContainer;
    Button mBtnLoginByQq;
    LinearLayout mLlQqContainer;
    Button mBtnLoginByWeibo;

    private OtherLoginPresenter mPresenter;
    private ThirdPartyLoginPresenter mThirdPartyLoginPresenter;
    /**
     * Non-null only while the SMS countdown runs. cancelTimer is the one place that sets it back
     * to null, which lets updateButtons manage the get-code button again.
     */
    private CountDownTimer mTimer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mTitleTvText.setText(R.string.text_signup_by_phone);

        // Both presenters are attached here and detached in onDestroy, and the two steps must stay
        // paired.
        mPresenter = new OtherLoginPresenter();
        mPresenter.attachView(this);
        mThirdPartyLoginPresenter = new ThirdPartyLoginPresenter(this);
        mThirdPartyLoginPresenter.attachView(this);

        // The WeChat and QQ rows are shown only when ThirdPartyManager reports that app as
        // available.
        mLlWechatContainer.setVisibility(ThirdPartyManager.isWeChatAvailable(this) ? View.VISIBLE : View.GONE);
        mLlQqContainer.setVisibility(ThirdPartyManager.isQQAvailable(this) ? View.VISIBLE : View.GONE);
        // Sets the buttons' first enabled states from the still-empty fields.
        updateButtons();
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before the presenters are detached and the screen goes away.
        cancelTimer();
        mPresenter.detachView();
        mThirdPartyLoginPresenter.detachView();
        super.onDestroy();
    }

    void onEtPhoneNumberFocusChanged(boolean hasFocus) {
        PhoneLoginActivity.showClearIcon(mIvClearPhoneNumber, hasFocus, mEtPhoneNumber.getText());
    }

    void onAfterPhoneNumberChange(CharSequence text) {
        PhoneLoginActivity.showClearIcon(mIvClearPhoneNumber, mEtPhoneNumber.hasFocus(), text);
        updateButtons();
    }

    void onAfterMessageCodeChange() {
        updateButtons();
    }

    void onEtPasswordFocusChanged(boolean hasFocus) {
        PhoneLoginActivity.showClearIcon(mIvClearPassword, hasFocus, mEtPassword.getText());
    }

    void onAfterPasswordChange(CharSequence text) {
        PhoneLoginActivity.showClearIcon(mIvClearPassword, mEtPassword.hasFocus(), text);
        updateButtons();
    }

    private void updateButtons() {
        // While a countdown runs, the button stays disabled as fetchSmsCodeStart left it.
        // Otherwise it follows whether the trimmed number matches PHONE_REGEX.
        if (mTimer == null) {
            mBtnGetVerifyMessageCode.setEnabled(getPhoneNumber().matches(PhoneLoginActivity.PHONE_REGEX));
        }
        // Register needs a non-empty number, a code of exactly CODE_LENGTH characters and any
        // non-empty password. The number's format is not checked here, and the password's length
        // is checked on click instead.
        mBtnRegisterByPhone.setEnabled(mEtPhoneNumber.length() > 0
                && mEtVerifyMessageCode.length() == ForgetPasswordActivity.CODE_LENGTH && mEtPassword.length() > 0);
    }

    private String getPhoneNumber() {
        // Trimmed, so a number typed with leading or trailing spaces still matches PHONE_REGEX and
        // is sent without them.
        return mEtPhoneNumber.getText().toString().trim();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.iv_clear_phone_number:
                mEtPhoneNumber.setText("");
                break;
            case R.id.iv_clear_password:
                mEtPassword.setText("");
                break;
            case R.id.btn_get_verify_message_code:
                // A bad format only shows a toast. A good one first asks the presenter whether the
                // number is taken, and the SMS is sent only from phoneNumberNotExist.
                if (getPhoneNumber().matches(PhoneLoginActivity.PHONE_REGEX)) {
                    mPresenter.checkPhoneNumberExists(getPhoneNumber());
                } else {
                    ToastUtils.showToast(R.string.common_error_phone_format_incorrect);
                }
                break;
            case R.id.tv_user_agreement:
                CommonWebViewActivity.startUserAgreement(this);
                break;
            case R.id.btn_register_by_phone:
                String password = mEtPassword.getText().toString();
                // The password is not trimmed, so spaces count toward the PASSWORD_MIN_LENGTH to
                // PASSWORD_MAX_LENGTH bounds. The code, by contrast, is trimmed before sending.
                if (password.length() < PhoneLoginActivity.PASSWORD_MIN_LENGTH || password.length() > PhoneLoginActivity.PASSWORD_MAX_LENGTH) {
                    ToastUtils.showToast(R.string.common_error_password_length);
                } else {
                    mPresenter.phoneNumberRegisterNewUser(getPhoneNumber(), password, mEtVerifyMessageCode.getText().toString().trim());
                }
                break;
            case R.id.btn_login_by_wechat:
                mThirdPartyLoginPresenter.login(AuthType.WECHAT);
                break;
            case R.id.btn_login_by_qq:
                mThirdPartyLoginPresenter.login(AuthType.QQ);
                break;
            case R.id.btn_login_by_weibo:
                mThirdPartyLoginPresenter.login(AuthType.WEIBO);
                break;
            default:
                break;
        }
    }

    @Override
    public void phoneNumberNotExist() {
        // Second step of getting a code: the number is free, so the SMS is requested for it.
        mPresenter.fetchSMSVerificationCode(getPhoneNumber());
    }

    @Override
    public void phoneNumberExist() {
        ToastUtils.showToast(R.string.text_phone_number_registered);
    }

    @Override
    public void needFetchYiDunCaptcha() {
        // Loading is dismissed first. Then the presenter is asked for the YiDun captcha and the
        // SMS together, for the same trimmed number.
        dismissLoading();
        mPresenter.fetchYiDunAndSMSCaptcha(this, getPhoneNumber());
    }

    @Override
    public void fetchSmsCodeStart() {
        // Any earlier countdown is cancelled so that only one timer drives the button. The new one
        // is handed fetchSmsCodeFailure, the same reset that a failed request uses.
        cancelTimer();
        mBtnGetVerifyMessageCode.setEnabled(false);
        mEtVerifyMessageCode.requestFocus();
        ToastUtils.showToast(R.string.text_verification_already_sent);
        mTimer = ForgetPasswordActivity.startSmsCountDown(mBtnGetVerifyMessageCode, this::fetchSmsCodeFailure);
    }

    @Override
    public void fetchSmsCodeFailure() {
        dismissLoading();
        // With mTimer null again, updateButtons re-enables the get-code button if the number still
        // matches PHONE_REGEX.
        cancelTimer();
        mBtnGetVerifyMessageCode.setText(R.string.text_get_verification);
        updateButtons();
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void registerSuccess() {
        // The number is saved for the next login. The profile screen is then started with 0 and
        // the number, before this screen closes.
        UserUtils.setLastLoginPhoneNumber(getPhoneNumber());
        CompleteUserInfoActivity.startNewTask(this, 0, getPhoneNumber());
        finish();
    }

    @Override
    public void phoneNumberLoginSuccess(boolean needSetPassword) {
        // Closes whether or not needSetPassword is set.
        finish();
    }

    @Override
    public void phoneNumberFailure(Throwable t) {
        error(t);
    }

    @Override
    public void checkSmsCodeSuccess() {
    }

    @Override
    public void checkSmsCodeFailure() {
        showVerifyFailure();
    }

    @Override
    public void showVerifyFailure() {
        ToastUtils.showToast(R.string.text_verify_failure);
    }

    @Override
    public void showLoading(String content) {
        // The content text is dropped, and the base class's plain loading view is shown.
        showLoading();
    }

    @Override
    public void showSuccess() {
        dismissLoading();
        finish();
    }

    @Override
    public void error(Throwable throwable) {
        // Loading is dismissed before the error is shown, whichever presenter reported it.
        dismissLoading();
        PhoneLoginActivity.showError(throwable);
    }
}

/*
 * Lets the user set a new password for a phone number confirmed by an SMS code, working with
 * ForgetPasswordPresenter through the contract's view methods. onCreate attaches the presenter and
 * fills in the number from the intent. Text and focus callbacks keep the clear icons and both
 * buttons in step with the fields. startTimer runs a 60-second countdown held in mTimer, and while
 * it runs updateButtons leaves the code button alone. A successful reset stores the number as the
 * last login and opens the main screen.
 */
package com.solsator.fitzero.ui.logon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.UserUtils;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.login.forget_password.ForgetPasswordContract;
import com.solsator.fitzero.ui.module.login.forget_password.ForgetPasswordPresenter;

/**
 * Sets a new password for a registered phone number, confirmed by an SMS code. The reset logs the
 * user in, so the main screen follows.
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordContract.View {

    private static final String EXTRA_PHONE_NUMBER = "phone_number";
    /**
     * Exact character count the code field must reach before the reset button is enabled.
     */
    static final int CODE_LENGTH = 6;
    /**
     * 60 000 ms between SMS requests, counted down in 1 s ticks.
     */
    static final long SMS_INTERVAL_MILLIS = 60 * 1000;

    Button mBtnSetNewPassword;
    EditText mEtPhoneNumber;
    ImageView mIvClearPhoneNumber;
    EditText mEtVerifyMessageCode;
    Button mBtnGetVerifyMessageCode;
    EditText mEtPassword;
    ImageView mIvClearPassword;
    ImageView mTitleIvBack;
    TextView mTitleTvText;

    private ForgetPasswordPresenter mPresenter;
    private CountDownTimer mTimer;

    public static void start(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        mTitleTvText.setText(R.string.text_forget_password);
        // The clear icon is bound as a field only; it clears the password all the same.
        mIvClearPassword.setOnClickListener(this::onClick);

        mPresenter = new ForgetPasswordPresenter(this);
        mPresenter.attachView(this);

        // A number handed over by the login screen is filled in; null or empty leaves the field
        // blank.
        String phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        if (!TextUtils.isEmpty(phoneNumber)) {
            mEtPhoneNumber.setText(phoneNumber);
        }
        // Runs once so the buttons match any pre-filled text, e.g. a valid 11-digit number enables
        // the code button at once.
        updateButtons();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown first so its ticks stop writing to the button of a closed
        // screen.
        resetTimer();
        mPresenter.detachView();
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
        if (mTimer == null) {
            // While a countdown runs, the code button keeps the state the countdown gave it;
            // otherwise it follows the number format, e.g. "12345678901" matches PHONE_REGEX while
            // a 10-digit number or one starting with 0 does not.
            mBtnGetVerifyMessageCode.setEnabled(getPhoneNumber().matches(PhoneLoginActivity.PHONE_REGEX));
        }
        // The reset button only checks that the fields are filled and that the code has exactly
        // CODE_LENGTH characters; the password length is checked on tap.
        mBtnSetNewPassword.setEnabled(mEtPhoneNumber.length() > 0
                && mEtVerifyMessageCode.length() == CODE_LENGTH && mEtPassword.length() > 0);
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
                if (getPhoneNumber().matches(PhoneLoginActivity.PHONE_REGEX)) {
                    // Disabled at once so a second tap cannot send another request while this one
                    // runs.
                    mBtnGetVerifyMessageCode.setEnabled(false);
                    mPresenter.requestSendSMSCode();
                } else {
                    ToastUtils.showToast(R.string.common_error_phone_format_incorrect);
                }
                break;
            case R.id.btn_set_new_password:
                int length = getPassword().length();
                // The inclusive 6–16 range comes from the login screen; the password is not
                // trimmed, so spaces count, e.g. five letters and a space pass.
                if (length < PhoneLoginActivity.PASSWORD_MIN_LENGTH || length > PhoneLoginActivity.PASSWORD_MAX_LENGTH) {
                    ToastUtils.showToast(R.string.common_error_password_length);
                } else {
                    mPresenter.resetNewPassword();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void needFetchYiDunCaptcha() {
        // The view only relays this step back to the presenter.
        mPresenter.fetchYiDunAndSMSCaptcha();
    }

    @Override
    public String getPhoneNumber() {
        // Trimmed, so spaces around the number do not break the regex match.
        return mEtPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getMessageCode() {
        return mEtVerifyMessageCode.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public void startTimer() {
        // resetTimer clears any earlier countdown and calls updateButtons, which may re-enable the
        // code button; disabling it after that call is why the order matters.
        resetTimer();
        mBtnGetVerifyMessageCode.setEnabled(false);
        mEtVerifyMessageCode.requestFocus();
        mTimer = startSmsCountDown(mBtnGetVerifyMessageCode, this::resetTimer);
    }

    /**
     * Counts the 60 s until another SMS code may be asked for on the button, then runs onFinish.
     */
    public static CountDownTimer startSmsCountDown(final Button button, final Runnable onFinish) {
        return new CountDownTimer(SMS_INTERVAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, e.g. 59 600 ms shows 59.
                button.setText(button.getContext().getString(R.string.text_resend_verification_after, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // The caller's runnable, here resetTimer, restores the label and lets
                // updateButtons enable the button again.
                onFinish.run();
            }
        }.start();
    }

    @Override
    public void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Setting the field to null is what hands the code button back to updateButtons.
            mTimer = null;
        }
        mBtnGetVerifyMessageCode.setText(R.string.text_get_verification);
        updateButtons();
    }

    @Override
    public void hideSoftInput() {
        SoftInputUtils.hideSoftInput(mEtPhoneNumber);
    }

    @Override
    public void resetPasswordSuccess(String phoneNumber) {
        dismissLoading();
        ToastUtils.showToast(R.string.text_reset_password_success);
        // Saved so the login screen fills in this number next time.
        UserUtils.setLastLoginPhoneNumber(phoneNumber);
        MainActivity.start(this, 0, phoneNumber);
        finish();
    }

    @Override
    public void showVerifyFailure() {
        ToastUtils.showToast(R.string.text_verify_failure);
    }

    @Override
    public void error(Throwable throwable) {
        dismissLoading();
        // Uses the shared error rule: a RequestException, a null throwable or an empty message
        // shows no toast.
        PhoneLoginActivity.showError(throwable);
    }
}

/*
 * Collects a phone number, an SMS code and a password and hands them to BindPhonePresenter through
 * the getters of BindPhoneContract.View. Each text change runs updateButtons. That enables the
 * code button for a number matching PhoneLoginActivity.PHONE_REGEX while no countdown runs, and
 * enables the bind button once all three fields pass their checks. The presenter drives the code
 * request, the countdown through startTimer and resetTimer, and the final bindSuccess, which posts
 * an event, returns RESULT_OK and closes the screen.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.SoftInputUtils;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.rebirth.model.event.BindPhoneSuccessEvent;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.logon.activity.ForgetPasswordActivity;
import com.solsator.fitzero.ui.logon.activity.PhoneLoginActivity;

/**
 * Binds a phone number, confirmed by an SMS code, with a password to the account.
 */
public class BindByPhoneActivity extends BaseActivity implements BindPhoneContract.View {

    /**
     * A message code must have exactly this many characters, and the password at least
     * PASSWORD_MIN_LENGTH, before the bind button enables.
     */
    static final int CODE_LENGTH = 6;
    static final int PASSWORD_MIN_LENGTH = 6;

    ImageView mTitleIvBack;
    TextView mTitleTvText;
    EditText mEtPhoneNumber;
    ImageView mIvClearPhoneNumber;
    EditText mEtVerifyMessageCode;
    Button mBtnGetVerifyMessageCode;
    EditText mEtPassword;
    ImageView mIvClearPassword;
    Button mBtnBind;

    private Unbinder mUnbinder;
    /**
     * Created with the activity, attached in onCreate and detached in onDestroy.
     */
    private final BindPhonePresenter mPresenter = new BindPhonePresenter();
    /**
     * Non-null only while an SMS countdown runs; updateButtons uses this to keep the code button
     * disabled until the countdown is reset.
     */
    private CountDownTimer mTimer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindByPhoneActivity.class));
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BindByPhoneActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_by_phone);
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(R.string.text_bind_phone);
        mPresenter.attachView(this);
        // Sets both buttons' starting state from the fields before any text change arrives.
        updateButtons();
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so it stops driving the button once the screen is destroyed.
        resetTimer();
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    void onAfterPhoneNumberChange(CharSequence text) {
        mIvClearPhoneNumber.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        updateButtons();
    }

    void onAfterMessageCodeChange() {
        updateButtons();
    }

    void onAfterPasswordChange(CharSequence text) {
        mIvClearPassword.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        updateButtons();
    }

    private void updateButtons() {
        // While the countdown runs, the code button's state is left alone, so typing a valid
        // number does not re-enable it early.
        if (mTimer == null) {
            mBtnGetVerifyMessageCode.setEnabled(getPhoneNumber().matches(PhoneLoginActivity.PHONE_REGEX));
        }
        // For example, a number matching PHONE_REGEX, the code "123456" and a six-character
        // password enable the button; a five-digit code or a five-character password keeps it off.
        mBtnBind.setEnabled(getPhoneNumber().matches(PhoneLoginActivity.PHONE_REGEX) && getMessageCode().length() == CODE_LENGTH
                && getPassword().length() >= PASSWORD_MIN_LENGTH);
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
                // Disabled at once, so a second tap cannot send another request before startTimer
                // or resetTimer sets the button's state.
                mBtnGetVerifyMessageCode.setEnabled(false);
                mPresenter.requestSendSMSCode(this);
                break;
            case R.id.btn_bind:
                mPresenter.bindPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public String getPhoneNumber() {
        // The phone and code are trimmed, so surrounding spaces do not break the regex or length
        // checks; the password is taken as typed.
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
    public void needFetchYiDunCaptcha() {
        // Called by the presenter; the activity only passes itself back to
        // fetchYiDunAndSMSCaptcha.
        mPresenter.fetchYiDunAndSMSCaptcha(this);
    }

    @Override
    public void showVerifyFailure() {
        ToastUtils.showToast(R.string.text_verify_failure);
    }

    @Override
    public void bindSuccess(int source) {
        dismissLoading();
        ToastUtils.showToast(R.string.text_bind_phone_success);
        // the profile pages hide their prompt to bind a phone
        BusUtils.mainThreadPost(new BindPhoneSuccessEvent());
        // RESULT_OK tells the screen that started this one for a result to refresh its bind list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void hideSoftInput() {
        SoftInputUtils.hideSoftInput(mEtPhoneNumber);
    }

    @Override
    public void startTimer() {
        // Any running countdown is cancelled first, so two timers never drive the same button.
        resetTimer();
        mBtnGetVerifyMessageCode.setEnabled(false);
        mEtVerifyMessageCode.requestFocus();
        // resetTimer is handed in as the callback, and the returned timer is kept so that
        // resetTimer and onDestroy can cancel it.
        mTimer = ForgetPasswordActivity.startSmsCountDown(mBtnGetVerifyMessageCode, this::resetTimer);
    }

    @Override
    public void resetTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Restores the button's label and, with mTimer now null, lets updateButtons enable it
        // again for a valid number.
        mBtnGetVerifyMessageCode.setText(R.string.text_get_verification);
        updateButtons();
    }

    @Override
    public void error(Throwable throwable) {
        dismissLoading();
        // Showing the error is left to PhoneLoginActivity.showError.
        PhoneLoginActivity.showError(throwable);
    }
}

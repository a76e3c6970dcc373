/*
 * Signs the user in with a phone number and password through PhoneLogonPresenter, or with WeChat,
 * QQ or Weibo through ThirdPartyLoginPresenter. Both presenters are attached in onCreate and
 * detached in onDestroy. Field callbacks keep the clear icons and the login button current, and
 * login() checks the input before calling the presenter. The phone pattern, password bounds,
 * showClearIcon and showError are also used by ForgetPasswordActivity. A success closes the
 * screen, while a RetrievePasswordException offers the password reset for the typed number.
 */
package com.solsator.fitzero.ui.logon.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.biz.UserUtils;
import com.solsator.fitzero.component.thirdparty.exception.RetrievePasswordException;
import com.solsator.fitzero.component.thirdparty.login.PhoneLogonPresenter;
import com.solsator.fitzero.component.thirdparty.login.PhoneLogonView;
import com.solsator.fitzero.component.thirdparty.login.ThirdPartyLoginContract;
import com.solsator.fitzero.component.thirdparty.login.ThirdPartyLoginPresenter;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.auth.AuthType;

/**
 * Logs in with a phone number and password, or through WeChat, QQ or Weibo. The platforms whose
 * app is not installed are hidden (Weibo also signs in on the web, so it stays).
 */
public class PhoneLoginActivity extends BaseActivity implements PhoneLogonView, ThirdPartyLoginContract.View {

    /**
     * A 1 followed by ten digits; String.matches has to consume the whole string, so a twelfth
     * digit fails.
     */
    public static final String PHONE_REGEX = "^1\\d{10}";
    /**
     * Inclusive bounds, checked on tap both here and on the reset screen.
     */
    static final int PASSWORD_MIN_LENGTH = 6;
    static final int PASSWORD_MAX_LENGTH = 16;

    EditText mEtPhoneNumber;
    ImageView mIvClearPhoneNumber;
    EditText mEtPassword;
    ImageView mIvClearPassword;
    TextView mTvForgetPassword;
    Button mBtnLoginByPhone;
    Button mBtnLoginByWechat;
    LinearLayout mLlWechatContainer;
    Button mBtnLoginByQq;
    LinearLayout mLlQqContainer;
    Button mBtnLoginByWeibo;
    LinearLayout mLlSocialAccountLoginFunc;
    ImageView mIvSocialAccountLine;
    RelativeLayout mRlSocialAccountLoginContainer;
    ImageView mTitleIvBack;
    TextView mTitleTvText;

    private PhoneLogonPresenter mPhoneLogonPresenter;
    private ThirdPartyLoginPresenter mThirdPartyLoginPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PhoneLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        mTitleTvText.setText(R.string.text_login_by_phone);

        mPhoneLogonPresenter = new PhoneLogonPresenter(this);
        mPhoneLogonPresenter.attachView(this);
        mThirdPartyLoginPresenter = new ThirdPartyLoginPresenter(this);
        mThirdPartyLoginPresenter.attachView(this);

        // When the app check fails the whole container is set to GONE, so it also gives up its
        // space.
        mLlWechatContainer.setVisibility(ThirdPartyManager.isWeChatAvailable(this) ? View.VISIBLE : View.GONE);
        mLlQqContainer.setVisibility(ThirdPartyManager.isQQAvailable(this) ? View.VISIBLE : View.GONE);

        // A number saved by an earlier login or password reset is filled in, and focus moves to
        // the password, the one field left to type.
        String lastPhoneNumber = UserUtils.getLastLoginPhoneNumber();
        if (!TextUtils.isEmpty(lastPhoneNumber)) {
            mEtPhoneNumber.setText(lastPhoneNumber);
            mEtPassword.requestFocus();
        }
        // Matches the login button to the pre-filled fields.
        updateLoginButton();
    }

    @Override
    protected void onDestroy() {
        // Both presenters attached in onCreate are detached here, before super.onDestroy.
        mPhoneLogonPresenter.detachView();
        mThirdPartyLoginPresenter.detachView();
        super.onDestroy();
    }

    void onEtPhoneNumberFocusChanged(boolean hasFocus) {
        showClearIcon(mIvClearPhoneNumber, hasFocus, mEtPhoneNumber.getText());
    }

    void onAfterPhoneNumberChange(CharSequence text) {
        showClearIcon(mIvClearPhoneNumber, mEtPhoneNumber.hasFocus(), text);
        updateLoginButton();
    }

    void onEtPasswordFocusChanged(boolean hasFocus) {
        showClearIcon(mIvClearPassword, hasFocus, mEtPassword.getText());
    }

    void onAfterPasswordChange(CharSequence text) {
        showClearIcon(mIvClearPassword, mEtPassword.hasFocus(), text);
        updateLoginButton();
    }

    /**
     * A RequestException has had its message shown by its subscriber already.
     */
    public static void showError(Throwable throwable) {
        // Null throwables and throwables with an empty message show nothing.
        if (throwable != null && !(throwable instanceof RequestException) && !TextUtils.isEmpty(throwable.getMessage())) {
            ToastUtils.showToast(throwable.getMessage());
        }
    }

    static void showClearIcon(View clearIcon, boolean hasFocus, CharSequence text) {
        // INVISIBLE instead of GONE keeps the icon's space in the layout; the icon shows only
        // while the field has focus and text.
        clearIcon.setVisibility(hasFocus && !TextUtils.isEmpty(text) ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateLoginButton() {
        // Enabled as soon as both fields have text; format and length are only checked in login().
        mBtnLoginByPhone.setEnabled(mEtPhoneNumber.length() > 0 && mEtPassword.length() > 0);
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
            case R.id.tv_forget_password:
                // Passes the typed number on so the reset screen starts with it.
                ForgetPasswordActivity.start(this, getPhoneNumber());
                break;
            case R.id.btn_login_by_phone:
                login();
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

    private void login() {
        String phoneNumber = getPhoneNumber();
        String password = getPassword();
        // Checks run in order and only the first failure is shown: empty number, then format, then
        // password length, e.g. "1234" gets the format toast before the password is looked at.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(R.string.common_error_phone_is_null);
        } else if (!phoneNumber.matches(PHONE_REGEX)) {
            ToastUtils.showToast(R.string.common_error_phone_format_incorrect);
        } else if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
            ToastUtils.showToast(R.string.common_error_password_length);
        } else {
            mPhoneLogonPresenter.loginInPhone(phoneNumber, password);
        }
    }

    @Override
    public String getPhoneNumber() {
        return mEtPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public void loginSuccess() {
        finish();
    }

    @Override
    public void showSuccess() {
        dismissLoading();
        // Unlike loginSuccess, this path also dismisses the loading indicator before closing.
        finish();
    }

    @Override
    public void error(Throwable throwable) {
        dismissLoading();
        // This failure gets a dialog instead of a toast; its positive button opens the reset
        // screen with the number typed now.
        if (throwable instanceof RetrievePasswordException) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.text_login_retrieve_password)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.text_forget_password, (dialog, which) ->
                            ForgetPasswordActivity.start(PhoneLoginActivity.this, getPhoneNumber()))
                    .show();
        } else {
            // Every other error follows the shared toast rule.
            showError(throwable);
        }
    }
}

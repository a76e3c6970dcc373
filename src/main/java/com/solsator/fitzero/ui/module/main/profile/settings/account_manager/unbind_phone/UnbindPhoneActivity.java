/*
 * Shows the phone string it was started with and asks for the password. When unbind is tapped,
 * UnbindPhonePresenter reads the password through getPassword and answers with unbindSuccess or
 * error. On success the screen returns RESULT_OK to the caller, which started it for a result.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager.unbind_phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.ui.base.BaseActivity;

/**
 * Unbinds the phone number from the account once its password is given.
 */
public class UnbindPhoneActivity extends BaseActivity implements UnbindPhoneView {

    /**
     * Intent key for the phone text shown in mTvPhone; only start sets it.
     */
    private static final String EXTRA_PHONE = "extra_phone";

    ImageView mTitleIvBack;
    TextView mTitleTvText;
    TextView mTvPhone;
    EditText mEtPassword;
    ImageView mIvClearPassword;
    Button mBtnUnbind;

    private Unbinder mUnbinder;
    private final UnbindPhonePresenter mPresenter = new UnbindPhonePresenter();

    /**
     * Started for a result, so the caller learns of a successful unbind through RESULT_OK.
     */
    public static void start(Activity activity, String phone, int requestCode) {
        Intent intent = new Intent(activity, UnbindPhoneActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_phone);
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(R.string.text_unbind_phone);
        mTvPhone.setText(getIntent().getStringExtra(EXTRA_PHONE));
        // Disabled until a password is typed; onAfterPasswordChange keeps it in step with the
        // field.
        mBtnUnbind.setEnabled(false);
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    void onAfterPasswordChange(CharSequence text) {
        mIvClearPassword.setVisibility(TextUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
        // Any non-empty password enables the button; there is no length check here.
        mBtnUnbind.setEnabled(!TextUtils.isEmpty(text));
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                finish();
                break;
            case R.id.iv_clear_password:
                mEtPassword.setText("");
                break;
            case R.id.btn_unbind:
                mPresenter.unbind();
                break;
            default:
                break;
        }
    }

    @Override
    public String getPassword() {
        // Taken as typed, without trimming.
        return mEtPassword.getText().toString();
    }

    @Override
    public void unbindSuccess(int registerSource) {
        ToastUtils.showToast(R.string.text_unbind_phone_success);
        // The caller reloads on RESULT_OK; leaving by back sets no result, so the caller gets
        // RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void error(Throwable throwable) {
        // An error only dismisses the loading view; the screen stays open for another try.
        dismissLoading();
    }
}

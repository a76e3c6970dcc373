/*
 * Collects a new account's name, checks it with the server while it is typed, and saves it before
 * opening the tags step. The start methods pass avatar, name, gender and account type as extras;
 * onCreate loads the avatar and prefills the name, which the text watcher hands to checkUsername.
 * checkUsername waits for a pause in typing and replaces any earlier check, and its answer sets
 * the level of the loading view that btnNextOnClick reads. btnNextOnClick first copies a
 * third-party avatar when there is one, then saveUserInfo sends the name and passes name, avatar
 * key and gender to InitUserInfo2Activity.
 */
package com.solsator.fitzero.ui.profile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.QiniuUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.data.network.subscriber.UserSubscriber;
import com.solsator.fitzero.rebirth.ui.view.EditTextLoadingView;
import com.solsator.fitzero.ui.activity.InitUserInfo1Activity;
import com.solsator.fitzero.ui.activity.InitUserInfo2Activity;
import com.solsator.fitzero.ui.activity.SplashActivity;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.solsator.fitzero.util.FrescoUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * The first step for a new account: its name (checked for being free as it is typed) and, from a
 * third-party sign-in, its avatar and gender. The tags step follows.
 */
public class CompleteUserInfoActivity extends BaseActivity {

    /**
     * These keys are used three ways: as intent extras, as keys of the Bundle given to the next
     * step, and the name key also as the server parameter, so renaming one changes each use.
     */
    private static final String EXTRA_AVATAR = "avatar";
    private static final String EXTRA_USERNAME = "username";
    private static final String EXTRA_GENDER = "gender";
    private static final String EXTRA_ACCOUNT_TYPE = "account_type";
    private static final String EXTRA_PHONE_NUMBER = "phone_number";

    SimpleDraweeView mIvInitUserInfoAvatar;
    EditText mEtInitUserInfoUsername;
    TextView mTvInitUserInfoUserAgreement;
    LinearLayout mLlInitUserInfoPortalAgreementRoot;
    Button mBtnNext;
    EditTextLoadingView mEditTextLoadingView;

    /**
     * Kept so the next keystroke can cancel a check still waiting or in flight.
     */
    private Subscription mCheckNameSubscription;

    public static void start(Context context, String avatar, String username, String gender) {
        // The short form starts with account type 0.
        start(context, avatar, username, gender, 0);
    }

    public static void start(Context context, String avatar, String username, String gender, int accountType) {
        Intent intent = new Intent(context, CompleteUserInfoActivity.class);
        intent.putExtra(EXTRA_AVATAR, avatar);
        intent.putExtra(EXTRA_USERNAME, username);
        intent.putExtra(EXTRA_GENDER, gender);
        intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType);
        context.startActivity(intent);
    }

    /**
     * Opens the step as the only screen of a new task, for an account made with a phone number.
     */
    public static void startNewTask(Activity activity, int accountType, String phoneNumber) {
        Intent intent = new Intent(activity, CompleteUserInfoActivity.class);
        intent.putExtra(EXTRA_ACCOUNT_TYPE, accountType);
        intent.putExtra(EXTRA_PHONE_NUMBER, phoneNumber);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so nothing
        // lies behind this step.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_info);
        ButterKnife.bind(this);
        // Set whenever the step opens, whichever start method was used.
        SplashActivity.setNeedCheckRegisterStep(true);

        // The same call is made again in checkUsername when the name is emptied.
        mEditTextLoadingView.setBoundTextView(mEtInitUserInfoUsername);
        mTvInitUserInfoUserAgreement.setOnClickListener(v -> CommonWebViewActivity.startUserAgreement(this));

        String avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        // Only the third-party start passes an avatar; startNewTask passes none, so phone accounts
        // see neither avatar nor agreement.
        if (!TextUtils.isEmpty(avatar)) {
            FrescoUtils.loadImage(mIvInitUserInfoAvatar, avatar);
        }
        // The agreement is shown to third-party accounts, which have not seen the sign-up page.
        mLlInitUserInfoPortalAgreementRoot.setVisibility(TextUtils.isEmpty(avatar) ? View.GONE : View.VISIBLE);

        mEtInitUserInfoUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed first: a name of spaces alone counts as empty, and " ab " is checked as
                // "ab".
                checkUsername(s.toString().trim());
            }
        });
        String username = getIntent().getStringExtra(EXTRA_USERNAME);
        if (!TextUtils.isEmpty(username)) {
            // The watcher is already attached at this point, so this setText runs checkUsername
            // and a prefilled name is checked at once.
            mEtInitUserInfoUsername.setText(InitUserInfo1Activity.truncateNickname(username));
        }
    }

    @Override
    public void onBackPressed() {
        // The account has to have a name before it goes on.
    }

    private void checkUsername(String username) {
        if (mCheckNameSubscription != null) {
            // Cancelling stops both a waiting timer and a request already sent, so only the latest
            // text's answer reaches the indicator; typing a, ab, abc quickly sends only abc.
            mCheckNameSubscription.unsubscribe();
        }
        // An empty name sends no request; the earlier check is already cancelled above.
        if (TextUtils.isEmpty(username)) {
            mEditTextLoadingView.setBoundTextView(mEtInitUserInfoUsername);
            return;
        }
        // Loading shows at once, while the server is asked only when 500 ms pass with no further
        // change.
        mEditTextLoadingView.showLoading();
        // Waits for typing to pause before asking the server.
        mCheckNameSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(ignored -> RepositoryFactory.getUserRepo().checkUserName(username))
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        mEditTextLoadingView.showSuccess();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        mEditTextLoadingView.showError();
                    }
                });
        // Also registered through BaseActivity's addSubscription, alongside the field that keeps
        // it.
        addSubscription(mCheckNameSubscription);
    }

    /**
     * An empty name and a name at the error level stop here with a toast; any other level,
     * including a check still running, lets the save go ahead.
     */
    void btnNextOnClick() {
        final String username = mEtInitUserInfoUsername.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(R.string.text_username_empty);
            return;
        }
        if (mEditTextLoadingView.getLevel() == EditTextLoadingView.STATE_ERROR) {
            ToastUtils.showToast(R.string.text_username_unavailable);
            return;
        }
        // Each path below ends in dismissLoading: the upload failure, or either answer in
        // saveUserInfo.
        showLoading();
        String avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        if (TextUtils.isEmpty(avatar)) {
            saveUserInfo(null, username);
            return;
        }
        // A third-party avatar is copied to the app's own image store.
        QiniuUtils.downloadAndUploadImage(this, avatar, new QiniuUtils.SimpleCallback() {
            @Override
            public void onSuccess(final String imageKey) {
                // runOnUiThread moves the save to the UI thread whatever thread the upload
                // callback arrives on.
                runOnUiThread(() -> saveUserInfo(imageKey, username));
            }

            @Override
            public void onFailure(Exception exception) {
                runOnUiThread(() -> {
                    // The avatar copy failed, so nothing is saved and the user stays on this step.
                    dismissLoading();
                    ToastUtils.showToast(R.string.text_upload_avatar_failure);
                });
            }
        });
    }

    private void saveUserInfo(String imageKey, String username) {
        final Bundle userInfo = new Bundle();
        if (!TextUtils.isEmpty(imageKey)) {
            // With no avatar the key is simply left out, and the next step gets only name and, if
            // set, gender.
            userInfo.putString(EXTRA_AVATAR, imageKey);
        }
        userInfo.putString(EXTRA_USERNAME, username);
        String gender = getIntent().getStringExtra(EXTRA_GENDER);
        if (!TextUtils.isEmpty(gender)) {
            userInfo.putString(EXTRA_GENDER, gender);
        }
        HashMap<String, String> params = new HashMap<>();
        // Only the name goes to the server here; the avatar key and gender travel in the Bundle to
        // the next step.
        params.put(EXTRA_USERNAME, username);
        addSubscription(RepositoryFactory.getUserRepo().updateUserInfo(params)
                .compose(RxSchedulers.<Resp<UserResult>>applyIOToMainThreadSchedulers())
                .subscribe(new UserSubscriber() {
                    @Override
                    public void onSuccess(Resp<UserResult> result) {
                        dismissLoading();
                        InitUserInfo2Activity.start(CompleteUserInfoActivity.this, userInfo);
                        // Finished after starting the next step, so this screen is not left behind
                        // it.
                        finish();
                    }

                    @Override
                    public void onFailure(RequestException exception) {
                        // On failure the screen stays as it was, so next can be pressed again.
                        dismissLoading();
                    }
                }));
    }
}

/*
 * Signs a user in through a third-party platform. Platform authorization runs first. On success,
 * its user id and access token are sent to the user repository as a login, and the returned user
 * data is stored as the logged-in user. The presenter then opens the profile completion screen for
 * an unregistered user or the main screen for an existing one, logging analytics events before
 * navigating.
 */
package com.solsator.fitzero.component.thirdparty.login;

import android.content.Context;
import android.support.annotation.StringRes;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.config.GlobalConfig;
import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.constant.Account;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.profile.activity.CompleteUserInfoActivity;
import com.solsator.fitzero.ui.activity.MainActivity;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.auth.AuthCallback;
import com.solsator.thirdparty.auth.AuthType;
import com.solsator.thirdparty.auth.user.User;

public class ThirdPartyLoginPresenter extends ThirdPartyLoginContract.Presenter {

    private Context mContext;

    public ThirdPartyLoginPresenter(Context context) {
        mContext = context;
    }

    /**
     * 授权登录
     * @param authType 第三方平台授权类型
     */
    public void login(final AuthType authType) {
        // Loading stays up across both authorization and the login request; either failure
        // dismisses it, while success hands off to the next screen.
        getMvpView().showLoading();
        ThirdPartyManager.authorize(mContext, authType, new AuthCallback() {
            @Override
            public void onSuccess(User user) {
                loginByUUID(authType, user);
            }

            @Override
            public void onFailure() {
                // 授权失败，不需要显示 Toast 提示。
                if (getMvpView() != null) {
                    getMvpView().dismissLoading();
                }
            }
        });
    }

    private void loginByUUID(final AuthType authType, final User user) {

        // Without a composite subscription the login is dropped silently and loading is left as it
        // is.
        if (mCompositeSubscription == null) {
            return;
        }

        // Final so the success callback can pass the same account type on to the next screen.
        final int accountType = Account.getAccountType(authType);

        mCompositeSubscription.add(RepositoryFactory.getUserRepo()
                .loginByUuid(accountType, user.getUserId(), user.getAccessToken())
                .compose(RxSchedulers.<Resp<UserResult>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<UserResult>>() {
                    @Override
                    public void onSuccess(Resp<UserResult> result) {
                        getMvpView().showSuccess();
                        // 登录成功，更新用户信息
                        UserResult data = result.getData();
                        LoggedInUser.setUserInfo(data);
                        // The server's unregistered-user flag picks the screen: a new user
                        // completes the profile, prefilled with the platform's avatar, nickname
                        // and gender, while an existing user goes straight to the main screen.
                        if (data.isUnregisteredUser()) {
                            // 新用户,启动初始身份信息页面
                            startInitUserActivity(authType, accountType, user);
                        } else {
                            // 启动主页
                            startMainActivity(authType, accountType);
                        }
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);
                        // After the base handling only loading is dismissed; no further message is
                        // shown here.
                        getMvpView().dismissLoading();
                    }
                }));
    }

    private void startInitUserActivity(AuthType authType, int accountType, User user) {

        ZhuGeIO.Event.id("注册 - 第三方登录成功")
                .put(getString(R.string.event_param_login_platform), authType.getDesc())
                .track();

        // 新用户,启动初始身份信息页面
        CompleteUserInfoActivity.start(mContext, user.getAvatar(), user.getNickname(), user.getGender(), accountType);
    }

    private void startMainActivity(AuthType authType, int accountType) {

        ZhuGeIO.Event.id("登录成功")
                .put("登录方式", authType.getDesc())
                .track();

        // A second success event is sent, with its id and parameter name read from string
        // resources, alongside the literal one above.
        ZhuGeIO.Event.id(getString(R.string.event_id_third_login_success))
                .put(getString(R.string.event_param_login_platform), authType.getDesc())
                .track();
        // 启动主页
        MainActivity.start(mContext, accountType, "");
    }

    /**
     * Resolves string resources through GlobalConfig with the stored context, for analytics ids
     * and parameter names.
     */
    private String getString(@StringRes int id) {
        return GlobalConfig.getString(mContext, id);
    }
}

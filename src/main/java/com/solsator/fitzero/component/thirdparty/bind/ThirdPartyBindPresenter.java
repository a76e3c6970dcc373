/*
 * Links or unlinks a third-party sign-in for the current account. Binding first runs the
 * platform's authorization through ThirdPartyManager, then sends the returned user id, nickname
 * and access token to the user repository. Unbinding first asks for confirmation in a dialog and
 * only then calls the repository. Both requests run on an IO thread with results delivered on the
 * main thread, and on success they update the view and log an analytics event.
 */
package com.solsator.fitzero.component.thirdparty.bind;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.constant.Account;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.exception.RequestException;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.thirdparty.ThirdPartyManager;
import com.solsator.thirdparty.auth.AuthCallback;
import com.solsator.thirdparty.auth.AuthType;
import com.solsator.thirdparty.auth.user.User;

public class ThirdPartyBindPresenter extends ThirdPartyBindContract.Presenter {
    /**
     * Used for authorization, for building the unbind dialog and for loading its background
     * drawable.
     */
    private Context mContext;

    public ThirdPartyBindPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void bind(final AuthType authType) {
        // Loading is shown before authorization starts; the next view call comes from either the
        // authorization failure or the bind request's result.
        getMvpView().showLoading("绑定中");
        ThirdPartyManager.authorize(mContext, authType, new AuthCallback() {
            @Override
            public void onSuccess(User user) {
                // Only a successful authorization reaches the server; the authorized user's id,
                // nickname and token form the bind request.
                bindByType(authType, user);
            }

            @Override
            public void onFailure() {
                getMvpView().showBindFailure("授权失败");
            }
        });
    }

    @Override
    public void unbind(AuthType authType) {
        showUnbindDialog(authType);
    }

    private void bindByType(final AuthType authType, User user) {
        // The repository takes a numeric account type, so the AuthType is mapped first; unbinding
        // uses the same mapping.
        int accountType = Account.getAccountType(authType);
        // Adding the request to mCompositeSubscription means unsubscribing that composite cancels
        // a pending bind.
        mCompositeSubscription.add(RepositoryFactory.getUserRepo()
                .bindWithUuid(accountType, user.getUserId(), user.getNickname(), user.getAccessToken())
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        getMvpView().showSuccess("绑定成功");
                        ZhuGeIO.Event.id("账号管理 - 绑定账号 - 成功")
                                .put("绑定登录方式", authType.getDesc())
                                .track();
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        // The base subscriber's failure handling runs first, then the view gets a
                        // bind-specific message.
                        super.onFailure(e);
                        getMvpView().showBindFailure("请求绑定失败");
                    }
                }));
    }

    private void showUnbindDialog(final AuthType authType) {

        final MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(String.format("解除%s帐号绑定", authType.getDesc()))
                .content(String.format("解除后将不能作为登录方式登录该帐号，确定解除%s帐号绑定吗？", authType.getDesc()))
                .positiveText("解除绑定")
                .positiveColorRes(R.color.bind_account_unbind)
                .negativeText(android.R.string.cancel)
                .negativeColorRes(R.color.bind_account_cancel)

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        unbindByType(authType);
                    }
                })
                .build();

        // The custom background is applied before showing; if the dialog has no window it is not
        // shown at all, so no unbind request can be confirmed.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.dialog_background));
            dialog.show();
        }
    }

    private void unbindByType(final AuthType authType) {
        // Loading starts only after the user confirms in the dialog, not when unbind is called.
        getMvpView().showLoading("解绑中");;
        int accountType = Account.getAccountType(authType);
        // Unbinding sends only the account type; no token or user id is needed, so no
        // authorization step comes before it.
        mCompositeSubscription.add(RepositoryFactory.getUserRepo().unbindWithUuid(accountType)
                .compose(RxSchedulers.<Void>applyIOToMainThreadSchedulers()).subscribe(new ApiSubscriber<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        getMvpView().showSuccess("解绑成功");
                        ZhuGeIO.Event.id("账号管理 - 解绑账号 - 成功")
                                .put("解绑登录方式", authType.getDesc())
                                .track();
                    }

                    @Override
                    public void onFailure(RequestException e) {
                        super.onFailure(e);
                        getMvpView().showUnbindFailure();
                    }
                }));
    }

}

/*
 * Shows the account's bind state and lets the user bind or unbind each platform. onCreate wires
 * the views, attaches a ThirdPartyBindPresenter, registers on the event bus and loads the bind
 * info from the user repository. showBindInfo puts the main source in the header and inflates one
 * row for each other source. Each row's BindAccountButton calls back into the listener methods
 * here: WeChat, QQ and Weibo go through the presenter, while the phone opens BindByPhoneActivity
 * or UnbindPhoneActivity for a result. A successful presenter action, or RESULT_OK from those
 * screens, reloads the bind info, so the list is rebuilt from the server.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.account_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.event.WeixinLoginEvent;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.component.thirdparty.bind.ThirdPartyBindContract;
import com.solsator.fitzero.component.thirdparty.bind.ThirdPartyBindPresenter;
import com.solsator.fitzero.data.bean.model.Resp;
import com.solsator.fitzero.data.bean.model.UserBindInfo;
import com.solsator.fitzero.data.bean.model.UserRegisterSource;
import com.solsator.fitzero.data.network.RepositoryFactory;
import com.solsator.fitzero.data.network.subscriber.ApiSubscriber;
import com.solsator.fitzero.ui.base.BaseActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.bind_phone.BindByPhoneActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.unbind_phone.UnbindPhoneActivity;
import com.solsator.fitzero.ui.module.main.profile.settings.account_manager.widget.BindAccountButton;
import com.solsator.fitzero.ui.module.main.profile.settings.util.PlatformUtil;
import com.solsator.thirdparty.auth.AuthType;
import com.squareup.otto.Subscribe;

/**
 * The accounts the user signs in with: the one made first, and a row a platform (phone, WeChat,
 * QQ, Weibo) to bind or unbind.
 */
public class BindAccountActivity extends BaseActivity implements ThirdPartyBindContract.View,
        BindAccountButton.OnAccountActionListener {

    /**
     * Request codes for the phone screens; onActivityResult does not check them, so any RESULT_OK
     * reloads.
     */
    private static final int REQUEST_BIND_PHONE = 1;
    private static final int REQUEST_UNBIND_PHONE = 2;

    /**
     * View fields filled by ButterKnife.bind in onCreate; nothing here touches them before that
     * call.
     */
    ImageView mTitleIvBack;
    TextView mTitleTvText;
    ImageView mIvPlatformIcon;
    TextView mTvBindAccount;
    LinearLayout mLlBindAccountListContainer;

    private Unbinder mUnbinder;
    private ThirdPartyBindPresenter mPresenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindAccountActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        // Must run before any use of the view fields, such as the title text set next.
        mUnbinder = ButterKnife.bind(this);
        mTitleTvText.setText(R.string.text_bind_account);
        mPresenter = new ThirdPartyBindPresenter(this);
        // The presenter gets this activity both as its constructor argument and as its attached
        // view; detachView in onDestroy undoes the attach.
        mPresenter.attachView(this);
        // Registration is what lets onWeixinLoginEvent receive events; onDestroy unregisters
        // before the presenter is detached.
        BusUtils.register(this);
        loadBindInfo();
    }

    @Override
    protected void onDestroy() {
        BusUtils.unregister(this);
        mPresenter.detachView();
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; backing out of a phone screen leaves the list as it was.
        if (resultCode == RESULT_OK) {
            loadBindInfo();
        }
    }

    private void loadBindInfo() {
        // Only success is handled here; a failed request leaves whatever rows were already shown.
        addSubscription(RepositoryFactory.getUserRepo().getAccountBindInfo()
                .compose(RxSchedulers.<Resp<UserBindInfo>>applyIOToMainThreadSchedulers())
                .subscribe(new ApiSubscriber<Resp<UserBindInfo>>() {
                    @Override
                    public void onSuccess(Resp<UserBindInfo> resp) {
                        showBindInfo(resp.getData());
                    }
                }));
    }

    private void showBindInfo(UserBindInfo bindInfo) {
        // A response without data leaves the screen unchanged.
        if (bindInfo == null) {
            return;
        }
        UserRegisterSource main = bindInfo.getMainSource();
        // Without a main source, the header keeps its layout defaults and no row is skipped below.
        if (main != null) {
            mIvPlatformIcon.setImageResource(PlatformUtil.getPlatformIcon(main.getType()));
            mTvBindAccount.setText(PlatformUtil.getPlatformNameOrNickname(main));
        }
        // Clearing first makes each reload replace the rows instead of appending a second set.
        mLlBindAccountListContainer.removeAllViews();
        for (UserRegisterSource source : bindInfo.getSourceList()) {
            // The main source is already in the header, so its type gets no row. For example, with
            // a WeChat main source and sources phone, WeChat and QQ, only the phone and QQ rows
            // are inflated.
            if (main != null && source.getType() == main.getType()) {
                continue;
            }
            // Inflated with attachToRoot false, so the row takes the container's layout params but
            // is added only by addView below. A bound source shows its name or nickname, an
            // unbound one only the platform title.
            View row = LayoutInflater.from(this).inflate(R.layout.item_bind_account, mLlBindAccountListContainer, false);
            ((ImageView) row.findViewById(R.id.iv_bind_platform_icon)).setImageResource(PlatformUtil.getPlatformIcon(source.getType()));
            ((TextView) row.findViewById(R.id.tv_bind_platform_name)).setText(source.isBind()
                    ? PlatformUtil.getPlatformNameOrNickname(source) : PlatformUtil.getPlatformTitle(source.getType()));
            BindAccountButton button = (BindAccountButton) row.findViewById(R.id.bab_bind);
            // The button gets the whole source and reports clicks to this activity through the
            // listener methods below.
            button.setData(source);
            button.setOnAccountActionListener(this);
            mLlBindAccountListContainer.addView(row);
        }
    }

    void back() {
        finish();
    }

    // ========================= BindAccountButton.OnAccountActionListener ============================

    @Override
    public void bindWeChat() {
        // Binding goes through the presenter, which answers through showSuccess, showBindFailure
        // or error.
        mPresenter.bind(AuthType.WECHAT);
    }

    @Override
    public void bindPhone() {
        // Phone binding is its own screen started for a result; its RESULT_OK triggers the reload
        // in onActivityResult.
        BindByPhoneActivity.start(this, REQUEST_BIND_PHONE);
    }

    @Override
    public void unbindPhone(UserRegisterSource source) {
        // The source's id goes in as the phone string that UnbindPhoneActivity displays.
        UnbindPhoneActivity.start(this, source.getSourceId(), REQUEST_UNBIND_PHONE);
    }

    @Override
    public void bindQQ() {
        mPresenter.bind(AuthType.QQ);
    }

    @Override
    public void unbindQQ() {
        mPresenter.unbind(AuthType.QQ);
    }

    @Override
    public void bindWeibo() {
        mPresenter.bind(AuthType.WEIBO);
    }

    @Override
    public void unbindWeibo() {
        mPresenter.unbind(AuthType.WEIBO);
    }

    // ========================= ThirdPartyBindContract.View ============================

    @Override
    public void showSuccess(String msg) {
        // After a bind or unbind succeeds, the list is fetched again so the row's state matches
        // the server.
        dismissLoading();
        ToastUtils.showToast(msg);
        loadBindInfo();
    }

    @Override
    public void showLoading(String msg) {
        // The message is ignored; the base activity's own loading view is shown.
        showLoading();
    }

    @Override
    public void showBindFailure(String msg) {
        dismissLoading();
        ToastUtils.showToast(msg);
    }

    /** WeChat answers a sign-in through WXEntryActivity, which posts this (and hands the failure to ThirdPartyManager). */
    @Subscribe
    public void onWeixinLoginEvent(WeixinLoginEvent event) {
        // Only a failed WeChat sign-in dismisses the loading view here; on success this method
        // leaves it up.
        if (!event.isSuccess) {
            dismissLoading();
        }
    }

    @Override
    public void showUnbindFailure() {
        dismissLoading();
        ToastUtils.showToast(R.string.text_unbind_failure);
    }

    @Override
    public void error(Throwable throwable) {
        // Any error only dismisses the loading view; no message is shown here.
        dismissLoading();
    }
}

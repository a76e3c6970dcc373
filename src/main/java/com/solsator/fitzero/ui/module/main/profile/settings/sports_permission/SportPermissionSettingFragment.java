/*
 * Shows the sport-permission screen. The static start method first asks the presenter whether the
 * ROM is special. It then either opens this fragment inside SimpleFragmentActivity or goes
 * straight to a web page. Once the view exists, the fragment creates a
 * PreventKilledSettingPresenter, attaches itself and requests the setting. The presenter answers
 * through showSetting, which fills the two texts and hides any button it cannot target. Button
 * clicks hand the cached setting back to the presenter, which reports failures through the two
 * onOpen…Failed callbacks.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.sports_permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.data.bean.vo.RunningPreventKilledSetting;
import com.solsator.fitzero.ui.module.base.activity.SimpleFragmentActivity;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.web.common.CommonWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SportPermissionSettingFragment extends BaseFragment implements PreventKilledSettingContract.PreventKilledSettingView {

    /**
     * Web page used both when the ROM check is false and by the right-hand action, so the two
     * paths show the same page.
     */
    private static final String LINK = "https://mp.weixin.qq.com/s?__biz=MzI4MDM2NDUzNA==&mid=2247483762&idx=1&sn=c57ffb9156679e875cb817687a32b534&chksm=ebb8d5ebdccf5cfd6084f722c3707e5eccfdf6294f4aab5bbc952e86bf525ae5adb57c2444ed#rd";

    public static void start(final Context context) {
        // Nothing opens until isSpecialRom emits, because the choice is made only inside success.
        PreventKilledSettingPresenter.isSpecialRom()
                .subscribe(new ActionOnSubscriber<Boolean>() {
                    @Override
                    protected void success(Boolean isSpecialRom) {
                        if (isSpecialRom) {
                            // No arguments bundle is passed, because the fragment loads its own
                            // data in onViewCreated.
                            Intent intent = SimpleFragmentActivity.newIntent(
                                    context,
                                    context.getString(R.string.sport_permission_setting),
                                    SportPermissionSettingFragment.class,
                                    null);
                            context.startActivity(intent);
                        } else {
                            CommonWebViewActivity.start(context, LINK, false);
                        }
                    }
                });
    }

    @BindView(R.id.tv_sleep_setting)
    TextView mTvSleepSetting;
    @BindView(R.id.btn_sleep_setting)
    Button mBtnSleepSetting;
    @BindView(R.id.tv_keep_alive_setting)
    TextView mTvKeepAliveSetting;
    @BindView(R.id.btn_keep_alive_setting)
    Button mBtnKeepAliveSetting;

    private PreventKilledSettingPresenter mPresenter;

    /**
     * Last value received by showSetting, passed unchanged to the presenter by either
     * quick-setting button.
     */
    private RunningPreventKilledSetting mSetting;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The right action is only installed for a SimpleFragmentActivity host. The colour step
        // below runs for any host and relies on its null check when action_text_1 is absent.
        if (getActivity() instanceof SimpleFragmentActivity) {
            ((SimpleFragmentActivity) getActivity()).setRightAction("无法设置？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    eventLog("运动权限设置 - 无法设置 - 点击");
                    CommonWebViewActivity.start(getActivity(), LINK, false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

        // 右上角按钮文字设置为红色
        TextView textView = (TextView) getActivity().findViewById(R.id.action_text_1);
        if (textView != null) {
            textView.setTextColor(getContext().getResources().getColorStateList(R.color.selector_color_text_red));
        }
    }

    @Override
    protected @LayoutRes int getLayoutResId() {
        return R.layout.fragment_prevent_killed_setting;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eventLog("运动权限设置 - 页面展示");

        // A new presenter is made for each view, so it pairs with the detach in onDestroyView.
        // getSetting must follow attachView because its result comes back to this view.
        mPresenter = new PreventKilledSettingPresenter();
        mPresenter.attachView(this);

        mPresenter.getSetting();


    }

    @Override
    public void showSetting(RunningPreventKilledSetting setting) {
        mSetting = setting;
        mTvSleepSetting.setText(setting.sleepSetting);
        mTvKeepAliveSetting.setText(setting.keepAliveSetting);
        // Either value being null or empty hides the button. For example, an empty
        // sleepSettingPackage hides the sleep button even when the class name is set.
        if (TextUtils.isEmpty(setting.sleepSettingPackage) || TextUtils.isEmpty(setting.sleepSettingActivityClassName)) {
            mBtnSleepSetting.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(setting.keepAliveSettingPackage) || TextUtils.isEmpty(setting.keepAliveSettingActivityClassName)) {
            mBtnKeepAliveSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOpenSleepSettingFailed() {
        // Both failure callbacks show the same toast and leave the buttons and the cached setting
        // unchanged.
        ToastUtils.showToast(R.string.quick_setting_failed);
    }

    @Override
    public void onOpenKeepAliveSettingFailed() {
        ToastUtils.showToast(R.string.quick_setting_failed);
    }

    @OnClick({R.id.btn_sleep_setting, R.id.btn_keep_alive_setting})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        eventLog("运动权限设置 - 快速设置 - 点击");

        // The click is logged for either button before the view id picks which presenter call
        // runs.
        switch (view.getId()) {
            case R.id.btn_sleep_setting:
                mPresenter.openSleepSetting(getActivity(), mSetting);
                break;
            case R.id.btn_keep_alive_setting:
                mPresenter.openKeepAliveSetting(getActivity(), mSetting);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }
}

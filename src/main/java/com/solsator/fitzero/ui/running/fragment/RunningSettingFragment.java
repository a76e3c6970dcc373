/*
 * Settings screen with a single voice-announcement toggle. onCreate gets the RunningVoiceHelper
 * singleton and initialises it with the context. onViewCreated sets the checkbox from the helper's
 * stored state. Each toggle writes the new state back to the helper and may log a turn-off event.
 */
package com.solsator.fitzero.ui.running.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.running.helper.RunningVoiceHelper;
import com.solsator.fitzero.ui.base.BaseFragment;
import com.solsator.fitzero.ui.base.SimpleFragmentActivity;

public class RunningSettingFragment extends BaseFragment {
    @Bind(R.id.cb_tts)
    CheckBox mTtsCb;

    //避免初始化 switch 时触发两次, 这里根据用户点击事件才统计
    private boolean ttsChangedByUser;
    /**
     * Set in onCreate, so it exists before onViewCreated reads it.
     */
    private RunningVoiceHelper ttsHelper;

    public static void start(Context context) {
        context.startActivity(SimpleFragmentActivity.newIntent(context, "设置", RunningSettingFragment.class, null));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackEvent("跑步设置 - 页面展示");

        ttsHelper = RunningVoiceHelper.getInstance();
        ttsHelper.init(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the stored state is on, this call flips the box and fires onTTSToggle with
        // ttsChangedByUser still false, so no event is logged. The flag then becomes true. If the
        // stored state is off, no callback fires and the flag stays false until the first real
        // toggle.
        mTtsCb.setChecked(ttsHelper.isTtsEnabled());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_running_setting;
    }

    @OnCheckedChanged(R.id.cb_tts)
    public void onTTSToggle(CompoundButton buttonView, boolean isChecked) {
        ttsHelper.setTtsEnabled(isChecked);
        // Only switching off is logged, and only once ttsChangedByUser is true; the helper is
        // updated either way.
        if (!isChecked && ttsChangedByUser) {
            trackEvent("跑步设置 - 语音播报开关 - 关闭");
        }
        ttsChangedByUser = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mTtsCb so the fragment no longer refers to the destroyed checkbox.
        ButterKnife.unbind(this);
    }
}

/*
 * Settings screen for running. A checkbox turns voice announcements on or off through the shared
 * TTS manager, and two entries open the offline-map city list and the sport-permission settings.
 * onCreate fetches and initialises the manager before onViewCreated copies its speak state into
 * the checkbox. Each toggle writes the state back, and only a switch-off after the first callback
 * is logged.
 */
package com.solsator.fitzero.ui.module.main.training.running.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.solsator.fitzero.R;
import com.solsator.fitzero.component.running.helper.TTSManager;
import com.solsator.fitzero.ui.module.base.fragment.BaseFragment;
import com.solsator.fitzero.ui.module.main.profile.settings.sports_permission.SportPermissionSettingFragment;
import com.solsator.fitzero.ui.module.main.training.running.activity.RunningSimpleFragmentActivity;

public class RunningSettingFragment extends BaseFragment {

    public static void start(Context context) {
        // The title string shown by the host activity is passed here, and there are no fragment
        // arguments.
        Intent intent = RunningSimpleFragmentActivity.newIntent(context, "设置", RunningSettingFragment.class, null);
        context.startActivity(intent);
    }

    @BindView(R.id.cb_tts)
    CheckBox mTtsCb;

    private TTSManager mTtsManager;

    /**
     * False until onTTSToggle has run once. Setting the checkbox in onViewCreated can fire that
     * callback, and this flag keeps such a call from being logged as a user turning voice off.
     */
    private boolean mOnce;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventLog("跑步设置 - 页面展示");

        mTtsManager = TTSManager.getInstance();
        // This must run before onViewCreated, which reads isSpeak from the same manager.
        mTtsManager.init(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTtsCb.setChecked(mTtsManager.isSpeak());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_running_setting;
    }

    @OnCheckedChanged(R.id.cb_tts)
    public void onTTSToggle(CompoundButton buttonView, boolean isChecked) {
        // The state is written on every callback, including the first one, even if that one came
        // from setChecked.
        mTtsManager.setSpeak(isChecked);
        // For example, a first callback with false is not logged, but a later false is.
        if (!isChecked && mOnce) {
            eventLog("跑步设置 - 语音播报开关 - 关闭");
        }

        mOnce = true;
    }

    @OnClick(R.id.tv_offline_map)
    public void clickOfflineMap() {
        AddedMapCityFragment.start(getActivity());
        getEvent("离线地图 - 点击").track();
    }

    @OnClick(R.id.tv_prevent_killed_setting)
    public void clickPreventKilledSetting() {
        getEvent("跑步设置 - 步数不准 - 点击").track();
        SportPermissionSettingFragment.start(getActivity());
    }

}

/*
 * Declares the view and presenter for a screen that shows device-specific guidance for two system
 * settings, a sleep setting and a keep-alive setting, and opens the matching system screen. The
 * presenter answers through showSetting and through one failure callback for each setting.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.sports_permission;

import android.content.Context;

import com.solsator.fitzero.data.bean.vo.RunningPreventKilledSetting;
import com.solsator.mvp.MvpPresenter;
import com.solsator.mvp.MvpView;

public interface PreventKilledSettingContract {

    interface PreventKilledSettingView extends MvpView {

        void showSetting(RunningPreventKilledSetting setting);

        void onOpenSleepSettingFailed();

        void onOpenKeepAliveSettingFailed();

    }

    interface Presenter extends MvpPresenter<PreventKilledSettingView> {

        void getSetting();

        void openSleepSetting(Context context, RunningPreventKilledSetting setting);

        void openKeepAliveSetting(Context context, RunningPreventKilledSetting setting);

    }

}

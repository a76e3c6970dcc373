/*
 * Works out which of five vendor system builds the device runs, using RomHelper, and produces a
 * RunningPreventKilledSetting holding guide text plus the package and activity class of the
 * matching sleep and keep-alive system screens. getSetting builds it in an Rx chain composed with
 * applyIOToMainThreadSchedulers and hands it to the attached view. The view passes it back to
 * openSleepSetting or openKeepAliveSetting, which launch an explicit Intent to that activity.
 * mView is the only shared state: attachView sets it, detachView clears it, and each callback
 * checks it for null first.
 */
package com.solsator.fitzero.ui.module.main.profile.settings.sports_permission;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.rx.ClassicOnSubscribe;
import com.solsator.fitzero.common.rx.RxSchedulers;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.util.api.RomHelper;
import com.solsator.fitzero.data.bean.vo.RunningPreventKilledSetting;

import rx.Observable;
import rx.functions.Func1;

public class PreventKilledSettingPresenter implements PreventKilledSettingContract.Presenter {

    private PreventKilledSettingContract.PreventKilledSettingView mView;

    @Override
    public void attachView(PreventKilledSettingContract.PreventKilledSettingView view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    /**
     * Static, so it needs no presenter instance. It emits true when any of the same five RomHelper
     * checks used by getSetting matches. The checks run when the Observable is subscribed, not
     * when this method is called.
     */
    public static Observable<Boolean> isSpecialRom() {
        return Observable.create(new ClassicOnSubscribe<Boolean>() {
            @Override
            protected Boolean onAction() throws Throwable {
                return RomHelper.OPPO.isCorrect()
                        || RomHelper.XIAOMI.isCorrect()
                        || RomHelper.VIVO.isCorrect()
                        || RomHelper.MEIZU.isCorrect()
                        || RomHelper.HUAWEI.isCorrect();
            }
        }).compose(RxSchedulers.<Boolean>applyIOToMainThreadSchedulers());
    }

    @Override
    public void getSetting() {
        // just(null) only supplies one item, so the RomHelper checks run inside the Rx chain.
        Observable.just((Object) null)
                .map(new Func1<Object, RunningPreventKilledSetting>() {
                    @Override
                    public RunningPreventKilledSetting call(Object ignore) {
                        RunningPreventKilledSetting setting = null;
                        try {
                            // Checks run in this fixed order and the first match wins, so
                            // reordering them changes the result on a device where more than one
                            // check is true.
                            if (RomHelper.OPPO.isCorrect()) {
                                setting = getOppoSettings();
                            } else if (RomHelper.XIAOMI.isCorrect()) {
                                setting = getMiuiSettings();
                            } else if (RomHelper.VIVO.isCorrect()) {
                                setting = getVivoSettings();
                            } else if (RomHelper.MEIZU.isCorrect()) {
                                setting = getMeizuSettings();
                            } else if (RomHelper.HUAWEI.isCorrect()) {
                                setting = getHuaweiSettings();
                            }
                        } catch (Exception ignore1) {
                        }
                        // null when no check matches or when a check or builder throws, since the
                        // exception is dropped above.
                        return setting;
                    }
                })
                .compose(RxSchedulers.<RunningPreventKilledSetting>applyIOToMainThreadSchedulers())
                .subscribe(new ActionOnSubscriber<RunningPreventKilledSetting>() {
                    @Override
                    protected void success(RunningPreventKilledSetting result) {
                        // A null result or a detached view ends here silently. The subscription is
                        // not stored anywhere, so this view check is what keeps a late result from
                        // reaching a detached screen.
                        if (mView == null || result == null) {
                            return;
                        }
                        mView.showSetting(result);
                    }
                });
    }

    @NonNull
    private RunningPreventKilledSetting getHuaweiSettings() {
        // Each builder returns a new instance whose guide texts and package/activity pairs belong
        // to one system build.
        RunningPreventKilledSetting setting;
        setting = new RunningPreventKilledSetting();
        setting.sleepSetting = "「手机管家」→「锁屏清理」→「关闭火辣健身的开关」";
        setting.keepAliveSetting = "「手机管家」→「自启管理」→「打开火辣健身的开关」";
        setting.sleepSettingPackage = "com.huawei.systemmanager";
        setting.sleepSettingActivityClassName = "com.huawei.systemmanager.optimize.process.ProtectActivity";
        setting.keepAliveSettingPackage = "com.huawei.systemmanager";
        setting.keepAliveSettingActivityClassName = "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
        return setting;
    }

    @NonNull
    private RunningPreventKilledSetting getMeizuSettings() {
        RunningPreventKilledSetting setting;
        setting = new RunningPreventKilledSetting();
        setting.sleepSetting = "「设置」→「电量管理」→「关闭低电量模式」→「关闭极限省电模式」，然后「在电量管理右上角设置里开启高性能模式」";
        setting.keepAliveSetting = "「手机管家」→「权限管理」→「后台管理」→「火辣健身」→「保持后台运行」";
        setting.sleepSettingPackage = "com.meizu.battery";
        setting.sleepSettingActivityClassName = "com.meizu.battery.BatteryMainActivity";
        setting.keepAliveSettingPackage = "com.meizu.safe";
        setting.keepAliveSettingActivityClassName = "com.meizu.safe.permission.SmartBGActivity";
        return setting;
    }

    @NonNull
    private RunningPreventKilledSetting getVivoSettings() {
        // Unlike the other builders, this one sets neither keepAliveSettingPackage nor
        // keepAliveSettingActivityClassName. openKeepAliveSetting builds its Intent from whatever
        // those fields hold, and any exception from that launch is caught there.
        RunningPreventKilledSetting setting;
        setting = new RunningPreventKilledSetting();
        setting.sleepSetting = "「i管家」→「省电管理」→「后台高耗电」→「火辣健身」→「无限制」";
        setting.keepAliveSetting = "「i管家」→「软件管理」→「自启动管理」→「打开火辣健身的开关」";
        setting.sleepSettingPackage = "com.vivo.abe";
        setting.sleepSettingActivityClassName = "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity";
        return setting;
    }

    @NonNull
    private RunningPreventKilledSetting getMiuiSettings() {
        RunningPreventKilledSetting setting;
        setting = new RunningPreventKilledSetting();
        setting.sleepSetting = "「安全中心」→「电量」→「应用智能省电」→「火辣健身」→「无限制」";
        setting.keepAliveSetting = "「安全中心」→「授权管理」→「自启动管理」→「打开火辣健身的开关」";
        setting.sleepSettingPackage = "com.miui.powerkeeper";
        setting.sleepSettingActivityClassName = "com.miui.powerkeeper.ui.HiddenAppsContainerManagementActivity";
        setting.keepAliveSettingPackage = "com.miui.securitycenter";
        setting.keepAliveSettingActivityClassName = "com.miui.permcenter.autostart.AutoStartManagementActivity";
        return setting;
    }

    @NonNull
    private RunningPreventKilledSetting getOppoSettings() {
        RunningPreventKilledSetting setting;
        setting = new RunningPreventKilledSetting();
        setting.sleepSetting = "「设置」→「电池」→「火辣健身」→「取消后台冻结」";
        setting.keepAliveSetting = "「手机管家」→「权限隐私」→「自启动管理」→「打开火辣健身的开关」";
        setting.sleepSettingPackage = "com.coloros.oppoguardelf";
        setting.sleepSettingActivityClassName = "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity";
        setting.keepAliveSettingPackage = "com.coloros.safecenter";
        setting.keepAliveSettingActivityClassName = "com.coloros.safecenter.startupapp.StartupAppListActivity";
        return setting;
    }


    /**
     * 打开睡眠模式下的保护设置界面.
     */
    @Override
    public void openSleepSetting(Context context, RunningPreventKilledSetting setting) {
        // A null setting, such as when getSetting found no match, goes straight to the failure
        // callback without launching anything.
        if (setting != null) {
            try {
                startActivity(context, setting.sleepSettingPackage, setting.sleepSettingActivityClassName);
            } catch (Exception e) {
                // Launch failures, such as ActivityNotFoundException when the target package or
                // class is absent on the device, are reported to CrashPlatform and then to the
                // view if one is attached.
                CrashPlatform.postCatchedException(e);
                if (mView != null) mView.onOpenSleepSettingFailed();
            }
        }else {
            if (mView != null) mView.onOpenSleepSettingFailed();
        }
    }

    /**
     * 打开后台运行下的保护设置界面.
     */
    @Override
    public void openKeepAliveSetting(Context context, RunningPreventKilledSetting setting) {
        // Same flow as openSleepSetting, using the keep-alive package and activity class and
        // onOpenKeepAliveSettingFailed.
        if (setting != null) {
            try {
                startActivity(context, setting.keepAliveSettingPackage, setting.keepAliveSettingActivityClassName);
            } catch (Exception e) {
                CrashPlatform.postCatchedException(e);
                if (mView != null) mView.onOpenKeepAliveSettingFailed();
            }
        }else {
            if (mView != null) mView.onOpenKeepAliveSettingFailed();
        }
    }

    /**
     * ActivityNotFoundException is unchecked, so declaring it only documents the case. The callers
     * catch Exception, which also covers other launch failures.
     */
    private void startActivity(Context context, String packageName, String className) throws ActivityNotFoundException {
        Intent intent = getIntent(packageName, className);
        context.startActivity(intent);
    }

    @NonNull
    private Intent getIntent(String packageName, String className) {
        Intent intent = new Intent();
        // An explicit component targets another app's activity directly, so the launch works only
        // if that activity exists on the device and can be started from outside its app.
        intent.setClassName(packageName, className);
        // NEW_TASK allows launching from a non-Activity Context. setFlags replaces rather than
        // adds, so this is the intent's only flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}

package com.solsator.fitzero.global;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.common.thirdparty.ZhuGeIO;
import com.solsator.fitzero.common.util.LogUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;

import java.io.File;

/**
 * Holds the application context and the start-up chain FitApplication runs in order, and the
 * resource, screen and build getters the app reads everywhere. AppConfig, AppResources and
 * ResourceHelper extend it, so their callers reach the same context.
 */
public class ResourceUtils {

    private static Application sApplication;

    protected ResourceUtils() {
    }

    public static void initApp(Application application) {
        sApplication = application;
        ToastUtils.init(application);
    }

    /** The network layer builds its clients on first use from this context; it has no start step yet. */
    public static void initNetwork() {
    }

    /** Analytics keep their events in memory on this device (see Analytics and ZhuGeIO). */
    public static void initStatistics() {
        Analytics.getInstance().setChannel(getChannel());
    }

    public static void initCrash() {
        CrashPlatform.init(sApplication);
    }

    /** Push arrives through PushReceiver, which the manifest registers; no service is contacted. */
    public static void initPush() {
        LogUtils.d("push", "receiver ready for " + getPackageName());
    }

    public static void initLogger() {
        LogUtils.d("app", getBuildInfo());
    }

    /** Creates the cache and download folders the app writes into. */
    public static void initCache() {
        getImageDirectory().mkdirs();
        getUploadRecorderDir().mkdirs();
    }

    /** The Stetho debug bridge is not part of this build; there is nothing to start. */
    public static void initStetho(Application application) {
    }

    /** Share SDKs (WeChat, QQ, Weibo) are registered lazily by ThirdPartyUtils when first used. */
    public static void initShare() {
    }

    public static void initFresco(Application application) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(application);
        }
    }

    public static void initZhuge(Application application) {
        ZhuGeIO.init(application);
    }

    public static Context getContext() {
        return sApplication;
    }

    public static Context getAppContext() {
        return sApplication;
    }

    public static Resources getResources() {
        return sApplication.getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimension(int resId) {
        return (int) getResources().getDimension(resId);
    }

    public static int getInteger(int resId) {
        return getResources().getInteger(resId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /** The shorter side a picked photo is decoded down to: the screen width. */
    public static int getTargetImageSize() {
        return Math.max(1, getScreenWidth());
    }

    public static String getPackageName() {
        return sApplication.getPackageName();
    }

    /** The name of the app's own folder under external storage. */
    public static String getExternalDirName() {
        return getPackageName();
    }

    public static File getCacheDir() {
        return sApplication.getCacheDir();
    }

    public static File getFilesDir() {
        return sApplication.getFilesDir();
    }

    /** Where downloaded ad and splash images are kept. */
    public static File getImageDirectory() {
        return new File(getFilesDir(), "images");
    }

    public static File getImageDir() {
        return getImageDirectory();
    }

    /** Where the Qiniu uploader keeps its resume records. */
    public static File getUploadRecorderDir() {
        return new File(getCacheDir(), "upload_recorder");
    }

    private static PackageInfo getPackageInfo() {
        try {
            return sApplication.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionName() {
        return getVersionName();
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The distribution channel this build was made for. */
    public static String getChannel() {
        return getString(R.string.app_channel);
    }

    public static String getBuildInfo() {
        return getVersionName() + "_" + getVersionCode() + "_" + getChannel() + "_" + Build.VERSION.SDK_INT;
    }

    /** The "source" every profile update carries: the channel this build comes from. */
    public static String getRequestParam() {
        return getChannel();
    }
}

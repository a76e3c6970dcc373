/*
 * Static helpers used across the app: a version marker kept in preferences, platform and device
 * checks, installed-package queries, URL and text helpers, list paging checks and a
 * pull-to-refresh reset. Only the version methods share state: setVersionName writes the
 * preference key that getVersionName and isUpdateVersion read back.
 */
package com.solsator.fitzero.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class CommonUtils {

    private static final String FITZERO_VERSION_NAME = "fitzero_version_name";

    /**
     * The first call finds no key and stores "0". Every later call overwrites it with the current
     * app version name, so the marker changes from "0" to a real name on the second call.
     */
    public static void setVersionName() {
        if (PreferencesUtils.containsKey(FITZERO_VERSION_NAME)) {
            PreferencesUtils.putString(FITZERO_VERSION_NAME, ResourceUtils.getAppVersionName());
        } else {
            PreferencesUtils.putString(FITZERO_VERSION_NAME, "0");
        }
    }

    public static String getVersionName() {
        return PreferencesUtils.getString(FITZERO_VERSION_NAME, "0.0.0");
    }

    /**
     * True unless the stored value is exactly "0". When the key was never written, getVersionName
     * yields "0.0.0", so this also returns true.
     */
    public static boolean isUpdateVersion() {
        return !"0".equals(getVersionName());
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasIceCreamSandwich() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean hasJellyBeam() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean hasKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMeizu(){
        return android.os.Build.MANUFACTURER.equalsIgnoreCase("meizu");
    }

    /**
     * 判断是否安装了某个app
     *
     * @param packageName app的packageName
     * @return 是否安装了当前这个app
     */
    public static boolean isAppInstalled(String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = ResourceUtils.getContext().getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Linear scan over every installed package, fetched with no extra flags. A null
        // packageName never matches and gives false.
        for (int i = 0; i < pinfo.size(); i++) {
            if (pinfo.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断app是否安装在了SDCard上
     */
    public static boolean isAppInstallOnSDCard(String packageName) {
        final PackageManager packageManager = ResourceUtils.getContext().getPackageManager();

        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return (applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is reported through ExceptionUtils and falls through to false.
            ExceptionUtils.handleException(e);
        }
        return false;
    }

    /**
     * 根据传入的url通过解析获取对应的文件名
     */
    public static String getNameByUrl(String url) {
        String filenameWithSuffix = null;

        if (!TextUtils.isEmpty(url)) {
            // Keeps everything after the last slash, so "a/b/c.mp4" gives "c.mp4". A string
            // without a slash is returned whole, since lastIndexOf gives -1 and the start becomes
            // 0. A trailing slash gives "". A null or empty url leaves the result null.
            filenameWithSuffix = url.substring(url.lastIndexOf("/") + 1);
        }

        return filenameWithSuffix;
    }

    public static String getProcessInfo(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running processes. If none matches, processName
        // stays null and the result reads "null", then two spaces, then the pid.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName + "  " + pid;
    }

    public static String getEditTextString(EditText editText) {
        if (editText == null) {
            return null;
        }

        return editText.getText().toString().trim();
    }

    public static boolean isListHasMoreData(ArrayList list) {
        // A null list or one with fewer than 20 items gives false; 20 or more gives true.
        return list != null && list.size() >= 20;
    }

    public static void resetListViewRefreshingState(PullToRefreshListView pullToRefreshListView) {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
    }

    public static long getLastStoryId(int type, ArrayList<Long> storyIds) {
        long sinceId = 0;

        // Type 0 always yields 0. Any other type takes the last id, so [5, 9, 12] gives 12, while
        // a null or empty list gives 0.
        if (type != 0) {
            if (storyIds != null && !storyIds.isEmpty()) {
                sinceId = storyIds.get(storyIds.size() - 1);
            }
        }

        return sinceId;
    }

    private static Pattern sPattern = Pattern.compile("[\\u4e00-\\u9fa5]");

}

/*
 * Static helpers for this app and other installed apps: reading this package's version code,
 * opening an APK installer, checking installed packages and running services, reading a process
 * name from /proc, and bringing the app to the foreground. The bring-to-front path first looks for
 * an existing task of this package and otherwise starts SplashActivity through getSplashIntent.
 * getSplashIntent also backs the activity PendingIntent built here, while the broadcast
 * PendingIntent targets BringAppToFrontReceiver. Failures from package lookups, /proc reads and
 * URI launches are reported to CrashPlatform and turned into -1, null or false rather than thrown.
 */
package com.solsator.fitzero.common.util.api;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.receiver.BringAppToFrontReceiver;
import com.solsator.fitzero.ui.activity.SplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * 有关应用的工具：包括与应用相关的操作、配置文件、第三方应用等。
 */
public final class AppUtils {

	private AppUtils() {
		// no-op
	}

	/***
	 * 获取 App 版本号。返回 -1 说明查询失败。
	 */
	public static int getVersionCode(Context context) {
		// -1 survives to the return only when the package manager cannot find this package; the
		// exception is reported, not rethrown.
		int versionCode = -1;

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException exception) {
			CrashPlatform.postCatchedException(exception);
		}

		return versionCode;
	}

	/**
	 * 安装 App
	 *
	 * @param context  应用程序 Context
	 * @param filePath 要安装 app 的 apk 文件绝对路径
	 */
	public static void installApp(Context context, String filePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is set because context may not be an Activity, and starting an activity from a
		// non-Activity context requires it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//版本在7.0以上是不能直接通过uri访问的
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			//参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3 共享的文件
			uri = FileProvider.getUriForFile(context,
					context.getApplicationContext().getPackageName() + ".fileprovider",
					new File(filePath));
			//给目标应用一个临时授权
			context.grantUriPermission(context.getApplicationContext().getPackageName(),
					uri,
					Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		} else {
			uri = Uri.parse("file://" + filePath);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 检查应用程序是否已安装
	 *
	 * @param context 应用程序 Context
	 * @param pkgName 应用程序的包名
	 * @return true-安装 false-未安装
	 */
	public static boolean isPkgInstalled(Context context, String pkgName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// 不处理
		}
		// A null PackageInfo after the lookup means the name was not found; that exception is
		// swallowed rather than reported.
		return packageInfo != null;
	}

	/**
	 * 根据当前进程ID返回进程名，读取失败时返回 null
	 *
	 * @param pid 当前进程ID
	 * @return 进程名
	 */
	public static String getProcessName(int pid) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = reader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				// trim() strips every leading and trailing character at or below U+0020, which
				// includes NUL characters padding the cmdline text.
				processName = processName.trim();
			}
			return processName;
		} catch (Throwable exception) {
			CrashPlatform.postCatchedException(exception);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException exception) {
					CrashPlatform.postCatchedException(exception);
				}
			}
		}

		// Reached only when opening or reading the file threw.
		return null;
	}

	/**
	 * 程序人为不活跃，但是仍有Activity存活的情况下（例如按下Home键），使App回到前台
	 *
	 * @param context
	 */
	public static void bringAppToFront(Context context) {
		ActivityManager activityManager =
				(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		// Only the first 100 tasks returned are scanned; the first whose top activity belongs to
		// this package is moved to front and the method returns without launching anything.
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(100);

		for (ActivityManager.RunningTaskInfo runningTaskInfo : taskList) {
			if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
				activityManager.moveTaskToFront(runningTaskInfo.id, 0);
				return;
			}
		}

		// new 一个 Intent Lunch App
		Intent intent = getSplashIntent(context, true);

		context.startActivity(intent);
	}

	public static Intent getSplashIntent(Context context, boolean newTask) {
		Intent intent = new Intent(context, SplashActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// bringAppToFront passes true because it may start from a non-Activity context;
		// getBringToFrontPendingIntent passes false.
		if (newTask) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	@NonNull
	public static PendingIntent getBringToFrontPendingIntent(Context context) {
		// Request code 0 with FLAG_UPDATE_CURRENT means repeated calls return the same
		// PendingIntent rather than creating a new one each time.
		return PendingIntent.getActivity(context, 0, getSplashIntent(context, false), PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static PendingIntent getBringToFrontBroadcastPendingIntent(Context context, String where) {
		return getBringToFrontBroadcastPendingIntent(context, buildBringToFrontExtra(where));
	}

	private static Bundle buildBringToFrontExtra(String fromWhere) {
		Bundle bundle = new Bundle(1);
		// The caller's label is stored under the extra key from_where.
		bundle.putString("from_where", fromWhere);
		return bundle;
	}

	private static PendingIntent getBringToFrontBroadcastPendingIntent(Context context, Bundle extra) {
		Intent intent = new Intent(context, BringAppToFrontReceiver.class);
		intent.putExtras(extra);
		// Target and request code are identical on every call, so FLAG_UPDATE_CURRENT overwrites
		// the extras of the existing PendingIntent and the latest where value applies to every
		// holder of it.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 检查service是否运行
	 *
	 * @param mContext
	 * @param className
	 * @return
	 */
	public static boolean isServiceRun(Context mContext, String className) {
		boolean isRun = false;
		ActivityManager activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service the manager reports; the match uses the
		// fully qualified class name only, so a same-named class in another package also counts.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager
				.getRunningServices(Integer.MAX_VALUE);
		int size = serviceList.size();
		for (int i = 0; i < size; i++) {
			if (TextUtils.equals(serviceList.get(i).service.getClassName(), className)) {
				isRun = true;
				break;
			}
		}
		return isRun;
	}

	/**
	 * 跳转应用市场
	 */
	public static void openAppMarket(Context context) {
		if (context != null) {
			// A false result means startActivity threw, typically because no installed app handles
			// the market: URI.
			boolean result = openApp(context, "market://details?id=" + context.getPackageName());
			if (!result) {
				ToastUtils.showToast("未安装应用市场");
			}
		}
	}

    public static boolean openApp(Context context, String url) {
        boolean result;
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An unhandled URI makes startActivity throw; that is caught below, reported, and
            // turned into false.
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            CrashPlatform.postCatchedException(e);
            result = false;
        }
        return result;
    }
}

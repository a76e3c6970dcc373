/*
 * Public facade over the package helpers: toasts, JSON parsing, network requests whose results are
 * reposted to the main thread, square bitmap cropping, and checks for installed packages.
 */
package com.solsator.thirdparty.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.lang.reflect.Type;

/**
 * Utils
 */
public final class Utils {

    private Utils() {

    }

    public static void showToast(final Context context, final int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(final Context context, final CharSequence content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    public static <T> T fromJson(final String json, final Class<T> clazz) {
        return GsonUtils.fromJson(json, (Type) clazz);
    }

    public static void connectNetwork(final String path, final String method, final Callback<String>
            callback) {
        // Wraps the caller's callback so the worker thread's result, which is null on failure, is
        // delivered on the main thread.
        ConnectionUtils.connectNetwork(path, method, new Callback<String>() {
            @Override
            public void call(final String result) {
                mainThreadCall(result, callback);
            }
        });
    }

    /**
     * Both values are captured as finals and used only when the main thread runs the posted task.
     */
    public static <T> void mainThreadCall(final T result, final Callback<T> callback) {
        HandlerUtils.mainThreadPost(new Runnable() {
            @Override
            public void run() {
                callback.call(result);
            }
        });
    }

    public static Bitmap createSquareBitmap(final Bitmap src) {
        Bitmap bitmap = null;
        // A null source returns null.
        if (src != null) {
            int w = src.getWidth();
            int h = src.getHeight();
            // Only a side difference above 10 px triggers cropping. For example, 1080x720 gives
            // newWH 720, x 180 and y 0, a centred 720x720 crop, while 100x95 is returned
            // unchanged.
            if (Math.abs(w - h) > 10) {
                int newWH = Math.min(w, h);
                int x = (w - newWH) / 2;
                int y = (h - newWH) / 2;
                bitmap = Bitmap.createBitmap(src, x, y, newWH, newWH);
            } else {
                bitmap = src;
            }
        }
        return bitmap;
    }

    /**
     * 判断应用程序是否已经安装.
     */
    public static boolean isPackagesInstalled(Context context, String[] packages) {
        boolean result = false;
        // Stops at the first installed package; an empty array returns false.
        for (String pkg : packages) {
            if (isPackageInstalled(context, pkg)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 判断应用程序是否已经安装.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        PackageInfo packageInfo;
        try {
            // Flags 0 requests only basic info; an unknown package throws NameNotFoundException,
            // which maps to false.
            packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }

}

/*
 * Holds one shared instance around ConnectivityManager that reports whether the device is online,
 * whether the active network is Wi-Fi or mobile, and its type name. The instance is created on the
 * first getInstance call. Each query reads the active network info again, so results reflect the
 * state at call time. A null active network info is treated as no connection.
 */
package com.solsator.fitzero.common.util.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private ConnectivityManager mConnectivityManager;

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static NetworkUtils sNetworkUtils;

    private NetworkUtils(Context context) {
        // The system service is fetched once and reused by every query.
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static NetworkUtils getInstance(Context context) {
        if (sNetworkUtils == null) {
            // The application context is stored instead of the caller's context, so an Activity is
            // not held by the shared instance. Only the first caller's context is ever used.
            sNetworkUtils = new NetworkUtils(context.getApplicationContext());
        }
        return sNetworkUtils;
    }

    /**
     * 是否联网.
     */
    public boolean isNetworkConnected() {
        // 获取NetworkInfo对象
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // 判断NetworkInfo对象是否为空
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * 是否使用WIFI联网.
     */
    public boolean isWifiConnected() {
        // 获取NetworkInfo对象
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // 判断NetworkInfo对象是否为空 并且类型是否为WIFI
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 是否使用數据联网.
     */
    public boolean isMobileConnected() {
        // 获取NetworkInfo对象
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        // 判断NetworkInfo对象是否为空 并且类型是否为MOBILE
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 获取当前网络类型名称
     */
    public String getTypeName() {
        // Returns the fixed text 未连接 when there is no active network. Otherwise it returns the
        // platform's type name, such as WIFI or MOBILE.
        return mConnectivityManager.getActiveNetworkInfo() == null ? "未连接" : mConnectivityManager.getActiveNetworkInfo().getTypeName();
    }
}

/*
 * Classifies the device's connectivity using system services obtained from
 * ResourceUtils.getContext(). getNetworkType reads the active network. No network or a
 * disconnected one gives INVALID, and a "WIFI" type gives WIFI. A "MOBILE" type gives WAP when a
 * default proxy host is set, otherwise 3G or 2G from isFastMobileNetwork. Any other connected type
 * stays VALID. hasNetwork reduces that to a yes or no. isWifiConnected and isMobileConnected each
 * ask about one transport, whether or not it is the active one.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solsator.fitzero.global.ResourceUtils;

public class NetworkUtils {

    /**
     * NETWORKTYPE_3G covers every fast radio, so an LTE connection is reported as 3G;
     * NETWORKTYPE_VALID means connected over something other than WiFi or mobile.
     */
    public enum NetworkType {
        NETWORKTYPE_VALID,
        NETWORKTYPE_INVALID,
        NETWORKTYPE_WAP,
        NETWORKTYPE_2G,
        NETWORKTYPE_3G,
        NETWORKTYPE_WIFI
    }

    // Network types not listed as fast are treated as slow (2G).
    private static boolean isFastMobileNetwork() {
        // Reads the current radio technology. EVDO revisions, the HSPA family, UMTS, LTE and EHRPD
        // count as fast; 1xRTT, CDMA, EDGE, GPRS and IDEN count as slow.
        TelephonyManager telephonyManager = (TelephonyManager) ResourceUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return false;
        }
    }

    public static NetworkType getNetworkType() {
        // getActiveNetworkInfo returns null when there is no default network, which leaves netType
        // at INVALID.
        NetworkInfo activeNetInfo = getConnectivityManager().getActiveNetworkInfo();
        NetworkType netType = NetworkType.NETWORKTYPE_INVALID;
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
            netType = NetworkType.NETWORKTYPE_VALID;
            // Type names are compared case-insensitively. A connected network with another name,
            // such as ethernet, keeps VALID.
            String netTypeName = activeNetInfo.getTypeName();
            if (netTypeName.equalsIgnoreCase("WIFI")) {
                netType = NetworkType.NETWORKTYPE_WIFI;
            } else if (netTypeName.equalsIgnoreCase("MOBILE")) {
                // A non-empty default proxy host gives WAP before radio speed is checked, so even
                // an LTE link becomes WAP when a proxy is set.
                String proxyHost = Proxy.getDefaultHost();
                if (TextUtils.isEmpty(proxyHost)) {
                    netType = (isFastMobileNetwork() ? NetworkType.NETWORKTYPE_3G
                            : NetworkType.NETWORKTYPE_2G);
                } else {
                    netType = NetworkType.NETWORKTYPE_WAP;
                }
            }
        }

        return netType;
    }

    public static boolean hasNetwork() {
        // Matches isNetworkConnected, since getNetworkType returns INVALID only when there is no
        // connected active network.
        return !getNetworkType().equals(NetworkType.NETWORKTYPE_INVALID);
    }

    public static ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) ResourceUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkConnected() {
        NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isWifiConnected() {
        // Queries the WiFi transport directly instead of the active network, so the answer does
        // not depend on which network is the default.
        NetworkInfo networkInfo = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isMobileConnected() {
        NetworkInfo networkInfo = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return networkInfo != null && networkInfo.isConnected();
    }
}

/*
 * Answers connectivity questions from the ConnectivityManager and TelephonyManager of the
 * application context, held by one lazily created shared instance. getNetworkType classifies the
 * active connection as Wi-Fi, proxied mobile, fast or slow mobile, other, or none, and hasNetwork
 * reduces that to yes or no. The other checks query each network type directly.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class NetworkUtils {
    private ConnectivityManager mConnectivityManager;
    private TelephonyManager mTelephonyManager;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static NetworkUtils sNetworkUtils;

    private NetworkUtils(Context context) {
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Keeps the application context rather than the caller's, so an Activity passed in is not
     * retained; after the first call the context argument is ignored.
     */
    public static NetworkUtils getInstance(Context context) {
        if(sNetworkUtils == null){
            sNetworkUtils = new NetworkUtils(context.getApplicationContext());
        }
        return sNetworkUtils;
    }

    /**
     * 网络是否可用（非网络断开）
     */
    public boolean hasNetwork() {
        // This needs an active network that is connected.
        return getNetworkType() != NetworkType.NETWORK_TYPE_INVALID ;
    }

    /**
     * 网络是否连接可用
     */
    public boolean isNetworkConnected() {
        // Looks at the active network only, which is null when there is no default network.
        NetworkInfo network = mConnectivityManager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Checks the Wi-Fi network's own state whether or not it is the active one, so this and
     * isMobileConnected can both be true.
     */
    public boolean isWifiConnected() {
        NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo != null && networkInfo.isConnected();
    }

    /** Connected through the mobile network only, with no Wi-Fi. */
    public boolean isOnlyMobileConnected() {
        return isMobileConnected() && !isWifiConnected();
    }

    public boolean isMobileConnected() {
        NetworkInfo networkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return networkInfo != null && networkInfo.isConnected();
    }


    public NetworkType getNetworkType() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        NetworkType returnNetworkType = NetworkType.NETWORK_TYPE_INVALID;
        // A disconnected or absent active network falls through to NETWORK_TYPE_INVALID.
        if(networkInfo != null && networkInfo.isConnected()){
            String type = networkInfo.getTypeName();
            if(type.equalsIgnoreCase("WIFI")){
                returnNetworkType = NetworkType.NETWORK_TYPE_WIFI;
            }else if(type.equalsIgnoreCase("MOBILE")){
                //判读是否为接入点方式
                if(!TextUtils.isEmpty(Proxy.getDefaultHost())){
                    // On mobile, a non-empty default proxy host is taken as an access-point
                    // connection and wins over the speed check.
                    returnNetworkType = NetworkType.NETWORK_TYPE_WAP;
                }else if(isFastMobileNetwork()){
                    // Otherwise the radio technology decides: LTE maps to NETWORK_TYPE_3G, for
                    // example, and EDGE to NETWORK_TYPE_2G.
                    returnNetworkType = NetworkType.NETWORK_TYPE_3G;
                }else {
                    returnNetworkType = NetworkType.NETWORK_TYPE_2G;
                }
            }else {
                // Any connected type other than WIFI or MOBILE, such as ethernet, is only reported
                // as valid.
                returnNetworkType = NetworkType.NETWORK_TYPE_VALID;
            }
        }
        return returnNetworkType;
    }


    public boolean isFastMobileNetwork() {

        // Technologies not listed, including unknown ones, count as slow, so getNetworkType
        // reports them as 2G.
        switch (mTelephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }

    public static enum NetworkType {
        NETWORK_TYPE_VALID,
        NETWORK_TYPE_INVALID,
        NETWORK_TYPE_WAP,
        NETWORK_TYPE_2G,
        NETWORK_TYPE_3G,
        NETWORK_TYPE_WIFI
    }
}

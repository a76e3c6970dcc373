/*
 * Maps the SIM's subscriber ID to a carrier name by its five-digit prefix. It returns 未知 when
 * READ_PHONE_STATE is not granted, when the ID is empty, or when the prefix is not listed.
 */
package com.solsator.fitzero.common.util.api;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solsator.fitzero.common.util.RxPermissionsUtil;

public final class SimCardUtils {

    private SimCardUtils() {
    }

    /**
     * 获取SIM卡运营商名字
     */
    public static String getOperator(Context context) {
        String operator = "未知";
        // getSubscriberId requires READ_PHONE_STATE and throws SecurityException without it, so
        // the permission is checked first.
        if (!RxPermissionsUtil.checkHasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return operator;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        /*
         * 获取SIM卡的IMSI码，按其前缀（移动国家号码 460 + 网络 id）判断运营商
         */
        String IMSI = telephonyManager.getSubscriberId();
        // TextUtils.isEmpty covers both a null and an empty ID.
        if (TextUtils.isEmpty(IMSI)) {
            return operator;
        }
        // Prefixes are compared as text. An ID starting 46001 misses this branch and matches the
        // next one, giving 中国联通.
        if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
            return "中国移动";
        } else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
            return "中国联通";
        } else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")){
            return "中国电信";
        }
        return operator;
    }

}

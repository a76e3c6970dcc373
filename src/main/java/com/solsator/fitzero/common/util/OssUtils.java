/*
 * Recognises object-storage URLs and rewrites them onto fixed CDN hosts, keeping only the resource
 * name that CommonUtils.getNameByUrl extracts.
 */
package com.solsator.fitzero.common.util;

import android.text.TextUtils;

import com.solsator.fitzero.util.CommonUtils;

public class OssUtils {

    public static final String OSS_URL_HEAD_STRINGS = "aliyuncs";

    private static final String JPG_URL_FORMATTER = "http://image.cdn.example/%s@1e_%dw_%dh_1c_0i_1o_90Q_1x.jpg";
    private static final String PNG_URL_FORMATTER = "http://image.cdn.example/%s@0e_%dw_%dh_1c_0i_1o_90Q_1x.png";
    private static final String CDN_FORMATTER = "http://resource.cdn.example/%s";
    /**
     * Null or empty input yields false; any URL containing the marker counts, wherever the marker
     * occurs.
     */
    public static boolean isOssUrl(String url){
        return !TextUtils.isEmpty(url) && url.contains(OSS_URL_HEAD_STRINGS);
    }

    public static String getCdnUrl(String url){
        return String.format(CDN_FORMATTER, CommonUtils.getNameByUrl(url));
    }

    /**
     * width and height fill the two %d slots, so 200 and 100 give _200w_100h; the JPG and PNG
     * templates differ only in one processing parameter and the extension.
     */
    public static String getJpgUrl(String url, int width, int height){
        return String.format(JPG_URL_FORMATTER, CommonUtils.getNameByUrl(url), width, height);
    }

    public static String getPngUrl(String url, int width, int height){
        return String.format(PNG_URL_FORMATTER, CommonUtils.getNameByUrl(url), width, height);
    }
}

/*
 * Builds resized image URLs and CDN URLs from the file name of a stored image URL, and spots URLs
 * that contain the OSS_URL_HEAD_STRINGS marker.
 */
package com.solsator.fitzero.util;

import android.text.TextUtils;

public class OssUtils {

    private static final String PNG_URL_FORMATTER = "http://image.cdn.example/%s@0e_%dw_%dh_1c_0i_1o_90Q_1x.png";

    private static final String JPG_URL_FORMATTER = "http://image.cdn.example/%s@1e_%dw_%dh_1c_0i_1o_90Q_1x.jpg";

    private static final String CDN_FORMATTER = "http://resource.cdn.example/%s";

    public static final String OSS_URL_HEAD_STRINGS = "aliyuncs";

    public static boolean isOssUrl(String imageUrl) {
        // Null or empty input gives false. The marker may appear anywhere in the string, not only
        // in the host.
        return !TextUtils.isEmpty(imageUrl) && imageUrl.contains(OSS_URL_HEAD_STRINGS);
    }

    public static String getCdnUrl(String url) {
        // Only the name that CommonUtils.getNameByUrl extracts is kept, and the original host is
        // replaced by the fixed resource host.
        return String.format(CDN_FORMATTER, CommonUtils.getNameByUrl(url));
    }

    public static String getJpgUrl(String url, int width, int height) {
        // Width and height fill the two %d slots in that order. The JPG and PNG formatters differ
        // only in one segment and in the extension.
        return String.format(JPG_URL_FORMATTER, CommonUtils.getNameByUrl(url), width, height);
    }

    public static String getPngUrl(String url, int width, int height) {
        return String.format(PNG_URL_FORMATTER, CommonUtils.getNameByUrl(url), width, height);
    }

}

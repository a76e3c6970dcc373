/*
 * Recognises Aliyun OSS links by a substring and rewrites them into image-service links that
 * scale, crop and output PNG at a requested size.
 */
package com.solsator.fitzero.common.util.api;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 使用图片服务处理阿里云对象存储图片链接
 */
public final class OssUtils {

    private OssUtils() {
    }

    /**
     * 阿里云对象存储的链接中包含此字符串.
     */
    private static final String OSS_URL_HEAD_STRINGS = "aliyuncs";
    public static boolean isOssUrl(String url) {
        // Null or empty URLs give false. The substring may appear anywhere in the URL, not only in
        // the host.
        return !TextUtils.isEmpty(url) && url.contains(OSS_URL_HEAD_STRINGS);
    }

    /**
     * 生成 PNG 格式的图片链接，按指定宽高缩放并裁剪，质量 90。
     */
    private static final String PNG_URL_FORMATTER = "http://image.fitness-media.example/%s@0e_%dw_%dh_1c_0i_1o_90Q_1x.png";
    public static String getPngUrl(String originUrl, int width, int height) {
        // Only the name returned by FileUtils.getFileNameInUrl goes into the template, so the
        // original host and path are dropped. Width 200 and height 100 give 200w_100h.
        return String.format(Locale.getDefault(),
                PNG_URL_FORMATTER,
                FileUtils.getFileNameInUrl(originUrl),
                width,
                height
        );
    }
}

/*
 * Turns image URLs into sized variants. Each method asks the two storage helpers, in a fixed
 * order, whether they recognise the URL, and the first helper that does rewrites it; any other URL
 * comes back unchanged. getJpgUrl also checks for empty input and positive sizes. The Uri methods
 * wrap the result with Uri.parse and give null for an empty string.
 */
package com.solsator.fitzero.common.util;

import android.net.Uri;
import android.text.TextUtils;

import com.solsator.fitzero.common.image.ImageFormatParams;

/**
 * 加载图片相关工具类。
 */
public class ImageUriUtils {

    public static Uri getUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    public static Uri getJpgUri(String url, int width, int height) {
        return getUri(getJpgUrl(url, width, height));
    }

    /**
     * 获取上传保存的格式为JPG的图片。
     * 使用时需要知道图片的期望尺寸
     * @param url 图片Url
     * @param width 宽度
     * @param height 高度
     */
    public static String getJpgUrl(String url, int width, int height) {
        // A null or empty url, or a width or height of zero or less, yields null, and getJpgUri
        // then turns that into a null Uri.
        if (TextUtils.isEmpty(url) || (width <= 0 || height <= 0)) {
            return null;
        }

        if (OssUtils.isOssUrl(url)) {
            url = OssUtils.getJpgUrl(url, width, height);
        } else if (QiniuUtils.isQiniuUrl(url)) {
            url = QiniuUtils.getJpgUrl(url, width, height);
        }

        return url;
    }

    /**
     * Asks for a square image by using the one size for both width and height, so the same
     * zero-or-less rule applies.
     */
    public static String loadSquareImageUrl(String avatarUrl, int widthHeight) {
        return getJpgUrl(avatarUrl, widthHeight, widthHeight);
    }

    public static String getFormatUrl(String url, ImageFormatParams formatParams) {
        return getFormatUrl(url, formatParams.getWidth(), formatParams.getHeight(), formatParams.getMode(),
                formatParams.getType());
    }

    /**
     * Unlike getJpgUrl, this method has no empty or size check. The first helper receives only
     * width and height and returns a PNG URL, while mode and type reach only the second helper.
     */
    public static String getFormatUrl(String url, int width, int height, int mode, String type) {
        if (OssUtils.isOssUrl(url)) {
            url = OssUtils.getPngUrl(url, width, height);
        } else if (QiniuUtils.isQiniuUrl(url)) {
            url = QiniuUtils.getUrl(url, width, height, mode, type);
        }

        return url;
    }
}

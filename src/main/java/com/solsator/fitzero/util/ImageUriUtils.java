/*
 * Builds and checks image URIs. The validity tests accept network, local file, resource, content
 * and asset URIs through Fresco's UriUtil. The JPG and PNG getters turn a URL plus a target size
 * into a resized URL for OSS or Qiniu hosts and leave other URLs unchanged.
 */
package com.solsator.fitzero.util;

import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;

import java.io.File;

public class ImageUriUtils {

    public static boolean isValidUri(Uri uri) {
        if (UriUtil.isNetworkUri(uri) ||
                UriUtil.isLocalFileUri(uri) ||
                UriUtil.isLocalResourceUri(uri) ||
                UriUtil.isLocalContentUri(uri) ||
                UriUtil.isLocalAssetUri(uri)) {
            return true;
        }

        return false;
    }

    public static boolean isValidUrl(String url) {
        // The same string is parsed again for each check, so getUri can run up to five times; an
        // empty string gives a null Uri to every check.
        if (UriUtil.isNetworkUri(getUri(url)) ||
                UriUtil.isLocalFileUri(getUri(url)) ||
                UriUtil.isLocalResourceUri(getUri(url)) ||
                UriUtil.isLocalContentUri(getUri(url)) ||
                UriUtil.isLocalAssetUri(getUri(url))) {
            return true;
        }

        return false;
    }

    public static Uri getUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }


    public static Uri getJpgUri(String url, int width, int height) {
        return getUri(getJpgUrl(url, width, height));
    }

    public static String getJpgUrl(String url, int width, int height) {
        // An empty URL or a non-positive width or height returns null, and getJpgUri then returns
        // null as well.
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0) {
            return null;
        }

        // OSS is checked before Qiniu, so a URL that both recognise gets the OSS form.
        if (OssUtils.isOssUrl(url)) {
            return OssUtils.getJpgUrl(url, width, height);
        }

        if (QiniuUtils.isQiniuUrl(url)) {
            return QiniuUtils.getJpgUrl(url, width, height);
        }

        return url;
    }


    public static Uri getPngUri(String url, int width, int height) {
        return getUri(getPngUrl(url, width, height));
    }

    public static String getPngUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0) {
            return null;
        }

        if (OssUtils.isOssUrl(url)) {
            return OssUtils.getPngUrl(url, width, height);
        }

        if (QiniuUtils.isQiniuUrl(url)) {
            return QiniuUtils.getPngUrl(url, width, height);
        }

        return url;
    }


    public static Uri getResUri(@DrawableRes int res) {
        String path = String.valueOf(res);
        // The numeric resource id becomes the path of a URI with Fresco's local resource scheme.
        return new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(path).build();
    }

    public static Uri getFileUri(File file) {
        String path = file.getAbsolutePath();
        return new Uri.Builder().scheme(UriUtil.LOCAL_FILE_SCHEME).path(path).build();
    }

    public static String loadSquareImageUrl(String url, int size) {
        // A square request uses size for both sides, so a size of 0 returns null.
        return getJpgUrl(url, size, size);
    }

    public static Uri loadSquareImageUri(String url, int size) {
        return getJpgUri(url, size, size);
    }
}

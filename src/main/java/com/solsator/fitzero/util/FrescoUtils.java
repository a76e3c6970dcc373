/*
 * Builds Fresco image requests and attaches them to drawee views. Strings, files and resource ids
 * are first turned into URIs, and remote URLs are optionally rewritten into sized JPG or PNG
 * variants. Every load then goes through getDefaultImageBuilder, which rejects unsupported URIs by
 * returning null, and then through the overload of loadImageWithParams that takes an ImageRequest.
 * That overload swaps a new controller into the view.
 */
package com.solsator.fitzero.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.solsator.fitzero.common.util.OssUtils;
import com.solsator.fitzero.common.util.QiniuUtils;

import java.io.File;

/**
 * 图片加载库工具类
 *
 */
public class FrescoUtils {

    /**
     * 判断uri是否为可加载的类型（网络、文件、资源、content、asset）
     * 和加载图片的各种方法配合使用，先判断，后加载
     */
    public static boolean isValidUri(Uri uri) {
        // Any other scheme makes getDefaultImageBuilder return null, so the load is silently
        // skipped and the view keeps its current controller.
        return UriUtil.isNetworkUri(uri) ||
                UriUtil.isLocalFileUri(uri) ||
                UriUtil.isLocalResourceUri(uri) ||
                UriUtil.isLocalContentUri(uri) ||
                UriUtil.isLocalAssetUri(uri);
    }

    /**
     * URLs recognised by OssUtils or QiniuUtils are rewritten to a JPG variant at the target size;
     * any other URL, including a local one, is returned unchanged.
     */
    public static String getJpgUrlUriString(String url, int targetWidth, int targetHeight) {

        if (OssUtils.isOssUrl(url)) {
            return OssUtils.getJpgUrl(url, targetWidth, targetHeight);
        } else if (QiniuUtils.isQiniuUrl(url)) {
            return QiniuUtils.getJpgUrl(url, targetWidth, targetHeight);
        }
        return url;
    }

    public static Uri getJpgUrlUri(String url, int targetWidth, int targetHeight) {
        return getUrlUri(getJpgUrlUriString(url, targetWidth, targetHeight));
    }

    public static String getPngUrlUriString(String url, int targetWidth, int targetHeight) {
        if (OssUtils.isOssUrl(url)) {
            return OssUtils.getPngUrl(url, targetWidth, targetHeight);
        } else if (QiniuUtils.isQiniuUrl(url)) {
            return QiniuUtils.getPngUrl(url, targetWidth, targetHeight);
        }
        return url;
    }

    public static Uri getPngUrlUri(String url, int targetWidth, int targetHeight) {
        return getUrlUri(getPngUrlUriString(url, targetWidth, targetHeight));
    }

    public static Uri getUrlUri(String url) {
        // No validation happens here; a malformed string only fails later, when isValidUri rejects
        // the URI.
        return Uri.parse(url);
    }

    public static Uri getResUri(int resId) {
        // The resource id becomes the URI path under the local resource scheme, which isValidUri
        // accepts.
        return new Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(String.valueOf(resId)).build();
    }

    public static Uri getFileUri(File file) {
        return new Uri.Builder().scheme(UriUtil.LOCAL_FILE_SCHEME).path(file.getAbsolutePath()).build();
    }

    public static void loadImageSkipMemory(DraweeView draweeView, File file) {
        loadImageSkipMemory(draweeView, getFileUri(file));
    }

    /**
     * Removing the memory cache entry first makes the pipeline load the image again instead of
     * reusing the decoded copy held in memory, which matters when a file has changed at the same
     * path.
     */
    public static void loadImageSkipMemory(DraweeView draweeView, Uri uri) {
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        imagePipeline.evictFromMemoryCache(uri);
        loadImage(draweeView, uri);
    }

    public static void loadImage(DraweeView draweeView, String url) {
        // An empty or null URL leaves the view untouched, so it keeps whatever image it already
        // showed.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        loadImage(draweeView, getUrlUri(url));
    }

    public static void loadImage(DraweeView draweeView, File file) {
        loadImage(draweeView, getFileUri(file));
    }

    public static void loadImage(DraweeView draweeView, int resId) {
        loadImage(draweeView, getResUri(resId));
    }

    /**
     * Unlike loadResizedImage there is no empty-URL check; a URI that does not pass isValidUri
     * gives a null builder and the method returns without loading.
     */
    public static void loadPngImage(DraweeView draweeView, String url, int maxWidth, int maxHeight, Postprocessor postprocessor) {
        final Uri uri = getPngUrlUri(url, maxWidth, maxHeight);
        ImageRequestBuilder imageRequestBuilder = getDefaultImageBuilder(uri, maxWidth, maxHeight);
        if (imageRequestBuilder == null) {
            return;
        }
        if (postprocessor != null) {
            imageRequestBuilder.setPostprocessor(postprocessor);
        }

        loadImageWithParams(draweeView, imageRequestBuilder.build(), null);
    }

    public static void loadImage(DraweeView draweeView, Uri uri) {
        loadImage(draweeView, uri, null);
    }

    public static void loadImage(DraweeView draweeView, Uri uri, ControllerListener<? super ImageInfo> listener) {
        // Zero width and height mean no resize options are applied.
        loadImageWithParams(draweeView, uri, 0, 0, listener);
    }

    public static void loadSquareImage(DraweeView draweeView, String url, int resize) {
        // Uses one size for both bounds, so both the URL rewrite and the decode size are resize by
        // resize.
        loadResizedImage(draweeView, url, resize, resize);
    }

    public static void loadResizedImage(DraweeView draweeView, String url, int maxWidth, int maxHeight) {
        loadResizedImage(draweeView, url, maxWidth, maxHeight, null);
    }

    public static void loadResizedImage(DraweeView draweeView, Uri uri, int maxWidth, int maxHeight) {
        loadImageWithParams(draweeView, uri, maxWidth, maxHeight, null);
    }

    public static void loadResizedImage(DraweeView draweeView, String url, int maxWidth, int maxHeight, ControllerListener<? super ImageInfo> listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The same bounds serve twice: they choose the sized JPG variant of the URL and set the
        // decode size through ResizeOptions.
        final Uri uri = getJpgUrlUri(url, maxWidth, maxHeight);
        loadImageWithParams(draweeView, uri, maxWidth, maxHeight, listener);
    }

    public static void loadImageWithParams(DraweeView draweeView, Uri uri, int resizeWidth, int resizeHeight, ControllerListener<? super ImageInfo> listener) {
        ImageRequestBuilder builder = getDefaultImageBuilder(uri, resizeWidth, resizeHeight);
        if (builder != null) {
            loadImageWithParams(draweeView, builder.build(), listener);
        }
    }

    public static void loadImageWithParams(DraweeView draweeView, ImageRequest fragment, ControllerListener<? super ImageInfo> listener) {
        // Passing the view's current controller lets Fresco reuse it rather than allocate a new
        // one; tap to retry lets the user reload after a failure.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setTapToRetryEnabled(true); // 开启点击重新加载模式
        controllerBuilder.setImageRequest(fragment);
        if (listener != null) {
            controllerBuilder.setControllerListener(listener);
        }

        draweeView.setController(controllerBuilder.build());
    }

    public static void reset(DraweeView draweeView) {
        // Only a SimpleDraweeView exposes the hierarchy reset here; a null view or another kind of
        // DraweeView is ignored.
        if(draweeView != null && draweeView instanceof SimpleDraweeView) {
            ((SimpleDraweeView) draweeView).getHierarchy().reset();
        }
    }

    public static ImageRequestBuilder getDefaultImageBuilder(Uri uri, int resizeWidth, int resizeHeight) {
        if (isValidUri(uri)) {
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
            imageRequestBuilder.setAutoRotateEnabled(true);
            // Resize applies only when both sizes are positive, so 0 by 0 or a single zero loads
            // the image at full size.
            if (resizeWidth > 0 && resizeHeight > 0) {
                imageRequestBuilder.setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight));
            }
            return imageRequestBuilder;
        }

        // A null return tells callers that the URI is unsupported, and each caller shown skips the
        // load in that case.
        return null;
    }

}

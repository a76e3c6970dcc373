/*
 * Builds Fresco image requests and binds them to DraweeViews. Each load method turns its input
 * (URL string, File, drawable id or Uri) into a Uri; the size-taking string variants first let
 * OssUtils or QiniuUtils rewrite a matching URL for the width and height. Every load method except
 * the one taking a ready ImageRequest goes through getDefaultImageBuilder. That method gives null,
 * and so no load, when isValidUri rejects the Uri, and adds ResizeOptions only when both sizes are
 * positive. The ImageRequest overload of loadImageWithParams then makes a controller, attaches an
 * optional listener and sets it on the view.
 */
package com.solsator.fitzero.common.util;

import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.io.File;

/**
 * 图片加载控制工具类
 */
public final class FrescoUtils {

    private FrescoUtils() {
    }

    public static boolean isValidUri(@Nullable Uri uri) {
        // Gate for getDefaultImageBuilder: a Uri that passes none of these five checks is never
        // loaded, and the load call returns silently.
        return UriUtil.a(uri) || UriUtil.b(uri) || UriUtil.g(uri) || UriUtil.c(uri) || UriUtil.f(uri);
    }
    public static String getJpgUrlString(String url, int width, int height) {
        // OssUtils is checked before QiniuUtils, so a URL matching both takes the first rewrite;
        // anything else is returned unchanged.
        if (OssUtils.isOssUrl(url)) {
            return OssUtils.getJpgUrl(url, width, height);
        }

        if (QiniuUtils.isQiniuUrl(url)) {
            return QiniuUtils.getJpgUrl(url, width, height);
        }

        return url;
    }

    public static String getPngUrlString(String url, int width, int height) {
        // Same order as getJpgUrlString, using the PNG rewrites.
        if (OssUtils.isOssUrl(url)) {
            return OssUtils.getPngUrl(url, width, height);
        }

        if (QiniuUtils.isQiniuUrl(url)) {
            return QiniuUtils.getPngUrl(url, width, height);
        }

        return url;
    }

    public static Uri getJpgUrlUri(String url, int width, int height) {
        return getUrlUri(getJpgUrlString(url, width, height));
    }

    public static Uri getPngUrlUri(String url, int width, int height) {
        return getUrlUri(getPngUrlString(url, width, height));
    }

    public static Uri getUrlUri(String url) {
        // Uri.parse does not validate the string; a bad value is only stopped later by isValidUri.
        return Uri.parse(url);
    }

    public static Uri getResUri(@DrawableRes int resId) {
        // The drawable id travels as the text path of a "res" scheme Uri.
        return new Uri.Builder().scheme("res").path(String.valueOf(resId)).build();
    }

    public static Uri getFileUri(File file) {
        return new Uri.Builder().scheme("file").path(file.getAbsolutePath()).build();
    }

    public static void loadImageSkipMemory(DraweeView draweeView, File file) {
        loadImageSkipMemory(draweeView, getFileUri(file));
    }

    public static void loadImageSkipMemory(DraweeView draweeView, Uri uri) {
        // Runs the image-pipeline call on the same Uri first, then loads through loadImage(Uri)
        // like any other image.
        ImagePipelineFactory.a().j().a(uri);
        loadImage(draweeView, uri);
    }

    public static void loadImage(DraweeView draweeView, String url) {
        // An empty or null URL returns without touching the view, so it keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadImage(draweeView, getUrlUri(url));
    }

    public static void loadImage(DraweeView draweeView, File file) {
        loadImage(draweeView, getFileUri(file));
    }

    public static void loadImage(DraweeView draweeView, @DrawableRes int resId) {
        loadImage(draweeView, getResUri(resId));
    }

    /**
     * Unlike loadResizedImage there is no empty-URL check here; the postprocessor is attached only
     * when given, and no controller listener is passed.
     */
    public static void loadPngImage(DraweeView draweeView, String url, int width, int height, Postprocessor postprocessor) {
        Uri uri = getPngUrlUri(url, width, height);
        ImageRequestBuilder builder = getDefaultImageBuilder(uri, width, height);
        if (builder != null) {
            if (postprocessor != null) {
                builder.a(postprocessor);
            }
            ImageRequest imageRequest = builder.m();
            loadImageWithParams(draweeView, imageRequest, null);
        }
    }

    public static void loadImage(DraweeView draweeView, Uri uri) {
        loadImage(draweeView, uri, null);
    }

    public static void loadImage(DraweeView draweeView, Uri uri, ControllerListener<? super ImageInfo> controllerListener) {
        // Passing 0 for both sizes means getDefaultImageBuilder adds no ResizeOptions, so no
        // resize is requested.
        loadImageWithParams(draweeView, uri, 0, 0, controllerListener);
    }

    public static void loadSquareImage(DraweeView draweeView, String url, int size) {
        // Uses size for both sides, e.g. 120 rewrites the URL for 120×120 and requests a 120×120
        // resize.
        loadResizedImage(draweeView, url, size, size);
    }

    public static void loadResizedImage(DraweeView draweeView, String url, int width, int height) {
        loadResizedImage(draweeView, url, width, height, null);
    }

    public static void loadResizedImage(DraweeView draweeView, Uri uri, int width, int height) {
        // The Uri is used as is, with no OssUtils or QiniuUtils rewrite, only ResizeOptions when
        // both sizes are positive.
        loadImageWithParams(draweeView, uri, width, height, null);
    }

    public static void loadResizedImage(DraweeView draweeView, String url, int width, int height, ControllerListener<? super ImageInfo> controllerListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The sizes feed both the URL rewrite and ResizeOptions; with height 0 the URL is still
        // rewritten with 0, but no ResizeOptions are added.
        Uri uri = getJpgUrlUri(url, width, height);
        loadImageWithParams(draweeView, uri, width, height, controllerListener);
    }

    public static void loadImageWithParams(DraweeView draweeView, Uri uri, int width, int height, ControllerListener<? super ImageInfo> controllerListener) {
        ImageRequestBuilder builder = getDefaultImageBuilder(uri, width, height);
        // A null builder means the Uri failed isValidUri; nothing is loaded and the view keeps its
        // old controller.
        if (builder != null) {
            ImageRequest request = builder.m();
            loadImageWithParams(draweeView, request, controllerListener);
        }
    }

    public static void loadImageWithParams(DraweeView draweeView, ImageRequest request, ControllerListener<? super ImageInfo> controllerListener) {
        PipelineDraweeControllerBuilder builder = ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.b()
                .a(draweeView.getController()))
                .a(true))
                .b(request));
        // With a null listener no callbacks are attached.
        if (controllerListener != null) {
            builder.a(controllerListener);
        }
        draweeView.setController(builder.p());
    }

    /**
     * 重置图片
     *
     * @param draweeView
     */
    public static void reset(DraweeView draweeView) {
        // Only a SimpleDraweeView has its hierarchy reset; null and other DraweeView types are
        // left alone.
        if (draweeView != null && draweeView instanceof SimpleDraweeView) {
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) draweeView;
            simpleDraweeView.getHierarchy().b();
        }
    }

    public static ImageRequestBuilder getDefaultImageBuilder(Uri uri, int width, int height) {
        ImageRequestBuilder builder = null;
        if (isValidUri(uri)) {
            builder = ImageRequestBuilder.a(uri);
            builder.a(true);

            // Both sizes must be positive, e.g. 200×0 loads without resizing.
            if (width > 0 && height > 0) {
                builder.a(new ResizeOptions(width, height));
            }
        }

        return builder;
    }
}

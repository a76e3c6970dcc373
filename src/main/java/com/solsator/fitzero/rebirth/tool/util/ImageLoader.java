/*
 * Gives the rebirth screens and old holders other names for FrescoUtils' image loading, each
 * forwarding to one FrescoUtils method. The address methods return the image host's URL or Uri for
 * a size. The builder methods return Fresco requests decoded at a size. The load, loadImage and
 * display overloads show an image in a DraweeView.
 */
package com.solsator.fitzero.rebirth.tool.util;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.solsator.fitzero.util.FrescoUtils;

import java.io.File;

/**
 * Fresco image loading as the rebirth screens and old holders name it: FrescoUtils under these
 * names. A size asks the image host for that size (JPEG); a request builder decodes at it.
 */
public class ImageLoader extends FrescoUtils {

    /**
     * Protected, so the class can still be extended the way it extends FrescoUtils, while callers
     * use only its static methods.
     */
    protected ImageLoader() {
    }

    // Addresses: the image host's URL for a size.

    public static String getThumbnailUrl(String url, int width, int height) {
        // Gives the same sized JPEG address as getImageUri, but as a String rather than a Uri.
        return getJpgUrlUriString(url, width, height);
    }

    public static Uri getImageUri(String url, int width, int height) {
        return getJpgUrlUri(url, width, height);
    }

    /**
     * getImageUri, getScaledImageUri and getResizedImageUri all give the same Uri for the same
     * arguments.
     */
    public static Uri getScaledImageUri(String url, int width, int height) {
        return getJpgUrlUri(url, width, height);
    }

    public static Uri getResizedImageUri(String url, int width, int height) {
        return getJpgUrlUri(url, width, height);
    }

    public static Uri toUri(String url) {
        return getUrlUri(url);
    }

    public static Uri toUri(File file) {
        return getFileUri(file);
    }

    // Requests decoded at a size.

    public static ImageRequestBuilder buildRequest(Uri uri, int width, int height) {
        // buildRequest and createRequestBuilder are the same call, and the caller finishes the
        // builder with build().
        return getDefaultImageBuilder(uri, width, height);
    }

    public static ImageRequestBuilder createRequestBuilder(Uri uri, int width, int height) {
        return getDefaultImageBuilder(uri, width, height);
    }

    // Showing an image in a view.

    public static void load(DraweeView draweeView, String url) {
        loadImage(draweeView, url);
    }

    public static void load(DraweeView draweeView, String url, int width, int height) {
        loadResizedImage(draweeView, url, width, height);
    }

    public static void load(DraweeView draweeView, String url, int width, int height, Postprocessor postprocessor) {
        // The URL asks the host for width by height, and the request decodes at that same size
        // before the postprocessor runs.
        ImageRequestBuilder builder = getDefaultImageBuilder(getJpgUrlUri(url, width, height), width, height);
        // When getDefaultImageBuilder yields null, nothing is loaded.
        if (builder != null) {
            builder.setPostprocessor(postprocessor);
            // This overload passes no listener.
            loadImageWithParams(draweeView, builder.build(), null);
        }
    }

    public static void load(DraweeView draweeView, ImageRequest request, ControllerListener<? super ImageInfo> listener) {
        loadImageWithParams(draweeView, request, listener);
    }

    public static void loadImage(DraweeView draweeView, ImageRequest request, ControllerListener<? super ImageInfo> listener) {
        loadImageWithParams(draweeView, request, listener);
    }

    public static void display(DraweeView draweeView, ImageRequest request, ControllerListener<? super ImageInfo> listener) {
        loadImageWithParams(draweeView, request, listener);
    }

    public static void loadImage(DraweeView draweeView, String url, int width, int height) {
        loadResizedImage(draweeView, url, width, height);
    }

    /** The image at the screen's full width and the given height. */
    public static void display(DraweeView draweeView, String url, Context context, int height) {
        // The width is the display's width in pixels. For example, on a screen 1080 px wide with
        // height 400, the request asks for 1080 by 400.
        loadResizedImage(draweeView, url, context.getResources().getDisplayMetrics().widthPixels, height);
    }

    public static void loadFile(DraweeView draweeView, File file) {
        loadImageSkipMemory(draweeView, file);
    }
}

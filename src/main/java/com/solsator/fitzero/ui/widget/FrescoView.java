/*
 * An image view on Fresco's drawee that turns a remote URL, a local file or a Uri into an image
 * request, optionally resized. The URL, file and Uri setters fall back to resetImage when given
 * nothing usable. Otherwise every path ends in buildRequest and then setImageRequest, which
 * installs a new controller built with the view's current one.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.FrescoUtils;

import java.io.File;

/**
 * 基于Fresco的图片控件
 */
public class FrescoView extends SimpleDraweeView {

    public FrescoView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FrescoView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context, null, 0);
    }

    public FrescoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FrescoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    protected void init(Context context, AttributeSet attrs, int defStyle) {
        getHierarchy().a(0);
    }

    public void resetImage() {
        getHierarchy().b();
    }

    /**
     * A null or empty url clears the image. Otherwise FrescoUtils builds a PNG-form Uri for the
     * given width and height, and setUri validates it before loading.
     */
    public void setPngUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            resetImage();
            return;
        }
        Uri uri = FrescoUtils.getPngUrlUri(url, width, height);
        setUri(uri, width, height);
    }

    /**
     * Same flow as setPngUrl, but using the JPG form of the URL.
     */
    public void setJpgUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            resetImage();
            return;
        }
        Uri uri = FrescoUtils.getJpgUrlUri(url, width, height);
        setUri(uri, width, height);
    }

    /**
     * A file that fails FileUtils.isNotEmpty clears the image. A usable file's Uri goes straight
     * to buildRequest, without the isValidUri check that setUri applies.
     */
    public void setFile(File file, int width, int height) {
        if (!FileUtils.isNotEmpty(file)) {
            resetImage();
            return;
        }
        Uri uri = FrescoUtils.getFileUri(file);
        ImageRequest request = buildRequest(uri, width, height).m();
        setImageRequest(request);
    }

    public void setUri(Uri uri, int width, int height) {
        if (!FrescoUtils.isValidUri(uri)) {
            resetImage();
            return;
        }
        ImageRequest request = buildRequest(uri, width, height).m();
        setImageRequest(request);
    }

    /**
     * Passes the view's current controller and the request into the controller builder obtained
     * from Fresco, so each call replaces the controller set on this view.
     */
    public void setImageRequest(ImageRequest request) {
        DraweeController controller = Fresco.b()
                .a(getController())
                .a(true)
                .b(request)
                .p();
        setController(controller);
    }

    /**
     * Static, so callers can start from the same base builder and add their own options before
     * building.
     */
    public static ImageRequestBuilder buildRequest(Uri uri, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.a(uri);

        builder.a(true);

        // Resize options are added only when both sides are positive. For example, (300, 200) adds
        // them, while (0, 200) or (300, -1) leaves the request without resize options.
        if (width > 0 && height > 0) {
            builder.a(new ResizeOptions(width, height));
        }

        return builder;
    }


}

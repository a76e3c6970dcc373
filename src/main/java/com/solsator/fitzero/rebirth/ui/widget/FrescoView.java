/*
 * An image view built on Fresco's SimpleDraweeView. Every constructor turns off the fade-in, and
 * the load methods go from URL to Uri to ImageRequest to controller. An empty URL, or a Uri that
 * ImageLoader rejects, resets the hierarchy instead of loading.
 */
package com.solsator.fitzero.rebirth.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;

public class FrescoView extends SimpleDraweeView {

    public FrescoView(Context context) {
        super(context);
        setupHierarchy(context, null, 0);
    }

    public FrescoView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        setupHierarchy(context, null, 0);
    }

    public FrescoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupHierarchy(context, attrs, 0);
    }

    public FrescoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupHierarchy(context, attrs, defStyle);
    }

    /**
     * Protected so a subclass can add its own setup; all four constructors call it after the
     * superclass has built the hierarchy.
     */
    protected void setupHierarchy(Context context, AttributeSet attrs, int defStyle) {
        getHierarchy().setFadeDuration(0);
    }

    public void resetImage() {
        getHierarchy().reset();
    }

    public void loadImage(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            resetImage();
        } else {
            // The two URL loaders differ only in which ImageLoader method builds the Uri; both
            // pass the same size on to loadUri.
            loadUri(ImageLoader.getImageUri(url, width, height), width, height);
        }
    }

    public void loadScaledImage(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            resetImage();
        } else {
            loadUri(ImageLoader.getScaledImageUri(url, width, height), width, height);
        }
    }

    public void loadUri(Uri uri, int width, int height) {
        if (!ImageLoader.isValidUri(uri)) {
            resetImage();
        } else {
            loadImageRequest(buildImageRequest(uri, width, height).build());
        }
    }

    public void loadImageRequest(ImageRequest imageRequest) {
        PipelineDraweeControllerBuilder builder =
                Fresco.newDraweeControllerBuilder();

        // Passing the current controller lets Fresco reuse it for the new request, and
        // tap-to-retry lets a failed image be reloaded by tapping it.
        DraweeController controller = builder.setOldController(getController())
                .setTapToRetryEnabled(true)
                .setImageRequest(imageRequest)
                .build();
        setController(controller);
    }

    public static ImageRequestBuilder buildImageRequest(Uri uri, int width, int height) {
        // Returns the unbuilt builder so callers can add options before build; EXIF auto-rotation
        // is always on.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder.setAutoRotateEnabled(true);

        // Resizing applies only when both sizes are positive: 90 by 90 requests a 90 by 90 decode,
        // while 0 or a negative value for either loads with no resize options.
        if (width > 0 && height > 0) {
            ResizeOptions resizeOptions = new ResizeOptions(width, height);
            builder.setResizeOptions(resizeOptions);
        }
        return builder;
    }
}

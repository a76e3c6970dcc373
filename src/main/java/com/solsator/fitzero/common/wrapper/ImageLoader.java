/*
 * Wraps Glide loading calls into fixed recipes: center-cropped loads into an ImageView, a
 * fit-center variant, sized loads with a placeholder, bitmap loads into a custom Target, and an Rx
 * Observable that fetches a bitmap inside its subscription. Shorter overloads delegate to longer
 * ones with default values.
 */
package com.solsator.fitzero.common.wrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.rx.ClassicOnSubscribe;
import com.solsator.fitzero.common.rx.RxSchedulers;

import rx.Observable;

public class ImageLoader {
    /**
     * The given context scopes the Glide request. The overloads below use the view's own context
     * instead.
     */
    public static void load(Context context, Object object, ImageView imageView) {
        Glide.with(context).load(object).centerCrop().into(imageView);
    }

    public static void load(Object object, ImageView imageView) {
        Glide.with(imageView.getContext()).load(object).centerCrop().into(imageView);
    }

    /**
     * Fit-center scales the whole image to fit inside the view instead of cropping it to fill.
     */
    public static void loadFit(Object object, ImageView imageView) {
        Glide.with(imageView.getContext()).load(object).fitCenter().into(imageView);
    }

    /**
     * Square override: resize is used for both width and height, so 200 gives a 200x200 request.
     */
    public static void load(Object object, ImageView imageView, int resize, int placeholder) {
        load(object, imageView, resize, resize, placeholder);
    }

    public static void load(Object object, ImageView imageView, int width, int height, int placeholder) {
        Glide.with(imageView.getContext()).load(object)
                .override(width, height)
                .centerCrop()
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * Defaults the placeholder to the transparent color resource.
     */
    public static void load(Context context, Object object, Target target) {
        load(context, object, R.color.transparent, target);
    }

    /**
     * asBitmap makes the target receive a decoded Bitmap rather than a drawable.
     */
    public static void load(Context context, Object object, int placeholderResId, Target target) {
        Glide.with(context).load(object).asBitmap().centerCrop()
                .placeholder(placeholderResId)
                .into(target);
    }

    public static void load(Context context, Object object, int resize, int placeholderResId, Target target) {
        Glide.with(context).load(object).asBitmap()
                .override(resize, resize)
                .centerCrop()
                .placeholder(placeholderResId)
                .into(target);
    }

    public static Observable<Bitmap> loadBitmapFromNetwork(final Context context, final String imageUrl) {
        // SIZE_ORIGINAL for both dimensions requests the image at its full source size.
        return loadBitmapFromNetwork(context, imageUrl, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    public static Observable<Bitmap> loadBitmapFromNetwork(final Context context, final String imageUrl, final int width, final int height) {
        return Observable.create(new ClassicOnSubscribe<Bitmap>() {
            @Override
            protected Bitmap onAction() throws Throwable {
                // get() blocks until the bitmap is ready, so it runs inside the subscription, and
                // the compose step applies the project's IO-to-main-thread schedulers transformer.
                return Glide.with(context).load(imageUrl).asBitmap().into(width, height).get();
            }
        }).compose(RxSchedulers.<Bitmap>applyIOToMainThreadSchedulers());
    }
}

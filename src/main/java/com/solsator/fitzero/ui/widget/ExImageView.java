/*
 * Image view that loads bitmaps through Glide into itself. It shows a placeholder as its
 * background, draws an optional overlay drawable over the image, and can derive its height from
 * its width by an aspect ratio. Every bitmap load goes through buildRequest, which applies the
 * view's scale type, an optional extra transformation and this view as the request listener.
 * Results therefore reach an OnImageLoadListener through onException and onResourceReady.
 * Attributes are read once at construction, and the corner radius must be known before the
 * placeholder is set, since rounding happens then. Empty or null inputs call reset instead of
 * loading.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solsator.fitzero.R;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.biz.AspectRatio;

import java.io.File;

public class ExImageView extends AppCompatImageView implements RequestListener<Uri, Bitmap> {

  /**
   * Created only outside edit mode, so the layout preview never touches Glide; buildRequest reads
   * it for every bitmap load.
   */
  private RequestManager mRequestManager;

  private Drawable mPlaceholderDrawable;
  private Drawable mOverlayDrawable;
  private BitmapTransformation mTransformation;
  private OnImageLoadListener mImageLoadListener;
  /**
   * Read only from attributes and used only to round the placeholder when it is set.
   */
  private int mCornerRadius;
  /**
   * When null, measuring falls back to the normal image view rules; when set, height follows
   * width.
   */
  private AspectRatio mAspectRatio;

  public ExImageView(Context context) {
    this(context, null);
  }

  public ExImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ExImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
    initAttrs(context, attrs);

    // Set after the attributes, so buildRequest sees center crop unless a caller changes the scale
    // type before loading.
    setScaleType(ImageView.ScaleType.CENTER_CROP);

    if (!isInEditMode()) {
      mRequestManager = Glide.with(context);
    }
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExImageView);

    // Overlay drawable
    mOverlayDrawable = ta.getDrawable(1);
    if (mOverlayDrawable != null) {
      // The callback lets the overlay invalidate this view, and verifyDrawable accepts it as one
      // of this view's drawables.
      mOverlayDrawable.setCallback(this);
    }

    // Corner radius
    mCornerRadius = ta.getDimensionPixelSize(3, 0);

    // Placeholder drawable
    Drawable placeholderDrawable = ta.getDrawable(2);
    setPlaceholderDrawable(placeholderDrawable);

    String aspectRatio = ta.getString(0);
    if (!TextUtils.isEmpty(aspectRatio)) {
      // Only a non-empty attribute is parsed; otherwise the ratio stays null and onMeasure uses
      // default sizing.
      mAspectRatio = AspectRatio.parse(aspectRatio);
    }

    ta.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (mAspectRatio == null) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      // Height ignores the height spec and comes from the width; e.g. if the ratio's float value
      // is 1.5, a width of 300 gives round(300 / 1.5) = 200.
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = Math.round((float) width / mAspectRatio.toFloat());
      setMeasuredDimension(width, height);
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Drawn after the image so the overlay sits on top; its bounds are reset on each draw to the
    // current view size.
    drawOverlay(canvas);
  }

  private void drawOverlay(Canvas canvas) {
    if (mOverlayDrawable != null) {
      mOverlayDrawable.setBounds(0, 0, getWidth(), getHeight());
      mOverlayDrawable.draw(canvas);
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    if (mOverlayDrawable != null) {
      // Passes pressed, focused and other view states on, so a state-list overlay shows the
      // matching state.
      mOverlayDrawable.setState(getDrawableState());
      mOverlayDrawable.invalidateSelf();
    }
  }

  @Override
  protected boolean verifyDrawable(@NonNull Drawable who) {
    // Without this, invalidateSelf from the overlay would not redraw the view.
    return who == mOverlayDrawable || super.verifyDrawable(who);
  }

  public void setPlaceholderDrawable(Drawable placeholderDrawable) {
    // A null drawable is ignored, leaving any earlier placeholder in place. The placeholder is the
    // background, so it shows behind the image and wherever no image has loaded.
    if (placeholderDrawable != null) {
      if (mCornerRadius > 0) {
        mPlaceholderDrawable = BitmapUtils.createRoundedBitmapDrawable(getContext(), placeholderDrawable, mCornerRadius);
        setBackgroundDrawable(mPlaceholderDrawable);
      } else {
        mPlaceholderDrawable = placeholderDrawable;
        setBackgroundDrawable(placeholderDrawable);
      }
    }
  }

  public void setPlaceholderRes(@DrawableRes int placeholderRes) {
    // Zero means no resource and is skipped.
    if (placeholderRes != 0) {
      Drawable placeholderDrawable = getResources().getDrawable(placeholderRes);
      setPlaceholderDrawable(placeholderDrawable);
    }
  }

  public void setAspectRatio(String aspectRatio) {
    // requestLayout makes onMeasure run again with the new ratio.
    mAspectRatio = AspectRatio.parse(aspectRatio);
    requestLayout();
  }

  public void setOverlayDrawable(@DrawableRes int resId) {
    mOverlayDrawable = getResources().getDrawable(resId);
    if (mOverlayDrawable != null) {
      mOverlayDrawable.setCallback(this);
      // The state is copied at once so the new overlay matches the view's current state before the
      // next state change.
      mOverlayDrawable.setState(getDrawableState());
    }
    invalidate();
  }

  public void reset() {
    // Cancels any pending Glide request for this view and clears what it loaded.
    Glide.clear(this);
  }

  public void load(File file) {
    load(file, 0, 0);
  }

  public void load(File file, int width, int height) {
    if (!FileUtils.isNotEmpty(file)) {
      reset();
    } else {
      BitmapRequestBuilder bitmapRequestBuilder = buildRequest(Uri.fromFile(file));
      // Both sizes must be positive to override; otherwise Glide sizes the bitmap to the view.
      if (width > 0 && height > 0) {
        bitmapRequestBuilder.override(width, height);
      }
      bitmapRequestBuilder.into(this);
    }
  }

  public void loadSkipCache(File file) {
    loadSkipCache(file, 0, 0);
  }

  public void loadSkipCache(File file, int width, int height) {
    if (!FileUtils.isNotEmpty(file)) {
      reset();
    } else {
      BitmapRequestBuilder bitmapRequestBuilder = buildRequest(Uri.fromFile(file));
      // Skipping both the memory and disk cache makes each call decode the file again, so a file
      // rewritten at the same path shows its new content.
      bitmapRequestBuilder.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
      if (width > 0 && height > 0) {
        bitmapRequestBuilder.override(width, height);
      }
      if (mTransformation == null) {
        setScaleType(bitmapRequestBuilder);
      }
      bitmapRequestBuilder.into(this);
    }
  }

  public void load(String uriAsString) {
    if (TextUtils.isEmpty(uriAsString)) {
      reset();
    } else {
      load(Uri.parse(uriAsString));
    }
  }

  /** The older screens' names of load(String). */
  public void loadImage(String uriAsString) {
    load(uriAsString);
  }

  public void setImageUrl(String uriAsString) {
    load(uriAsString);
  }

  public void load(Uri imageUri) {
    if (imageUri == null) {
      reset();
    } else {
      BitmapRequestBuilder bitmapRequestBuilder = buildRequest(imageUri);
      bitmapRequestBuilder.into(this);
    }
  }

  public void loadGif(String id) {
    if (TextUtils.isEmpty(id)) {
      reset();
    } else {
      // Builds its own GIF request rather than using buildRequest, so no scale type,
      // transformation or load listener applies.
      GifRequestBuilder gifRequestBuilder = Glide.with(getContext())
          .load(id)
          .asGif();
      gifRequestBuilder.into(this);
    }
  }

  /**
   * 下载图片缓存图片的原图。
   */
  public void loadCacheSource(String GifId) {
    if (TextUtils.isEmpty(GifId)) {
      reset();
    } else {
      // SOURCE disk caching keeps the original downloaded data rather than the transformed result.
      BitmapRequestBuilder bitmapRequestBuilder = buildRequest(Uri.parse(GifId))
          .diskCacheStrategy(DiskCacheStrategy.SOURCE);
      bitmapRequestBuilder.into(this);
    }
  }

  /**
   * Build bitmap request.
   *
   * @param imageUri the image resource's uri.
   * @return request for image.
   */
  protected BitmapRequestBuilder buildRequest(Uri imageUri) {
    // placeholder(null) keeps Glide from showing a placeholder of its own, so the background
    // placeholder stays visible until the bitmap arrives.
    BitmapRequestBuilder<Uri, Bitmap> bitmapRequestBuilder = mRequestManager
        .load(imageUri)
        .asBitmap()
        .placeholder(null)
        .listener(this);

    setScaleType(bitmapRequestBuilder);

    // The extra transformation runs after a center crop, so the custom transform receives a bitmap
    // already cropped to the target size.
    if (mTransformation != null) {
      bitmapRequestBuilder.transform(new CenterCrop(getContext()), mTransformation);
    }

    return bitmapRequestBuilder;
  }

  /**
   * Applies the view's scale type to the request as glide's center crop or fit center.
   *
   * @param bitmapRequestBuilder bitmapRequestBuilder
   */
  private void setScaleType(BitmapRequestBuilder bitmapRequestBuilder) {
    // Scale types other than center crop and fit center add no Glide resize step.
    ScaleType scaleType = getScaleType();
    if (scaleType == ScaleType.CENTER_CROP) {
      bitmapRequestBuilder.centerCrop();
    } else if (scaleType == ScaleType.FIT_CENTER) {
      bitmapRequestBuilder.fitCenter();
    }
  }

  public void setTransformation(BitmapTransformation transformation) {
    mTransformation = transformation;
  }

  public void setImageLoadListener(OnImageLoadListener imageLoadListener) {
    mImageLoadListener = imageLoadListener;
  }

  public int getCornerRadius() {
    return mCornerRadius;
  }

  @Override
  public boolean onException(Exception e, Uri model, Target<Bitmap> target, boolean isFirstResource) {
    // Returning false lets Glide go on with its default failure handling on the target.
    if (mImageLoadListener != null) {
      mImageLoadListener.onImageLoadFailed(this);
    }

    return false;
  }

  @Override
  public boolean onResourceReady(Bitmap resource, Uri model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
    // Returning false lets Glide still put the bitmap into this view.
    if (mImageLoadListener != null) {
      mImageLoadListener.onImageLoadSuccess(this, resource);
    }

    return false;
  }

  /**
   * Reports only loads built by buildRequest; GIF loads from loadGif do not call it.
   */
  public interface OnImageLoadListener {

    void onImageLoadSuccess(ExImageView imageView, Bitmap resource);

    void onImageLoadFailed(ExImageView imageView);
  }
}

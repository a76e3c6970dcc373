/*
 * Shows a circular, center-cropped avatar through Fresco at a fixed square size and paints an
 * optional medal badge in its bottom-right corner. The size type, set in code or read from XML,
 * picks the avatar and medal sizes from dimension resources; SIZE_CUSTOM uses sizes given as
 * attributes instead. init computes both sizes once, so onMeasure, the resized image request and
 * the medal rectangle all use the same values. The medal type chosen on load selects a VIP or star
 * bitmap, which is decoded once per view and cached.
 */
package com.solsator.fitzero.ui.widget.view.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.solsator.fitzero.R;
import com.solsator.fitzero.util.FrescoUtils;
import com.solsator.fitzero.rebirth.ui.widget.SquareFrescoView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

public class AvatarView extends SquareFrescoView {

    /**
     * Better use custom {@link #avatarSize} and {@link #medalSize} to control the actual size.
     */
    public static final int SIZE_CUSTOM = 0;

    public static final int SIZE_BETA = 1;

    public static final int SIZE_GAMMA = 2;

    public static final int SIZE_ALPHA = 3;

    /**
     * One of the SIZE_ constants; read from XML it defaults to -1, which matches no case, so
     * avatarSize becomes 0 and the medal fallback of a quarter of that is also 0.
     */
    private int sizeType;

    /**
     * 0 draws no medal, -1 draws the VIP medal and 1 draws the star medal; any other value draws
     * nothing.
     */
    private int medalType;

    private int medalSize;
    private int avatarSize;

    private Drawable placeholder;
    private Paint medalPaint;
    private Bitmap medalVipBitmap;
    private Bitmap medalStarBitmap;

    /**
     * The code-only constructor reads no attributes, so avatarSize and medalSize start at 0 and
     * SIZE_CUSTOM yields a zero avatar size.
     */
    public AvatarView(Context context, int sizeType) {
        super(context);
        this.sizeType = sizeType;
        init();
    }

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be loaded before init, which derives the final sizes from sizeType and
        // the loaded values.
        loadAttributes(attrs);
        init();
    }

    private void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AvatarView);

        sizeType = a.getInt(0, -1);
        avatarSize = a.getDimensionPixelSize(1, 0);
        medalSize = a.getDimensionPixelSize(2, 0);

        a.recycle();
    }

    private void init() {
        avatarSize = getAvatarSize();
        medalSize = getMedalSize();

        getHierarchy().setPlaceholderImage(getPlaceHolder(), ScalingUtils.ScaleType.FIT_XY);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are forced to exactly avatarSize, whatever the parent offers.
        int spec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY);
        super.onMeasure(spec, spec);
    }

    public void setImageRes(int resId, int medalType) {
        Uri uri = FrescoUtils.getResUri(resId);
        loadImage(uri, medalType);
    }

    public void setImageUrl(String url, int medalType) {
        // An empty or null URL resets the image instead of loading one, and leaves medalType
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            resetImage();
        } else {
            Uri uri = FrescoUtils.getJpgUrlUri(url, avatarSize, avatarSize);
            loadImage(uri, medalType);
        }
    }

    /** The list screens' name of setImageUrl(url, medalType). */
    public void setAvatar(String url, int medalType) {
        setImageUrl(url, medalType);
    }

    private void loadImage(Uri uri, int medalType) {
        FrescoUtils.loadResizedImage(this, uri, avatarSize, avatarSize);
        // Unlike setMedalType, this stores the type without calling invalidate, so the badge
        // changes on the next draw.
        this.medalType = medalType;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The medal is drawn after super so it sits on top of the avatar image.
        drawMedal(canvas);
    }

    private void drawMedal(Canvas canvas) {
        if (medalType != 0) {
            Bitmap bitmap = null;
            if (medalType == -1) {
                bitmap = getMedalVip();
            } else if (medalType == 1) {
                bitmap = getMedalStar();
            }

            if (bitmap != null) {
                // The badge fills a medalSize square flush with the bottom-right corner; e.g. an
                // 80px view with a 20px medal draws into (60, 60, 80, 80).
                int left = getWidth() - medalSize;
                int top = getHeight() - medalSize;
                canvas.drawBitmap(bitmap, null, new Rect(left, top, left + medalSize, top + medalSize), getMedalPaint());
            }
        }
    }

    /**
     * SIZE_CUSTOM keeps the avatarSize loaded from attributes; each other known type reads a
     * dimension resource, and an unknown type yields 0.
     */
    private int getAvatarSize() {
        int size = 0;
        switch (sizeType) {
            case SIZE_CUSTOM:
                size = avatarSize;
                break;

            case SIZE_BETA:
                size = getResources().getDimensionPixelSize(R.dimen.user_icon_delta);
                break;

            case SIZE_GAMMA:
                size = getResources().getDimensionPixelSize(R.dimen.user_icon_gamma);
                break;

            case SIZE_ALPHA:
                size = getResources().getDimensionPixelSize(R.dimen.user_icon_beta);
                break;
        }
        return size;
    }

    private int getMedalSize() {
        int size = 0;
        switch (sizeType) {
            case SIZE_CUSTOM:
                size = medalSize;
                break;

            case SIZE_BETA:
            case SIZE_GAMMA:
                size = getResources().getDimensionPixelSize(R.dimen.user_icon_medal_beta);
                break;

            case SIZE_ALPHA:
                size = getResources().getDimensionPixelSize(R.dimen.user_icon_medal_alpha);
                break;
        }

        // A zero result falls back to a quarter of avatarSize, e.g. a custom 80px avatar with no
        // medal size gets a 20px medal.
        return size == 0 ? (avatarSize / 4) : size;
    }

    /**
     * The drawable is loaded once and reused by later calls.
     */
    private Drawable getPlaceHolder() {
        if (placeholder == null) {
            placeholder = getResources().getDrawable(R.drawable.ic_placeholder_avatar);
        }

        return placeholder;
    }

    private Paint getMedalPaint() {
        if (medalPaint == null) {
            medalPaint = new Paint();
            medalPaint.setAntiAlias(true);
        }

        return medalPaint;
    }

    /**
     * Decoded once and then reused, so the resource picked on the first call stays in use;
     * SIZE_CUSTOM matches no case and leaves resId at 0.
     */
    private Bitmap getMedalVip() {
        if (medalVipBitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = medalSize;
            options.outHeight = medalSize;
            int resId = 0;
            switch (sizeType) {
                case SIZE_BETA:
                    resId = R.drawable.ic_avatar_medal_vip_9;
                    break;

                case SIZE_GAMMA:
                    resId = R.drawable.ic_avatar_medal_vip_12;
                    break;

                case SIZE_ALPHA:
                    resId = R.drawable.ic_avatar_medal_vip_14;
                    break;
            }
            medalVipBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resId, options);
        }

        return medalVipBitmap;
    }

    /**
     * Uses the same caching as getMedalVip; beta and gamma share the small star, and alpha uses
     * the large one.
     */
    private Bitmap getMedalStar() {
        if (medalStarBitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outWidth = medalSize;
            options.outHeight = medalSize;
            int resId = 0;
            switch (sizeType) {
                case SIZE_BETA:
                case SIZE_GAMMA:
                    resId = R.drawable.avatar_medal_star_small;
                    break;

                case SIZE_ALPHA:
                    resId = R.drawable.avatar_medal_star_large;
                    break;
            }
            medalStarBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), resId, options);
        }

        return medalStarBitmap;
    }

}

/*
 * Circular avatar image that loads a user's picture and can draw a ring stroke. For users with a
 * non-empty verify state it also draws a medal badge at its bottom-right corner. Its pixel size
 * comes from a Size preset, set by the avatarSize attribute or a constructor, or from the measured
 * view when no attribute is set. That size picks the medal bitmap and the image type used to
 * format the URL. A click opens the user's profile when a user id is set, then calls any listener
 * from setClickListener.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.BitmapRequestBuilder;
import com.solsator.fitzero.R;
import com.solsator.fitzero.common.imageload.ImageLoadStrategy;
import com.solsator.fitzero.common.imageload.ImageType;
import com.solsator.fitzero.common.util.CircleTransformation;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.ui.module.main.profile.homepage.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

@SuppressWarnings({"unused", "unchecked"})
public class AvatarView extends ExImageView implements View.OnClickListener {

    private int mStrokeColor;
    private int mStrokeWidth;
    private Paint mStrokePaint;

    // Avatar and medal pixel sizes behind measuring, medal position, medal bitmap and image type;
    // onSizeChanged may replace it and onMeasure may change it in place.
    private Size mSize;
    // True only when the avatarSize attribute is present; the preset then wins over measure specs
    // and the laid-out size.
    private boolean mHasAttrAvatarSize;

    private String mUserId;
    private boolean mIsVip;

    private Paint mMedalPaint;
    // Decoded once per view in init, one bitmap for each medal size getMetalSize can return.
    private Bitmap mMedalVipBitmap14;
    private Bitmap mMedalVipBitmap12;
    private Bitmap mMedalVipBitmap9;

    private View.OnClickListener mOnClickListener;

    private CircleTransformation mCircleTransformation;

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, Size size) {
        super(context);
        // Assigned after super(context) returns, so this size replaces any set while the base
        // class was being built.
        mSize = size;
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);

        mMedalVipBitmap14 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_avatar_medal_vip_14);
        mMedalVipBitmap12 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_avatar_medal_vip_12);
        mMedalVipBitmap9 = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ic_avatar_medal_vip_9);

        initAttrs(attrs);
        setOnClickListener(this);

        mMedalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (isInEditMode()) {
            // The layout editor gets a fixed placeholder; the circle transformation used by
            // buildRequest is created only at run time.
            setImageResource(R.drawable.selector_placeholder_avatar);
        } else {
            mCircleTransformation = new CircleTransformation(context);
            setPlaceholderRes(R.drawable.selector_placeholder_avatar);
        }
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AvatarView);
        // Index 0 is the size preset, 1 the stroke color and 2 the stroke width. Absent values
        // default to preset 0 (18dp), color 0 and width 0, so no ring is drawn. The preset index
        // must lie in 0..9, the length of Size.values.
        mHasAttrAvatarSize = ta.hasValue(0);
        int sizeIndex = ta.getInt(0, 0);
        mSize = Size.values(getContext())[sizeIndex];
        mStrokeWidth = ta.getDimensionPixelSize(2, 0);
        mStrokeColor = ta.getColor(1, 0);

        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        boolean existExactSpec = widthSpecMode == View.MeasureSpec.EXACTLY || heightSpecMode == View.MeasureSpec.EXACTLY;
        // Also takes the preset when neither dimension is EXACTLY, as with wrap_content on both
        // sides.
        if (mHasAttrAvatarSize || !existExactSpec) {
            // 如果使用了 avatarSize , 以 attrs 为准, 而不管 measure mode
            setMeasuredDimension(mSize.getAvatarSize(), mSize.getAvatarSize());
        } else {
            // widthMode / heightMode 其中之一存在 exactly 模式, 根据实际绘制情况挑选 Size
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The smaller side keeps the avatar square and the medal follows it; 144px at density
            // 3 is 48dp, which gets a 12dp medal of 36px.
            int measureSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
            mSize.setAvatarSize(measureSize);
            mSize.setMedalSize(getMetalSize(measureSize));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mHasAttrAvatarSize) {
            int size = Math.min(w, h);
            // Replaces the preset with a new Size built from the real smaller side whenever no
            // avatarSize attribute was given.
            this.mSize = new Size(size, getMetalSize(size));
        }
    }

    // Steps the medal with the avatar's dp size: under 30dp gives 9dp, 30 to 49dp gives 12dp, 50dp
    // and up gives 14dp, the same pairs the presets use.
    private int getMetalSize(int px) {
        int dp = DisplayUtils.px2dp(getContext(), px);
        int metalDp;
        if (dp < 30) {
            metalDp = 9;
        } else if (dp < 50) {
            metalDp = 12;
        } else {
            metalDp = 14;
        }
        return DisplayUtils.dp2px(getContext(), metalDp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke width of 0, the default, skips the ring.
        if (mStrokeWidth > 0) {
            drawStroke(canvas);
        }
        drawMedal(canvas);
    }

    private void drawStroke(Canvas canvas) {
        float cX = getWidth() / 2;
        float cy = getHeight() / 2;
        // Both halvings are integer divisions; a 100px view with a 4px stroke gets radius 50 - 2 +
        // 1 = 49.
        float radius = Math.min(cX, cy) - mStrokeWidth / 2 + 1;
        canvas.drawCircle(cX, cy, radius, mStrokePaint);
    }

    private void drawMedal(Canvas canvas) {
        // 右下角对齐
        int left = mSize.getAvatarSize() - mSize.getMedalSize();
        if (mIsVip) {
            drawMedalVip(canvas, mMedalPaint, left);
        }
    }

    // The same offset serves as x and y; a 120px avatar with a 36px medal puts the bitmap's
    // top-left at (84, 84).
    private void drawMedalVip(Canvas canvas, Paint paint, int pos) {
        canvas.drawBitmap(getMedalVipBitmap(), pos, pos, paint);
    }

    // Navigates only when a user id was given; setUser(avatar) passes null, so such avatars do not
    // open a profile.
    public void onClick() {
        if (!TextUtils.isEmpty(mUserId)) {
            ProfileActivity.start(getContext(), mUserId);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The profile opens first, then the listener from setClickListener runs; the trace enter
        // and exit calls bracket both.
        onClick();
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setUser(String avatar) {
        setUser(null, avatar, null);
    }

    public void setUser(String userId, String avatar) {
        setUser(userId, avatar, null);
    }

    public void setUser(String userId, String avatar, String userVerifyState) {
        mUserId = userId;
        // Any non-empty verify state counts as VIP; null or empty hides the medal.
        mIsVip = !TextUtils.isEmpty(userVerifyState);
        // The image type comes from mSize at call time, which before layout is the attribute or
        // constructor preset.
        load(getLoadStrategy().formatUrl(avatar));
    }

    /** The feed screens' name of setUser(userId, avatar, userVerifyState). */
    public void setAvatar(String userId, String avatar, String userVerifyState) {
        setUser(userId, avatar, userVerifyState);
    }

    // 仅仅更新 Medal 的可见性
    public void setMedalVipVisibility(String userVerifyState) {
        mIsVip = !TextUtils.isEmpty(userVerifyState);
        invalidate();
    }

    // Extra listener run after the profile navigation; init registers this view as its own click
    // listener, so a call to setOnClickListener would replace that handler.
    public void setClickListener(@Nullable View.OnClickListener l) {
        mOnClickListener = l;
    }

    @Override
    protected BitmapRequestBuilder buildRequest(Uri uri) {
        // Every loaded bitmap is cropped by the circle transformation, which exists only outside
        // edit mode.
        return super.buildRequest(uri).transform(mCircleTransformation);
    }

    private ImageLoadStrategy getLoadStrategy() {
        // Presets 0 to 2 (18 to 28dp) use the small type, 3 and 4 (30 and 40dp) the medium, 5
        // onward the large; a size matching no preset gets 0 from ordinal and so the small type.
        int index = mSize.ordinal(getContext());
        return index <= 2 ? ImageType.AVATAR_SMALL : index <= 4 ? ImageType.AVATAR_MEDIUM : ImageType.AVATAR_LARGE;
    }

    private Bitmap getMedalVipBitmap() {
        int medalSize = mSize.getMedalSize();
        // Chosen by the current medal size, so the medal bitmap matches the medal sizes of 9, 12
        // and 14dp.
        return medalSize >= DisplayUtils.dp2px(getContext(), 14) ? mMedalVipBitmap14
                : medalSize >= DisplayUtils.dp2px(getContext(), 12) ? mMedalVipBitmap12 : mMedalVipBitmap9;
    }

    // Avatar and medal sizes in pixels; mutable, and onMeasure writes into the instance this view
    // holds.
    public static class Size {

        private int mAvatarSize;
        private int mMedalSize;

        /**
         * Converts both dp values to pixels for the context's display.
         */
        public Size(Context context, int avatarSizeDp, int medalSizeDp) {
            this(DisplayUtils.dp2px(context, avatarSizeDp), DisplayUtils.dp2px(context, medalSizeDp));
        }

        public Size(int avatarSizePx, int medalSizePx) {
            this.mAvatarSize = avatarSizePx;
            this.mMedalSize = medalSizePx;
        }

        public static Size _18dp(Context context) {
            return new Size(context, 18, 9);
        }

        public static Size _24dp(Context context) {
            return new Size(context, 24, 9);
        }

        public static Size _28dp(Context context) {
            return new Size(context, 28, 9);
        }

        public static Size _30dp(Context context) {
            return new Size(context, 30, 12);
        }

        public static Size _40dp(Context context) {
            return new Size(context, 40, 12);
        }

        public static Size _50dp(Context context) {
            return new Size(context, 50, 14);
        }

        public static Size _58dp(Context context) {
            return new Size(context, 58, 14);
        }

        public static Size _60dp(Context context) {
            return new Size(context, 60, 14);
        }

        public static Size _70dp(Context context) {
            return new Size(context, 70, 14);
        }

        public static Size _80dp(Context context) {
            return new Size(context, 80, 14);
        }

        /**
         * Builds new instances on every call, ordered as the avatarSize attribute indexes them and
         * as ordinal numbers them.
         */
        public static Size[] values(Context context) {
            return new Size[]{
                    _18dp(context),
                    _24dp(context),
                    _28dp(context),
                    _30dp(context),
                    _40dp(context),
                    _50dp(context),
                    _58dp(context),
                    _60dp(context),
                    _70dp(context),
                    _80dp(context)
            };
        }

        public int getAvatarSize() {
            return mAvatarSize;
        }

        public void setAvatarSize(int avatarSize) {
            this.mAvatarSize = avatarSize;
        }

        public int getMedalSize() {
            return mMedalSize;
        }

        public void setMedalSize(int medalSize) {
            this.mMedalSize = medalSize;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Size{");
            sb.append("mAvatarSize=").append(mAvatarSize);
            sb.append(", mMedalSize=").append(mMedalSize);
            sb.append('}');
            return sb.toString();
        }

        /**
         * Maps the pixel size back to dp and returns its place in values; a dp not listed, such as
         * 48, yields 0.
         */
        public int ordinal(Context context) {
            int index = 0;
            int dp = DisplayUtils.px2dp(context, mAvatarSize);
            switch (dp) {
                case 18:
                    index = 0;
                    break;
                case 24:
                    index = 1;
                    break;
                case 28:
                    index = 2;
                    break;
                case 30:
                    index = 3;
                    break;
                case 40:
                    index = 4;
                    break;
                case 50:
                    index = 5;
                    break;
                case 58:
                    index = 6;
                    break;
                case 60:
                    index = 7;
                    break;
                case 70:
                    index = 8;
                    break;
                case 80:
                    index = 9;
                    break;
            }
            return index;
        }
    }
}

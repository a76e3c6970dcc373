package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.solsator.fitzero.R;
import com.solsator.fitzero.bean.BaseUserResult;

/**
 * A user's round avatar with the verified mark in its bottom right corner when the user has a
 * verify text. The loaded bitmap is kept for the share pictures the feed and profile screens
 * draw, and a callback tells when it is there.
 */
public class UserAvatarImageView extends ImageView {

    public interface AvatarLoadCallback {
        void onAvatarLoaded();
    }

    private Bitmap mAvatarBitmap;
    private boolean mVerified;
    private Drawable mVerifyMark;

    public UserAvatarImageView(Context context) {
        this(context, null);
    }

    public UserAvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setUser(BaseUserResult user) {
        setUser(user, null);
    }

    public void setUser(BaseUserResult user, AvatarLoadCallback callback) {
        load(user.avatar, user.verify, callback);
    }

    /**
     * The user id is taken for the callers' sake; the avatar shows the same without it.
     */
    public void setAvatar(String avatar, String verify, String uid) {
        load(avatar, verify, null);
    }

    private void load(String avatar, String verify, final AvatarLoadCallback callback) {
        mVerified = !TextUtils.isEmpty(verify);
        mAvatarBitmap = null;
        invalidate();
        Glide.with(getContext())
                .load(avatar)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder_avatar)
                .error(R.drawable.ic_placeholder_avatar)
                .into(new BitmapImageViewTarget(this) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        setAvatarBitmap(bitmap);
                        if (bitmap != null && callback != null) {
                            callback.onAvatarLoaded();
                        }
                    }
                });
    }

    /**
     * Shows the bitmap cut to a circle and keeps it for getUserAvatarBitmap.
     */
    void setAvatarBitmap(Bitmap bitmap) {
        mAvatarBitmap = bitmap;
        if (bitmap == null) {
            setImageResource(R.drawable.ic_placeholder_avatar);
            return;
        }
        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        round.setCircular(true);
        setImageDrawable(round);
    }

    /**
     * The last avatar loaded, or null while none is.
     */
    public Bitmap getUserAvatarBitmap() {
        return mAvatarBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mVerified) {
            if (mVerifyMark == null) {
                mVerifyMark = ContextCompat.getDrawable(getContext(), R.drawable.ic_avatar_medal_vip_14);
            }
            // The mark takes a quarter of the avatar's width, in the bottom right corner.
            int size = getWidth() / 4;
            mVerifyMark.setBounds(getWidth() - size, getHeight() - size, getWidth(), getHeight());
            mVerifyMark.draw(canvas);
        }
    }
}

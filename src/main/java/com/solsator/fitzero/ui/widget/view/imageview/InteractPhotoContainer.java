package com.solsator.fitzero.ui.widget.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solsator.fitzero.data.bean.model.StickerResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The photo editor's canvas: the photo, one theme sticker in the middle and any number of added
 * stickers that the user moves, turns, scales and closes. exportPhoto writes what it shows to a
 * JPEG file.
 */
public class InteractPhotoContainer extends FrameLayout {

    private final FrameLayout mLayout;
    private final ImageView mPhotoView;
    private final InteractPhotoSticker mThemeSticker;
    private final int mStickerOffset;

    public InteractPhotoContainer(Context context) {
        this(context, null);
    }

    public InteractPhotoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractPhotoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each added sticker starts 10dp further from the centre than the one before.
        mStickerOffset = Math.round(10 * getResources().getDisplayMetrics().density);
        // The stickers find this container as their parent's parent.
        mLayout = new FrameLayout(context);
        addView(mLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPhotoView = new ImageView(context);
        mPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mLayout.addView(mPhotoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThemeSticker = new InteractPhotoSticker(context);
        mThemeSticker.setVisibility(GONE);
        mLayout.addView(mThemeSticker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the photo in the file; false leaves the old one when the file can't be decoded.
     */
    public boolean setPhotoImageFile(File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return false;
        }
        mPhotoView.setImageBitmap(bitmap);
        return true;
    }

    public boolean loadPhoto(File file) {
        return setPhotoImageFile(file);
    }

    /**
     * Shows the sticker as the theme sticker in the middle, replacing the one before; the other
     * stickers leave edit mode.
     */
    public void setThemeSticker(StickerResult sticker) {
        mThemeSticker.initCenter(getWidth(), getHeight());
        mThemeSticker.loadImage(sticker.url, sticker.placeHolderBitmap);
        mThemeSticker.setVisibility(VISIBLE);
        setOtherStickersEditable(mThemeSticker, false);
    }

    public boolean hasThemeSticker() {
        return mThemeSticker.getVisibility() == VISIBLE;
    }

    /**
     * Adds another sticker that its close button removes again.
     */
    public void addSticker(StickerResult sticker) {
        InteractPhotoSticker added = new InteractPhotoSticker(getContext(), true);
        added.initCenter(getWidth(), getHeight());
        added.loadImage(sticker.url, sticker.placeHolderBitmap);
        // The photo and the theme sticker are the first two children.
        added.setCenterPointOffset(mStickerOffset * (mLayout.getChildCount() - 2));
        mLayout.addView(added, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOtherStickersEditable(added, false);
    }

    /**
     * Every sticker but the given one (all for null) enters or leaves edit mode.
     */
    public void setOtherStickersEditable(View except, boolean editable) {
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View child = mLayout.getChildAt(i);
            if (child instanceof InteractPhotoSticker && child != except) {
                ((InteractPhotoSticker) child).setEditable(editable);
            }
        }
    }

    /**
     * Takes every sticker out of edit mode, so that their frames and handles stay out of a
     * snapshot.
     */
    public void prepareForSnapshot() {
        setOtherStickersEditable(null, false);
    }

    /**
     * Writes the edited photo to a JPEG in the cache folder and returns its path, or null when
     * it can't be written.
     */
    public String exportPhoto() {
        prepareForSnapshot();
        setDrawingCacheEnabled(true);
        buildDrawingCache(true);
        Bitmap cache = getDrawingCache();
        Bitmap photo = cache == null ? null : Bitmap.createBitmap(cache);
        setDrawingCacheEnabled(false);
        if (photo == null) {
            return null;
        }
        File file = new File(getContext().getCacheDir(), "photo_edit_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

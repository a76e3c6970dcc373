/*
 * Shows one photo with stickers layered on it and flattens the result into an image file. A caller
 * loads the photo with setPhotoImage, then places stickers with setThemeSticker or
 * addChartletSticker. Each placement turns editing off on every other sticker through
 * setOtherStickersEditable, so older stickers stop being editable. compressPhoto turns editing off
 * on all stickers, snapshots photoContainer's drawing cache and writes it to a temp file.
 */
package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.thirdparty.CrashPlatform;
import com.solsator.fitzero.util.CameraUtils;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.api.ToastUtils;
import com.solsator.fitzero.common.util.api.storage.TempFileUtils;
import com.solsator.fitzero.data.bean.model.StickerResult;
import com.solsator.fitzero.ui.widget.view.imageview.InteractPhotoSticker;

import java.io.File;

public class InteractPhotoContainer extends FrameLayout {

    /**
     * Receives added stickers and is the view captured by compressPhoto; setOtherStickersEditable
     * walks only its direct children.
     */
    private RelativeLayout photoContainer;
    private ImageView photoView;
    private InteractPhotoSticker themeSticker;

    /**
     * Step for each added sticker's centre offset: 10 dp converted to pixels in init.
     */
    private int mChartletOffset;

    public InteractPhotoContainer(Context context) {
        this(context, null);
    }

    public InteractPhotoContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and the child views looked up
     * whatever the construction path.
     */
    public InteractPhotoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mChartletOffset = DisplayUtils.dp2px(getContext(), 10);
        View.inflate(getContext(), R.layout.layout_interact_photo_container, this);
        photoContainer = (RelativeLayout) findViewById(R.id.layout);
        photoView = (ImageView) findViewById(R.id.photo_sticker_sdv_photo);
        themeSticker = (InteractPhotoSticker) findViewById(R.id.photo_sticker_theme_sticker);
    }

    /**
     * Returns false and shows a retry toast when CameraUtils.getAutoRotateBitmap yields null; the
     * shown image is then left unchanged.
     */
    public boolean setPhotoImage(String imagePath) {
        boolean result;
        Bitmap bitmap = CameraUtils.getAutoRotateBitmap(imagePath);
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
            result = true;
        } else {
            ToastUtils.showToast(R.string.bitmap_load_error_need_retry);
            result = false;
        }
        return result;
    }

    public boolean setPhotoImage(@NonNull File imageFile) {
        return setPhotoImage(imageFile.getAbsolutePath());
    }

    public boolean isThemeStickerShow() {
        return themeSticker.getVisibility() == VISIBLE;
    }

    /**
     * A null view matches no sticker, so every sticker becomes non-editable.
     */
    public void setStickersBackgroundGone() {
        setOtherStickersEditable(null, false);
    }

    public void setThemeSticker(StickerResult stickerResult) {
        // getWidth and getHeight are 0 before the first layout pass, so this needs a laid-out
        // container.
        themeSticker.initCenter(getWidth(), getHeight());
        themeSticker.loadImage(stickerResult.url, stickerResult.placeHolderBitmap);
        setOtherStickersEditable(themeSticker, false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) themeSticker.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        themeSticker.setLayoutParams(layoutParams);
        themeSticker.setVisibility(VISIBLE);
    }

    public void addChartletSticker(StickerResult stickerResult) {
        InteractPhotoSticker chartletSticker = new InteractPhotoSticker(getContext(), true);
        // The sticker draws itself around its centre point, so it spans the whole photo.
        chartletSticker.initCenter(getWidth(), getHeight());
        chartletSticker.loadImage(stickerResult.url, stickerResult.placeHolderBitmap);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Each child beyond the first two adds one step; with 4 children the new sticker is offset
        // by 2 × mChartletOffset.
        int extraPointCount = photoContainer.getChildCount() - 2;
        chartletSticker.setCenterPointOffset(mChartletOffset * extraPointCount);
        photoContainer.addView(chartletSticker, layoutParams);
        // Runs after addView; the new sticker is skipped by reference, so only the others are
        // switched off.
        setOtherStickersEditable(chartletSticker, false);
    }

    /**
     * Compares by reference and ignores children that are not InteractPhotoSticker.
     */
    public void setOtherStickersEditable(View v, boolean editable) {
        int childCount = photoContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = photoContainer.getChildAt(i);
            if (childView instanceof InteractPhotoSticker) {
                InteractPhotoSticker stickerView = (InteractPhotoSticker) childView;
                if (stickerView != v) {
                    stickerView.setEditable(editable);
                }
            }
        }
    }

    /**
     * Returns the file's absolute path, or null if any step throws; the exception goes to
     * CrashPlatform and is not rethrown.
     */
    public String compressPhoto() {
        String photoPath = null;
        try {
            File photoFile = TempFileUtils.getTempFile(getContext());
            // Editing is turned off before the cache is built, so the snapshot shows every sticker
            // in that state.
            setStickersBackgroundGone();
            photoContainer.setDrawingCacheEnabled(true);
            photoContainer.buildDrawingCache(true);
            Bitmap bitmap = Bitmap.createBitmap(photoContainer.getDrawingCache());
            photoView.destroyDrawingCache();
            photoContainer.setDrawingCacheEnabled(false);
            FileUtils.saveBitmapToFile(bitmap, photoFile);
            photoPath = photoFile.getAbsolutePath();
        } catch (Exception e) {
            CrashPlatform.postCatchedException(e);
        }
        return photoPath;
    }

    /**
     * Only the theme sticker gets this listener; stickers from addChartletSticker do not.
     */
    public void setStickerCloseListener(InteractPhotoSticker.OnCloseListener listener){
        themeSticker.setCloseListener(listener);
    }

}

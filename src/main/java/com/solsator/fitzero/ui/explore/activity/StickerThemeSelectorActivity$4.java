/*
 * One-shot layout listener that sizes the activity's photo container from the main container after
 * layout has run, choosing the shape by photoRatio. Ratio 0 gives a square, 1 a 3:2 landscape at
 * full width, 2 a 3:4 portrait at full height, and any other value fills the main container. It
 * then writes the new params, invalidates the container and unregisters itself.
 */
package com.solsator.fitzero.ui.explore.activity;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.solsator.fitzero.common.util.LogUtils;

class StickerThemeSelectorActivity$4 implements ViewTreeObserver.OnGlobalLayoutListener {
    final StickerThemeSelectorActivity activity;
    final int photoRatio;

    StickerThemeSelectorActivity$4(final StickerThemeSelectorActivity stickerThemeSelectorActivity, final int n) {
        this.activity = stickerThemeSelectorActivity;
        this.photoRatio = n;
    }

    @Override
    public void onGlobalLayout() {
        // The cast requires the container's parent to be a LinearLayout, since its params must be
        // LinearLayout.LayoutParams.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.mPhotoContainer.getLayoutParams();
        LogUtils.d("sampleuser", "photoRatio: " + this.photoRatio);
        switch (photoRatio) {
            default: {
                layoutParams.width = this.activity.mMainContainer.getWidth();
                layoutParams.height = this.activity.mMainContainer.getHeight();
                break;
            }
            case 0: {
                layoutParams.width = this.activity.mMainContainer.getWidth();
                layoutParams.height = layoutParams.width;
                break;
            }
            case 1: {
                layoutParams.width = this.activity.mMainContainer.getWidth();
                // For example, a main width of 1080 pixels gives a height of 720.
                layoutParams.height = (int) (layoutParams.width / 1.5);
                break;
            }
            case 2: {
                layoutParams.height = this.activity.mMainContainer.getHeight();
                // For example, a main height of 1600 pixels gives a width of 1200.
                layoutParams.width = (int) (layoutParams.height * 0.75);
                break;
            }
        }
        activity.mPhotoContainer.setLayoutParams(layoutParams);
        activity.mPhotoContainer.invalidate();
        // removeOnGlobalLayoutListener exists from API 16, so below that the listener stays
        // registered and runs again on later layouts.
        if (Build.VERSION.SDK_INT >= 16) {
            activity.mPhotoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}

package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.add_sticker;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.solsator.fitzero.common.util.LogUtils;

/**
 * A one-shot layout listener that sizes the photo container to the photo's ratio of width to
 * height.
 */
class StickerThemeSelectorActivity$4 implements ViewTreeObserver.OnGlobalLayoutListener {
	final /* synthetic */ StickerThemeSelectorActivity this$0;
	final /* synthetic */ float val$photoRatio;

	StickerThemeSelectorActivity$4(StickerThemeSelectorActivity this$0, float paramFloat) {
		this.this$0 = this$0;
		this.val$photoRatio = paramFloat;
	}

	public void onGlobalLayout() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.this$0.mPhotoContainer.getLayoutParams();
		LogUtils.d("jdoe", "photoRatio: " + this.val$photoRatio);
		// A ratio below 1 fills the height, for example 1000 px × 0.75 gives a width of 750.
		// Otherwise the width is filled, for example 1080 / 1.5 gives a height of 720.
		if (this.val$photoRatio < 1.0F) {
			params.height = this.this$0.mMainContainer.getHeight();
			params.width = ((int) (params.height * this.val$photoRatio));
		} else {
			params.width = this.this$0.mMainContainer.getWidth();
			params.height = ((int) (params.width / this.val$photoRatio));
		}
		this.this$0.mPhotoContainer.setLayoutParams(params);
		this.this$0.mPhotoContainer.invalidate();
		// The listener is removed after the first pass so that changing the params does not run it
		// again.
		if (Build.VERSION.SDK_INT >= 16) {
			this.this$0.mPhotoContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			this.this$0.mPhotoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}

package com.solsator.fitzero.ui.module.main.explore.post_feed.take_picture.gallery;

import com.solsator.fitzero.common.rx.ActionOnSubscriber;
import com.solsator.fitzero.common.util.api.ToastUtils;

/**
 * Handles the gallery permission result. When granted, it starts loader 0 with the activity as its
 * callbacks. Otherwise it shows a toast and finishes the activity.
 */
class CustomGalleryActivity$1 extends ActionOnSubscriber<Boolean> {
    final /* synthetic */ CustomGalleryActivity activity;

    CustomGalleryActivity$1(CustomGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void success(Boolean granted) {
        if (granted.booleanValue()) {
            this.activity.getSupportLoaderManager().initLoader(0, null, this.activity);
            return;
        }
        ToastUtils.showToast("相册权限已禁止");
        this.activity.finish();
    }

    @Override
    protected void error(Throwable throwable) {
        super.error(throwable);
        ToastUtils.showToast("相册权限已禁止");
        this.activity.finish();
    }
}

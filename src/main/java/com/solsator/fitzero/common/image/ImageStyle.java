package com.solsator.fitzero.common.image;

import com.solsator.fitzero.common.imageload.ImageType;

/**
 * The image sizes as the training plan views name them: each is an ImageType.
 */
public enum ImageStyle {

    TRAINING_PLAN_BANNER(ImageType.TRAINING_PLAN_BANNER_LARGE);

    private final ImageType mType;

    ImageStyle(ImageType type) {
        mType = type;
    }

    public String getUrl(String url) {
        return mType.formatUrl(url);
    }
}

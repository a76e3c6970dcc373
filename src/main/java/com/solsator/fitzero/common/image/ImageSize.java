/*
 * Gives the middle screens their image sizes by passing every call to the ImageType constant of
 * the same name, which is looked up with valueOf on each call. The mode here is that type's
 * quality, and the type here is its format. The URL methods beyond buildUrl are other names for
 * it.
 */
package com.solsator.fitzero.common.image;

import com.solsator.fitzero.common.imageload.ImageType;

/**
 * The image sizes as the middle screens name them: each is the ImageType of the same name.
 */
public enum ImageSize implements ImageFormatParams {

    FEED_MINI, FEED_SMALL, FEED_MIDDLE, FEED_LARGE_1_1, FEED_LARGE_3_2, FEED_LARGE_3_4,
    COMMUNITY_BANNER_LARGE, COMMUNITY_BANNER_SMALL, COMMUNITY_HOT_TOPIC, TOPIC_LIST_BANNER,
    TOPIC_DETAIL_BANNER, SELF_PROFILE_ACTIVITY_ICON;

    private ImageType imageType() {
        // A constant added here without an ImageType of exactly the same name makes valueOf throw
        // IllegalArgumentException on first use.
        return ImageType.valueOf(name());
    }

    @Override
    public int getWidth() {
        return imageType().getWidth();
    }

    @Override
    public int getHeight() {
        return imageType().getHeight();
    }

    @Override
    public int getMode() {
        return imageType().getQuality();
    }

    @Override
    public String getType() {
        return imageType().getFormat();
    }

    @Override
    public String buildUrl(String url) {
        return imageType().formatUrl(url);
    }

    public String getUrl(String url) {
        return buildUrl(url);
    }

    public String getImageUrl(String url) {
        return buildUrl(url);
    }

    public String format(String url) {
        return buildUrl(url);
    }

    public String formatUrl(String url) {
        return buildUrl(url);
    }
}

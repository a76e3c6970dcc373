/*
 * Each constant fixes a pixel width, height and format, and formatUrl hands the constant itself,
 * as an ImageLoadStrategy, to ImageUrlUtils.getFormatUrl, which can read these getters to build
 * the sized URL.
 */
package com.solsator.fitzero.common.imageload;

import com.solsator.fitzero.common.util.biz.ImageUrlUtils;

/**
 * The sizes the app shows images at. formatUrl asks the image host for that size (JPEG at
 * quality 90; badges as PNG); URLs of other hosts stay as they are.
 */
public enum ImageType implements ImageLoadStrategy {

    /**
     * Several constants share a size (AVATAR_MEDIUM, FEED_MINI and SELF_PROFILE_ACTIVITY_ICON are
     * all 120×120), yet each is a separate value, so changing one constant's numbers leaves the
     * others as they are.
     */
    AVATAR_SMALL(60, 60),
    AVATAR_MEDIUM(120, 120),
    AVATAR_LARGE(240, 240),
    FEED_MINI(120, 120),
    FEED_SMALL(240, 240),
    FEED_MIDDLE(480, 480),
    FEED_LARGE_1_1(750, 750),
    FEED_LARGE_3_2(750, 500),
    FEED_LARGE_3_4(750, 1000),
    COMMUNITY_BANNER_LARGE(750, 400),
    COMMUNITY_BANNER_SMALL(360, 200),
    COMMUNITY_HOT_TOPIC(320, 180),
    TOPIC_LIST_BANNER(750, 300),
    TOPIC_DETAIL_BANNER(750, 420),
    SELF_PROFILE_ACTIVITY_ICON(120, 120),
    TRAINING_PLAN_BANNER_LARGE(750, 400),
    TRAINING_PLAN_BANNER_SMALL(360, 200),
    TRAINING_PLAN_ARTICLE(240, 240),
    TRAINING_LESSON_ACTION(240, 240),
    TRAINING_LESSON_DETAIL(750, 500),
    TRAINING_LESSON_BANNER(750, 360),
    DIETARY_DISH(480, 480),
    READ_AND_VIDEO(750, 420),
    /**
     * BADGE is the only constant given an explicit format; every other constant goes through the
     * two-argument constructor.
     */
    BADGE(240, 240, "png");

    private final int mWidth;
    private final int mHeight;
    private final String mFormat;

    ImageType(int width, int height) {
        // Supplies "jpg" as the default, so each size-only constant asks for JPEG.
        this(width, height, "jpg");
    }

    ImageType(int width, int height, String format) {
        mWidth = width;
        mHeight = height;
        mFormat = format;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getQuality() {
        // Quality is the same for every constant, 90, whatever its size or format.
        return 90;
    }

    @Override
    public String getFormat() {
        return mFormat;
    }

    @Override
    public String formatUrl(String url) {
        return ImageUrlUtils.getFormatUrl(url, this);
    }
}

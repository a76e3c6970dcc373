package com.solsator.fitzero.common.imageload;

/**
 * How big, how good and in which format an image is asked of the image host.
 */
public interface ImageLoadStrategy {

    int getWidth();

    int getHeight();

    int getQuality();

    String getFormat();

    /** The image host's URL of the image at this strategy's size. */
    String formatUrl(String url);
}

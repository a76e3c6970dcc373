package com.solsator.fitzero.common.image;

/**
 * One size an image is asked for from the image host: the box it fits, the quality and the
 * format; buildUrl gives the address of the image at that size.
 */
public interface ImageFormatParams {

    int getWidth();

    int getHeight();

    /** The quality asked for, 1 to 100. */
    int getMode();

    /** The format asked for: "jpg", "png" or "webp". */
    String getType();

    String buildUrl(String url);
}

/*
 * parse splits at the first colon and divides width by height, so "16:9" gives about 1.778 and
 * "1.5" stays 1.5; a bad number throws NumberFormatException, and a height of 0 gives Infinity.
 */
package com.solsator.fitzero.common.util.biz;

/**
 * A width-to-height ratio written "16:9" (or a single number, "1.5").
 */
public final class AspectRatio {

    private final float mRatio;

    private AspectRatio(float ratio) {
        mRatio = ratio;
    }

    public static AspectRatio parse(String text) {
        int colon = text.indexOf(':');
        if (colon < 0) {
            return new AspectRatio(Float.parseFloat(text.trim()));
        }
        float width = Float.parseFloat(text.substring(0, colon).trim());
        float height = Float.parseFloat(text.substring(colon + 1).trim());
        return new AspectRatio(width / height);
    }

    public float toFloat() {
        return mRatio;
    }
}

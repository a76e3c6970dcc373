package com.solsator.fitzero.common.util.api;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own fonts, loaded once each from assets/fonts, and text measures on a Paint.
 */
public final class FontUtils {

    private static final String DIN_CONDENSED_BOLD = "fonts/din_condensed_bold.ttf";
    private static final String DIGIT_FONT = "fonts/digit_font.ttf";

    private static final Map<String, Typeface> sTypefaces = new HashMap<>();

    private FontUtils() {
    }

    /** Loads the fonts the screens show first, so the first screen need not wait for them. */
    public static void init(Context context) {
        getDinCondensedBold(context);
        getDigitFont(context);
    }

    /** A font by file name, e.g. "din_condensed_bold" or "fonts/din_condensed_bold.ttf". */
    public static Typeface getTypeface(Context context, String fontName) {
        String path = fontName.endsWith(".ttf") ? fontName : "fonts/" + fontName + ".ttf";
        synchronized (sTypefaces) {
            Typeface typeface = sTypefaces.get(path);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), path);
                sTypefaces.put(path, typeface);
            }
            return typeface;
        }
    }

    public static Typeface getDinCondensedBold(Context context) {
        return getTypeface(context, DIN_CONDENSED_BOLD);
    }

    public static Typeface getDigitFont(Context context) {
        return getTypeface(context, DIGIT_FONT);
    }

    public static float getFontWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    /** The line height: from the top of the tallest glyph to the bottom of the lowest. */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.bottom - metrics.top;
    }

    /** The height the glyphs really use: ascent to descent. */
    public static float getFontRealHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }
}

/*
 * A TextView that always uses the fonts/digit_font.ttf asset and always centres its text. It
 * ignores the typeface or gravity a caller passes.
 */
package com.solsator.fitzero.videoplayer.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Description:字符视图
 */
public class DigitText extends TextView {
    public DigitText(Context context) {
        super(context, null);
    }

    public DigitText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DigitText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // Loads the font from assets again on every call.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/digit_font.ttf"));
    }

    @Override
    public void setGravity(int gravity) {
        // Any gravity argument is replaced by CENTER.
        super.setGravity(Gravity.CENTER);
    }
}

/*
 * A TextView that always reports itself as focused and passes focus changes to TextView only when
 * focus is gained, so losing view or window focus never reaches TextView's handling.
 */
package com.solsator.fitzero.ui.widget.view.textview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocusableTextView extends TextView {
    public FocusableTextView(Context context) {
        super(context);
    }

    public FocusableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focuse, int direction, Rect previouslyFocusedRect) {
        // A loss of focus is dropped here, so TextView keeps behaving as if it still had focus.
        if (focuse) {
            super.onFocusChanged(focuse, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public boolean isFocused() {
        // Returns true whatever the real focus state, so any code that checks focus treats this
        // view as focused.
        return true;
    }
}

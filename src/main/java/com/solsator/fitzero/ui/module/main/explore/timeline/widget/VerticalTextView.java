/*
 * Rewrites any text of two or more characters so that each character sits on its own line, and
 * centres the result. Line breaks already in the text are dropped. Null text, and text shorter
 * than two characters, is passed on unchanged.
 */
package com.solsator.fitzero.ui.module.main.explore.timeline.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A TextView that writes its text top to bottom, one character under the other, such as
 * "释放查看更多" at the end of a sideways list.
 */
public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(Context context) {
        this(context, null);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() < 2) {
            super.setText(text, type);
            return;
        }
        StringBuilder vertical = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                continue;
            }
            // A break goes only between two kept characters, so the result never starts or ends
            // with one, and a skipped newline adds no break of its own: "ab\nc" becomes "a\nb\nc".
            if (vertical.length() > 0) {
                vertical.append('\n');
            }
            vertical.append(c);
        }
        super.setText(vertical, type);
    }
}

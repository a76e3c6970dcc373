/*
 * A TextView that loads its typeface from an asset file named by XML attribute index 0, keeping
 * the default typeface when none is given. It also adds setNum helpers that show a number as text.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsator.fitzero.R;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        loadTypeface(attrs);
    }

    private void loadTypeface(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // The filename is a path inside the app's assets.
        String typefaceFilename = ta.getString(0);
        ta.recycle();

        // Without a font attribute (e.g. created from code) keep the default typeface
        if (typefaceFilename != null) {
            // A new Typeface is created each time a view is built; nothing is cached.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), typefaceFilename);
            setTypeface(typeface);
        }
    }

    /**
     * Shows the int in decimal, e.g. 12 gives "12".
     */
    public void setNum(int num) {
        this.setText(String.valueOf(num));
    }

    /** Sets the number as text, e.g. 2.5f gives "2.5". */
    public void setNum(float num) {
        this.setText(String.valueOf(num));
    }

}

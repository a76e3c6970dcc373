/*
 * Shows a number as a horizontal row of DigitText children, one per digit position. The
 * constructor reads the size, colour, initial text and digit count from styled attributes and
 * creates the children once. setText then only rewrites those existing children and pads on the
 * left with zeros. The size and colour setters update the stored value and every child, so digits
 * added later match.
 */
package com.solsator.fitzero.videoplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;

/**
 * Description:字符组件视图
 */
public class DigitTextWidget extends LinearLayout {

    private float digitTextSize;
    private int digitTextColor;

    /**
     * Used as pixels: getDimensionPixelSize returns it unchanged when text_size is absent, and
     * addDigitView applies it with COMPLEX_UNIT_PX.
     */
    protected final int defaultDigitTextSize = 45;
    protected final int defaultDigitTextColor = Color.WHITE;
    protected final int defaultDigitCount = 2;

    private String text;

    private int digitCount;

    public DigitTextWidget(Context context) {
        this(context, null);
    }

    public DigitTextWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitTextWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.DigitTextWidget, defStyleAttr, 0);
        readAttributes(attributes);
        // Children must exist before setText is called; this is where they are first created.
        updateText();
    }

    private void readAttributes(TypedArray style) {
        digitTextSize = style.getDimensionPixelSize(R.styleable.DigitTextWidget_text_size, defaultDigitTextSize);
        digitTextColor = style.getColor(R.styleable.DigitTextWidget_text_color, defaultDigitTextColor);
        text = style.getString(R.styleable.DigitTextWidget_content);
        digitCount = style.getInteger(R.styleable.DigitTextWidget_digit_num, defaultDigitCount);
        style.recycle();
    }

    private void updateText() {
        fillDigits(digitCount, text);
    }

    /**
     * Adds count blank children to any that already exist and removes none. For example, a widget
     * built with 2 digits holds 4 children after setDigitCount(2).
     */
    public void setDigitCount(int count) {
        this.digitCount = count;
        fillDigits(count, "");
    }

    /**
     * One child per text character up to count; null or empty text, or text shorter than count,
     * gives blanks for the rest.
     */
    public void fillDigits(int count, String text) {
        for (int i = 0; i < count; i++) {
            if (!TextUtils.isEmpty(text) && i < text.length()) {
                addDigitView(String.valueOf(text.charAt(i)));
            } else {
                addBlankDigit();
            }
        }
    }

    public void setText(String text) {
        this.text = text;
        // text must be non-null here, because text.length() is called before the emptiness check
        // below.
        if (getChildCount() == 0) {
            throw new IllegalStateException("not init DigitTextWidget");
        }

        if (text.length() > digitCount) {
            throw new IllegalStateException("textContent length is more than digit text num");
        }

        // Blank or whitespace-only text is stored but leaves the shown digits unchanged.
        if (TextUtils.isEmpty(text) || text.trim().length() <= 0) {
            return;
        }

        for (int i = 0; i < digitCount; i++) {
            TextView digitTextView = (TextView) getChildAt(i);

            // Left-pads with zeros. For example, digitCount 3 and text "7" give temp 2, so the
            // children show "0", "0" and "7".
            if (digitCount > text.length()) {
                // 位数不足时左侧补 0
                int temp = digitCount - text.length();
                if (i < temp) {
                    setDigitText(digitTextView, "0");
                } else {
                    setDigitText(digitTextView, String.valueOf(text.charAt(i - temp)));
                }
            } else if (digitCount == text.length()) {
                setDigitText(digitTextView, String.valueOf(text.charAt(i)));
            }
        }
    }

    private void setDigitText(TextView textView, String text) {
        String result = String.valueOf(text);
        // Calls setText only when getText() does not equal the new string, so unchanged digits are
        // not set again.
        if (!textView.getText().equals(result)) {
            textView.setText(result);
        }
    }

    private void addBlankDigit() {
        addDigitView("");
    }

    private void addDigitView(String text) {
        DigitText textView = new DigitText(getContext());
        // The size is applied in pixels, matching how digitTextSize was read.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, digitTextSize);
        textView.setTextColor(digitTextColor);
        textView.setText(String.valueOf(text));

        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(textView, params);
    }

    /**
     * Set the text size
     *
     * @param textSize Text size in pixels
     */
    public void setDigitTextSize(int textSize) {
        // Storing the size as well as updating the children means digits created later also get
        // it; setTextWidgetSize below does the same.
        this.digitTextSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Stores the colour for digits created later and recolours the existing ones;
     * setTextWidgetColor below does the same.
     */
    public void setDigitTextColor(int textColor) {
        this.digitTextColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }

    public void setTextWidgetSize(int textSize) {
        this.digitTextSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setTextWidgetColor(int textColor) {
        this.digitTextColor = textColor;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }
}

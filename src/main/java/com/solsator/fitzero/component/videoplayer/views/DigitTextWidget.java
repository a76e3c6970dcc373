/*
 * Shows a number as a row of DigitText children, one character per slot. The constructor reads the
 * size, color, content and slot count from XML attributes and creates the slots, filling them from
 * the content. setText then writes a string into the existing slots and pads it on the left with
 * zeros. setText walks children up to mDigitTextNum, so that count must match the slots that were
 * created. The size and color setters update both the stored value used for new slots and every
 * existing child.
 */
package com.solsator.fitzero.component.videoplayer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.videoplayer.views.DigitText;

public class DigitTextWidget extends LinearLayout {
    /**
     * Pixel value, because it is read with getDimensionPixelSize and applied with COMPLEX_UNIT_PX.
     */
    protected final int mDefaultTextSize = 45;
    protected final int mDefaultTextColor = Color.WHITE;
    protected final int mDefaultDigitTextNum = 2;

    private float mTextWidgetSize;
    private int mTextWidgetColor;
    private String mTextContent;
    private int mDigitTextNum;

    public DigitTextWidget(Context context) {
        this(context, null);
    }

    public DigitTextWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitTextWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DigitTextWidget, defStyleAttr, 0);

        initTypedArray(typedArray);

        initView();
    }

    private void initTypedArray(TypedArray typedArray) {
        mTextWidgetSize = typedArray.getDimensionPixelSize(R.styleable.DigitTextWidget_text_size, mDefaultTextSize);
        mTextWidgetColor = typedArray.getColor(R.styleable.DigitTextWidget_text_color, mDefaultTextColor);
        // Null when the attribute is absent; initDigitTextWidget then creates only blank slots.
        mTextContent = typedArray.getString(R.styleable.DigitTextWidget_content);
        mDigitTextNum = typedArray.getInteger(R.styleable.DigitTextWidget_digit_num, mDefaultDigitTextNum);

        typedArray.recycle();
    }

    private void initView() {
        initDigitTextWidget(mDigitTextNum, mTextContent);
    }

    /**
     * Adds digitTextNum blank slots and records the count for setText. Slots are appended, so
     * calling this on a widget that already has slots leaves more children than mDigitTextNum.
     */
    public void initDigitTextWidget(int digitTextNum) {
        mDigitTextNum = digitTextNum;
        initDigitTextWidget(digitTextNum, "");
    }

    /**
     * One digit per character of textContent up to digitTextNum; blanks for the rest. This
     * overload does not update mDigitTextNum.
     */
    public void initDigitTextWidget(int digitTextNum, String textContent) {
        for (int i = 0; i < digitTextNum; i++) {
            if (!TextUtils.isEmpty(textContent) && i < textContent.length()) {
                addDigitText(String.valueOf(textContent.charAt(i)));
            } else {
                addDigitText();
            }
        }
    }

    //传进来的字符串长度不能超过初始化的位数
    public void setText(String textContent) {
        mTextContent = textContent;

        // Slots must exist and the string must fit in them; a null string fails at the length
        // call. mTextContent is assigned before these checks, so it holds the string even when a
        // check throws.
        if (getChildCount() == 0) {
            throw new IllegalStateException("not init DigitTextWidget");
        } else if (textContent.length() > mDigitTextNum) {
            throw new IllegalStateException("textContent length is more than digit text num");
        }

        // Empty or all-whitespace text leaves every slot unchanged.
        if (!TextUtils.isEmpty(textContent) && textContent.trim().length() > 0) {

            for (int i = 0; i < mDigitTextNum; i++) {
                TextView textView = (TextView) getChildAt(i);

                //按照digit text num位数，设置text显示内容，长度不足位数的，以0扩充
                if (mDigitTextNum > textContent.length()) {
                    // Example: 3 slots and "7" give zeroNum 2, so the slots show 0, 0, 7.
                    int zeroNum = mDigitTextNum - textContent.length();
                    if (i < zeroNum) {
                        setText(textView, "0");
                    } else {
                        setText(textView, String.valueOf(textContent.charAt(i - zeroNum)));
                    }
                } else if (mDigitTextNum == textContent.length()) {
                    setText(textView, String.valueOf(textContent.charAt(i)));
                }
            }

        }
    }

    /**
     * Calls setText on the child only when equals reports that its shown text differs from the new
     * string.
     */
    private void setText(TextView textView, String content) {
        String s = String.valueOf(content);
        if (!textView.getText().equals(s)) {
            textView.setText(s);
        }
    }

    private void addDigitText() {
        addDigitText("");
    }

    private void addDigitText(String text) {
        DigitText digitText = new DigitText(getContext());
        // The size is applied in pixels to match mTextWidgetSize.
        digitText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextWidgetSize);
        digitText.setTextColor(mTextWidgetColor);
        digitText.setText(String.valueOf(text));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(digitText, layoutParams);
    }

    /**
     * Has the same effect as setTextWidgetSize; setDigitTextColor likewise matches
     * setTextWidgetColor.
     */
    public void setDigitTextSize(int textSize) {
        mTextWidgetSize = textSize;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setDigitTextColor(int color) {
        mTextWidgetColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setTextWidgetSize(int textWidgetSize) {
        mTextWidgetSize = textWidgetSize;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textWidgetSize);
        }
    }

    public void setTextWidgetColor(int textWidgetColor) {
        mTextWidgetColor = textWidgetColor;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textWidgetColor);
        }
    }
}

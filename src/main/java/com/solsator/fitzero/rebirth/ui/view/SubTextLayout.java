/*
 * Shows a two-line text block, a main line above a sub line, configured from XML attributes.
 * Construction inflates the layout chosen by getLayoutId, finds both TextViews and applies text,
 * sizes, padding, colors, font and weight from the SubTextLayout styleable. The setters change the
 * same properties afterwards. Selection state is forwarded to both lines, so selector colors
 * follow the container.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.util.FontUtils;

/**
 * 主标题 + 副标题的两行文字View
 */
public class SubTextLayout extends FrameLayout {

    /**
     * Protected so that subclasses such as RichSubTextLayout can reach the inflated views.
     */
    protected TextView mainText;
    protected TextView subText;

    protected float mainTextSize;
    protected float subTextSize;
    protected int subPadding;

    protected ColorStateList mainTextColor;
    protected ColorStateList subTextColor;

    public SubTextLayout(Context context) {
        this(context, null);
    }

    public SubTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Overridable hook called from the constructor, before any subclass fields are initialized.
     * The layout it names must contain tv_first and tv_second.
     */
    protected int getLayoutId() {
        return R.layout.layout_two_line_text;
    }

    protected void initAttributes(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mainText = (TextView) findViewById(R.id.tv_first);
        subText = (TextView) findViewById(R.id.tv_second);

        // Attributes are read by position within the styleable. The order used here is main text,
        // sub text, main size, sub size, sub padding, main color, sub color, font family and a
        // bold flag.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SubTextLayout);
        // These locals shadow the mainText and subText fields, which is why the views below are
        // reached through this.
        String mainText = typedArray.getString(0);
        String subText = typedArray.getString(1);

        // A size of 0, which is what a missing attribute gives, leaves the layout's own text size
        // in place because of the > 0 checks below.
        mainTextSize = typedArray.getDimensionPixelOffset(2, 0);
        subTextSize = typedArray.getDimensionPixelOffset(3, 0);
        // Defaults to the sub line's existing top padding, so leaving the attribute out keeps it.
        // Left, right and bottom padding are all set to 0 when the padding is applied.
        subPadding = typedArray.getDimensionPixelOffset(4, this.subText.getPaddingTop());

        mainTextColor = typedArray.getColorStateList(5);
        subTextColor = typedArray.getColorStateList(6);

        String fontFamily = typedArray.getString(7);

        int typeface = typedArray.getBoolean(8, false) ? Typeface.BOLD : Typeface.NORMAL;

        // Recycled once every value has been read; the TypedArray must not be used after this.
        typedArray.recycle();

        // 设置字体和字重
        if (!TextUtils.isEmpty(fontFamily)) {
            Typeface type = FontUtils.getTypeface(getContext(), fontFamily);
            this.mainText.setTypeface(type, typeface);
        } else {
            this.mainText.setTypeface(null, typeface);
        }

        this.mainText.setText(mainText);
        if (mainTextSize > 0) {
            this.mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);
        }

        if (mainTextColor != null) {
            this.mainText.setTextColor(mainTextColor);
        }

        this.subText.setText(subText);
        if (subTextSize > 0) {
            this.subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);
        }
        this.subText.setPadding(0, subPadding, 0, 0);

        if (subTextColor != null) {
            this.subText.setTextColor(subTextColor);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        mainText.setSelected(selected);
        subText.setSelected(selected);
    }

    public String getFirstText() {
        return mainText.getText().toString();
    }

    /**
     * Sizes passed to these setters are in pixels, unlike setTextSize's default unit of sp.
     */
    public void setMainTextSize(int size) {
        mainTextSize = size;
        mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainTextSize);
    }

    public void setSubTextSize(float subTextSize) {
        this.subTextSize = subTextSize;
        this.subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.subTextSize);
    }

    public void setSubPadding(int subPadding) {
        this.subPadding = subPadding;
        this.subText.setPadding(0, this.subPadding, 0, 0);
    }

    public void setMainText(String text) {
        mainText.setText(text);
    }

    public void setMainText(@StringRes int resId) {
        mainText.setText(resId);
    }

    public void setSubText(String text) {
        subText.setText(text);
    }

    public void setSubText(@StringRes int resId) {
        subText.setText(resId);
    }
}

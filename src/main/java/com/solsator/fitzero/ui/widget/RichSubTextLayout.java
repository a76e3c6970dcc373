/*
 * A SubTextLayout that inflates a two-line rich text layout and sends main and sub text through
 * RichTextView's HTML content setter instead of plain text.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solsator.fitzero.R;

public class RichSubTextLayout extends SubTextLayout {
    public RichSubTextLayout(Context context) {
        super(context);
    }

    public RichSubTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichSubTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_two_line_rich_text;
    }

    /**
     * The cast assumes the layout from getLayoutId puts RichTextView instances in both text slots;
     * any other view type throws ClassCastException.
     */
    @Override
    public void setSubText(String subText) {
        ((RichTextView) subTextView).setTextForHtmlContent(subText);
    }

    @Override
    public void setMainText(String mainText) {
        ((RichTextView) mainTextView).setTextForHtmlContent(mainText);
    }
}

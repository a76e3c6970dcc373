/*
 * Variant of SubTextLayout whose two lines render HTML content. It supplies a layout whose
 * tv_first and tv_second are RichTextViews, and routes the String setters through
 * setTextForHtmlContent. The superclass constructor inflates getLayoutId(), so this override
 * already applies during construction.
 */
package com.solsator.fitzero.rebirth.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.view.RichTextView;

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

    @Override
    public void setSubText(String text) {
        RichTextView richTextView = (RichTextView) subText;
        richTextView.setTextForHtmlContent(text);
    }

    @Override
    public void setMainText(String text) {
        RichTextView richTextView = (RichTextView) mainText;
        richTextView.setTextForHtmlContent(text);
    }
}

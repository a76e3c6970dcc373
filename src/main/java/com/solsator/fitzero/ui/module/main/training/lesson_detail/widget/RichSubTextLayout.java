/*
 * Switches the two-line text layout to one built with rich text views, and sends both the main and
 * the sub text through their HTML setter instead of the parent's plain text path. The overrides
 * cast the inherited view fields, so the layout returned here must give RichTextView instances for
 * both lines.
 */
package com.solsator.fitzero.ui.module.main.training.lesson_detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solsator.fitzero.R;
import com.solsator.fitzero.ui.widget.RichTextView;
import com.solsator.fitzero.ui.widget.SubTextLayout;

/**
 * 支持ＨＴＭＬ的RichSubTextLayout
 * @see SubTextLayout
 *
 * 这里重写方法修改原方法中设置文字的具体实现, 所以需要判断view对象是否为RichTextView
 * 这里可以直接调用RichTextView的setTextForHtmlContent方法
 */

public class RichSubTextLayout extends com.solsator.fitzero.ui.widget.SubTextLayout {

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
     * The cast throws ClassCastException if mSecondTextView is not a RichTextView. The same holds
     * for mFirstTextView in setMainText.
     */
    @Override
    public void setSubText(String s) {
        ((RichTextView) mSecondTextView).setTextForHtmlContent(s);
    }

    @Override
    public void setMainText(String s) {
        ((RichTextView) mFirstTextView).setTextForHtmlContent(s);
    }
}

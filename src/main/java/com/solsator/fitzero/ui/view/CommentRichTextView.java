/*
 * Extends RichTextView with a way to add HTML after content it already holds. appendHtml parses
 * the HTML, puts it after the given spannable, and passes the joined text to
 * setSpannableStringForContent.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 在 RichTextView 的基础上提供一个支持拼接内容的方法
 */
public class CommentRichTextView extends RichTextView {

    public CommentRichTextView(Context context) {
        super(context);
    }

    public CommentRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 在已有内容基础上拼接内容
     */
    public void appendHtml(Spannable content, String appendHtmlString) {
        // A null content means there is nothing before the new part, so the result is just the
        // parsed HTML. The given spannable is copied into a new builder and is not itself changed.
        Spanned appendContent = Html.fromHtml(appendHtmlString);
        SpannableStringBuilder combineContent = new SpannableStringBuilder();
        if (content != null) {
            combineContent.append(content);
        }
        combineContent.append(appendContent);
        setSpannableStringForContent(combineContent);
    }

    /**
     * Deprecated #setTextForHtmlContent(String)
     */
    @Override
    @Deprecated
    public void setSpannableStringForContent(Spannable spannableContent) {
        // The override only adds the deprecation mark and otherwise delegates to RichTextView.
        super.setSpannableStringForContent(spannableContent);
    }
}

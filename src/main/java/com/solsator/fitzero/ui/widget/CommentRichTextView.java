/*
 * Shows HTML after existing styled text: appendRichText parses the HTML with Html.fromHtml, copies
 * other into a new builder when it is not null, appends the parsed spans after it and hands the
 * result to setSpannableStringForContent. appendHtml only forwards its arguments to
 * appendRichText.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

public class CommentRichTextView extends RichTextView {

    public CommentRichTextView(Context context) {
        super(context);
    }

    public CommentRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void appendRichText(Spannable other, String richText) {
        Spanned richSpanned = Html.fromHtml(richText);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A null prefix leaves just the parsed HTML, so appendRichText(null, "<b>hi</b>") shows a
        // bold "hi".
        if (other != null) {
            builder.append(other);
        }
        builder.append(richSpanned);
        setSpannableStringForContent(builder);
    }

    /**
     * The name the older comment holders call; the same as appendRichText.
     */
    public void appendHtml(Spannable content, String appendHtmlString) {
        appendRichText(content, appendHtmlString);
    }

    @Override
    @Deprecated /* Do NOT call this method. */
    public void setSpannableStringForContent(Spannable spannable) {
        super.setSpannableStringForContent(spannable);
    }
}

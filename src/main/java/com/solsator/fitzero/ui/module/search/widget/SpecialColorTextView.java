/*
 * Text view that renders text as HTML and recolors certain links. setSpecialColorText turns
 * newlines into break tags and parses the result with Html.fromHtml. getSpannable then gives each
 * link that LinkInAppUtils classifies as the search-keywords type a red color over the same range;
 * other links keep their URL spans. Subclasses can override either step.
 */
package com.solsator.fitzero.ui.module.search.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;

public class SpecialColorTextView extends AppCompatTextView {

    public SpecialColorTextView(Context context) {
        super(context);
    }

    public SpecialColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpecialColorText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Html.fromHtml treats raw newlines as whitespace, so they become break tags first to
            // keep the line breaks.
            text = text.replace("\n", "<br/>");
            super.setText(getSpannableString(text), TextView.BufferType.NORMAL);
        } else {
            // Null or empty text is set directly, without HTML parsing.
            super.setText(text);
        }
    }

    protected CharSequence getSpannableString(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        return getSpannable(spannedHtml);
    }

    protected CharSequence getSpannable(Spanned spanned) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(spanned);
        URLSpan[] urls = spannableString.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan span : urls) {
            LinkInAppUtils.getInstance();
            String urlType = LinkInAppUtils.getUriType(span.getURL());
            // A matching link loses its URL span and gets a red color span with the same range and
            // flags; a link over characters 4 to 9 becomes red text over 4 to 9.
            if (TextUtils.equals(LinkInAppUtils.Link.SEARCH_KEYWORDS.getLink(), urlType)) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_red));
                int start = spannableString.getSpanStart(span);
                int end = spannableString.getSpanEnd(span);
                int flags = spannableString.getSpanFlags(span);
                spannableString.removeSpan(span);
                spannableString.setSpan(colorSpan, start, end, flags);
            }
        }
        return spannableString;
    }
}

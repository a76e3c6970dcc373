/*
 * Renders HTML-formatted text and turns links of the search-keyword type into plain red text,
 * while other links stay as URL spans. setSpecialColorText converts newlines, fromHtmlText parses
 * the markup, and highlightSearchKeywords rewrites the resulting spans.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.LinkInAppUtils;

public class SpecialColorTextView extends TextView {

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
      // Html.fromHtml treats raw newlines as whitespace, so they become break tags first to keep
      // the line breaks.
      text = text.replace("\n", "<br/>");
      super.setText(fromHtmlText(text), TextView.BufferType.NORMAL);
    } else {
      // Null or empty input skips HTML parsing and is set as is.
      super.setText(text);
    }
  }

  protected CharSequence fromHtmlText(String htmlText) {

    Spanned spanned = Html.fromHtml(htmlText);

    return highlightSearchKeywords(spanned);
  }

  protected CharSequence highlightSearchKeywords(Spanned htmlText) {

    SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(htmlText);

    int htmlTextLength = htmlText.length();

    // The span array is a snapshot, so removing spans inside the loop does not disturb the
    // iteration.
    URLSpan[] urlSpans = spannableBuilder.getSpans(0, htmlTextLength, URLSpan.class);

    String uriType;

    for (URLSpan urlSpan : urlSpans) {

      uriType = LinkInAppUtils.getInstance().getUriType(urlSpan.getURL());
      // Links of the search-keyword type are shown as red text instead of links
      if (TextUtils.equals(LinkInAppUtils.SEARCH_KEYWORDS.getLink(), uriType)) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_red));
        int spanStart = spannableBuilder.getSpanStart(urlSpan);
        int spanEnd = spannableBuilder.getSpanEnd(urlSpan);
        int spanFlags = spannableBuilder.getSpanFlags(urlSpan);
        spannableBuilder.removeSpan(urlSpan);
        // The colour span reuses the link's start, end and flags, so exactly the linked characters
        // are coloured.
        spannableBuilder.setSpan(foregroundColorSpan, spanStart, spanEnd, spanFlags);
      }
    }
    return spannableBuilder;
  }
}

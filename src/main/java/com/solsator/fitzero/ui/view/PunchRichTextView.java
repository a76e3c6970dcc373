/*
 * Subclasses RichTextView so that a link tap first reports an analytics tag, when there is one,
 * and then runs the normal link handling. The tag comes from a ClickAnalytics object that the
 * caller supplies.
 */
package com.solsator.fitzero.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.solsator.fitzero.global.Analytics;

import com.solsator.fitzero.ui.widget.RichTextView;

public class PunchRichTextView extends RichTextView {

    private ClickAnalytics clickAnalytics;

    public PunchRichTextView(Context context) {
        this(context, null);
    }

    public PunchRichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PunchRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLinkClicked(Context context, String url) {
        // setPunchRichClickAnalytics must be called before any link is clicked, because the tag is
        // read from that object here.
        String analyticsTag = clickAnalytics.getAnalyticsTag();
        // A null or empty tag skips tracking, but the link is still handled below.
        if(!TextUtils.isEmpty(analyticsTag)) {
            Analytics.getInstance().trackLink(getContext(), analyticsTag);
        }
        super.onLinkClicked(context, url);
    }

    public void setPunchRichClickAnalytics(ClickAnalytics clickAnalytics) {
        this.clickAnalytics = clickAnalytics;
    }

    public interface ClickAnalytics {
        String getAnalyticsTag();
    }

    /**
     * The name the feed detail holders implement ClickAnalytics under.
     */
    public interface PunchRichClickListener extends ClickAnalytics {
    }
}

/*
 * A RichTextView that also holds a PunchRichClickAnalytics, set by the caller, which supplies a
 * click location string. Setting rich content goes straight to RichTextView.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PunchRichTextView extends RichTextView {
    private PunchRichClickAnalytics clickAnalytics;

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
    protected void setRichContent(final Context context, String text) {
        super.setRichContent(context, text);
    }

    public void setPunchRichClickAnalytics(PunchRichClickAnalytics clickAnalytics) {
        this.clickAnalytics = clickAnalytics;
    }

    /**
     * Lets the owner report where a rich-text click happened, as a location string.
     */
    public interface PunchRichClickAnalytics {
        String getClickLocation();
    }
}

/*
 * A text view that renders HTML or spannable content and turns its links into styled click
 * targets. Content passes through getClickSpannable, which replaces each URLSpan with a
 * ClickableSpan. Search-keyword links are coloured main red but open nothing on click. Links that
 * LinkInAppUtils supports get the rich text colour and open through onLinkClicked. Any other link
 * is left as plain text. Colours, size and underline come from styled attributes read once in the
 * constructor, RichTextMovementMethod paints the press highlight, and dispatchTouchEvent passes
 * taps on plain text up to the parent.
 */
package com.solsator.fitzero.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.ApiLevelUtils;
import com.solsator.fitzero.common.util.biz.JumpUtils;
import com.solsator.fitzero.common.util.biz.LinkInAppUtils;
import com.solsator.fitzero.common.util.RichTextMovementMethod;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class RichTextView extends AppCompatTextView {

    protected int mRichTextColor;
    protected int mCommonTextColor;
    protected float mTextSize;
    protected int mSelectionBackgroundColor;
    protected int mSelectionForegroundColor;
    protected boolean mUnderline;
    /**
     * Fallback for the underline attribute when the layout does not set it.
     */
    protected final boolean defaultUnderline = false;
    private OnRichTextClickListener mRichTextClickListener;
    private RichTextMovementMethod richTextMovementMethod;

    public RichTextView(Context context) {
        this(context, null);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithAttrs(context, attrs);
        initView();
    }

    protected void initWithAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by raw index, so indices 0 to 5 must match the declared order of the
        // RichTextView styleable. Each index falls back to a resource value.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                R.styleable.RichTextView);

        mRichTextColor = ta.getColor(1,
                context.getResources().getColor(R.color.rich_text_link));

        mCommonTextColor = ta.getColor(0,
                context.getResources().getColor(R.color.oval_black));

        // The size is read in pixels, and initView applies it with COMPLEX_UNIT_PX to avoid
        // scaling it twice.
        mTextSize = ta.getDimensionPixelSize(4,
                context.getResources().getDimensionPixelOffset(R.dimen.text_size_14));

        mSelectionBackgroundColor = ta.getColor(2,
                context.getResources().getColor(R.color.blue_b6d3f3));

        mSelectionForegroundColor = ta.getColor(3,
                context.getResources().getColor(R.color.rich_text_link));

        mUnderline = ta.getBoolean(5, defaultUnderline);

        // The typed array must be recycled once all values are read.
        ta.recycle();
    }


    private void initView() {
        setTextColor(getCommonTextColor());
        // getTextSize is overridden below to return mTextSize, so the attribute size is applied
        // here. Other callers of getTextSize also get this value, not the paint's size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        //调整ios textview 文字上下间距大做法
        setLineSpacing(0, 1.3f);

        if (!ApiLevelUtils.surpassAPI21()) {
            // Subtracts the extra 0.3 line height from the bottom padding. For a 42px size,
            // (int)(0.3 × 42) = 12px less padding.
            int paddingGap = (int) ((1.3f - 1) * getTextSize());
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() - paddingGap);
        }
        //点击文字，设置背景
        richTextMovementMethod = new RichTextMovementMethod(mSelectionBackgroundColor, mSelectionForegroundColor, mTextSize);
        // The movement method needs the selection colours and size, so it is built after
        // initWithAttrs.
        setMovementMethod(richTextMovementMethod);
    }

    public void setTextForHtmlContent(String htmlContent) {
        if (!TextUtils.isEmpty(htmlContent)) {
            // Newlines become <br/> because HTML parsing treats them as whitespace and would join
            // the lines.
            super.setText(getClickSpannableFromHtml(htmlContent.replace("\n", "<br/>")), BufferType.NORMAL);
        } else {
            // Null or empty content clears the text.
            super.setText(null);
        }
    }

    public void setSpannableStringForContent(Spannable spannableString) {
        // Null input is ignored and the current text stays.
        if (spannableString != null) {
            super.setText(getClickSpannable(spannableString), BufferType.NORMAL);
        }
    }

    protected CharSequence getClickSpannableFromHtml(String htmlContent) {
        Spanned htmlSpanned = Html.fromHtml(htmlContent);
        return getClickSpannable(htmlSpanned);
    }

    protected CharSequence getClickSpannable(Spanned htmlSpanned) {
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(htmlSpanned);
        // The spans are collected once before the loop, so removing or replacing them inside it is
        // safe.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, htmlSpanned.length(), URLSpan.class);

        for (final URLSpan span : urls) {
            String urlType = LinkInAppUtils.getInstance().getUriType(span.getURL());

            // Keyword links are styled red without underline and with clickable false, so tapping
            // one does nothing beyond the trace calls.
            if (TextUtils.equals(LinkInAppUtils.Link.SEARCH_KEYWORDS.getLink(), urlType)) {
                setupSpan(clickableHtmlBuilder, span, getResources().getColor(R.color.main_red), false, false);
            } else if (LinkInAppUtils.getInstance().isSupportedUri(span.getURL())) {
                setLinkClickable(clickableHtmlBuilder, span);
            } else {
                // Removing only the span keeps the link text as plain text.
                clickableHtmlBuilder.removeSpan(span);
            }
        }

        return clickableHtmlBuilder;
    }

    /**
     * 设置可以点击的文字地址
     *
     * @param clickableHtmlBuilder
     * @param span
     */
    protected void setLinkClickable(SpannableStringBuilder clickableHtmlBuilder,
                                    URLSpan span) {
        setupSpan(clickableHtmlBuilder, span, getRichTextColor(), isUnderline(), true);
    }

    protected void setupSpan(SpannableStringBuilder clickableHtmlBuilder,
                             final URLSpan span, final int color, final boolean underline, final boolean clickable) {
        // Start, end and flags are read before the span is removed, because a removed span no
        // longer has a position.
        int start = clickableHtmlBuilder.getSpanStart(span);
        int end = clickableHtmlBuilder.getSpanEnd(span);
        int flags = clickableHtmlBuilder.getSpanFlags(span);
        ClickableSpan clickable1 = new ClickableSpan() {
            // Runs on every draw, so the span's colour and underline override the view's default
            // link style.
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(underline);
                ds.setColor(color);
            }

            public void onClick(final View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The trace-engine calls around this bracket every tap, even when the span is not
                // clickable.
                if (clickable) {
                    RichTextView.this.onLinkClicked(view.getContext(), span.getURL());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        // The URLSpan is removed so only the new span handles clicks, at the same range and with
        // the same flags.
        clickableHtmlBuilder.removeSpan(span);
        clickableHtmlBuilder.setSpan(clickable1, start, end, flags);
    }

    /**
     * 链接点击
     *
     * @param context
     * @param contentUrl
     */
    protected void onLinkClicked(Context context, String contentUrl) {
        // Navigation runs first, then the optional listener gets the URL with its type from
        // LinkInAppUtils.
        JumpUtils.jump(context, contentUrl);
        if (mRichTextClickListener != null) {
            mRichTextClickListener.onRichTextClick(contentUrl, LinkInAppUtils.getInstance().getUriType(contentUrl));
        }
    }

    public int getCommonTextColor() {
        return mCommonTextColor;
    }

    /**
     * Returns the attribute size in pixels, not the value TextView keeps internally.
     */
    public float getTextSize() {
        return mTextSize;
    }

    public int getRichTextColor() {
        return mRichTextColor;
    }

    public void setRichTextColor(int mRichTextColor) {
        this.mRichTextColor = mRichTextColor;
    }

    public int getSelectionForegroundColor() {
        return mSelectionForegroundColor;
    }

    public int getSelectionBackgroundColor() {
        return mSelectionBackgroundColor;
    }

    public boolean isUnderline() {
        return mUnderline;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isDsipatch = super.dispatchTouchEvent(event);
        //点击文字，不是超链接时，调用父view处理click
        boolean isConsumed = isDsipatch & !richTextMovementMethod.isClickCommonText();
        // When RichTextMovementMethod reports a touch on plain text, false is returned so the
        // parent handles the click. Both sides are always evaluated because the operator is the
        // non-short-circuit &.
        return isConsumed;
    }

    public void setOnRichTextClickListener(OnRichTextClickListener listener){

        // Only one listener is kept, and null removes it.
        mRichTextClickListener = listener;
    }

    public interface OnRichTextClickListener {

        /**
         * 点击执行行为
         *
         * @param contentValue
         * @param contentType
         */
        void onRichTextClick(String contentValue, String contentType);

    }
}

/*
 * Builds styled text on one growing SpannableStringBuilder through chained calls. Each styling
 * call appends its string, then attaches its span to the range of the last non-empty append, which
 * is kept in mStart and mEnd. Overloads without a string append nothing, so their span stacks onto
 * that same range.
 */
package com.solsator.fitzero.ui.widget.span;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import com.prolificinteractive.materialcalendarview.spans.RoundBackgroundSpan;

public class CustomSpan {

    private Context mContext;
    private SpannableStringBuilder mSpannableString;
    /**
     * Range of the last non-empty append, with the end exclusive; it is 0..0 at first and after
     * reset.
     */
    private int mStart;
    private int mEnd;

    public CustomSpan(Context context) {
        mContext = context;
        mSpannableString = new SpannableStringBuilder("");
    }

    public CustomSpan size(String str, int size) {
        setSpan(str, new AbsoluteSizeSpan(size));
        return this;
    }

    public CustomSpan size(int size) {
        return size(null, size);
    }

    public CustomSpan typeface(String str, Typeface typeface) {
        setSpan(str, new CustomTypefaceSpan(typeface));
        return this;
    }

    public CustomSpan typeface(Typeface typeface) {
        return typeface(null, typeface);
    }

    public CustomSpan color(String str, int color) {
        setSpan(str, new ForegroundColorSpan(color));
        return this;
    }

    public CustomSpan color(int color) {
        return color(null, color);
    }

    public CustomSpan style(String str, int id) {
        setSpan(str, new TextAppearanceSpan(mContext, id));
        return this;
    }

    public CustomSpan style(int id) {
        return style(null, id);
    }

    /**
     * The one-character placeholder gives the image span a range to cover.
     */
    public CustomSpan image(int res) {
        setSpan("p", new CenteredImageSpan(mContext, res));
        return this;
    }

    public CustomSpan image(Drawable drawable) {
        setSpan("p", new CenteredImageSpan(drawable));
        return this;
    }

    /**
     * A line break, a space and a line break at the given text size make a gap whose height
     * follows that size.
     */
    public CustomSpan paddingBottom(int bottomDPPadding) {
        size("\n \n", bottomDPPadding);
        return this;
    }

    public CustomSpan paddingRight(int rightDPPadding) {
        // A space sized by the given value, so its width grows with that value.
        setSpan(" ", new TextAppearanceSpan(null, 0, rightDPPadding, null, null));
        return this;
    }

    public CustomSpan roundBackground(String str, int color, int radius) {
        setSpan(str, new RoundBackgroundSpan(color, radius));
        return this;
    }

    /**
     * Example: after append("ab"), color("cd", red) sets the range to 2..4, and a following
     * size(14) also lands on 2..4. Null or empty input keeps the old range.
     */
    public CustomSpan append(CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            mStart = mSpannableString.length();
            mEnd = mStart + s.length();
            mSpannableString.append(s);
        }

        return this;
    }

    public void reset() {
        mSpannableString.clear();
        mStart = 0;
        mEnd = 0;
    }

    private void setSpan(String str, Object object) {
        append(str);
        setSpan(object);
    }

    private void setSpan(Object object) {
        // Exclusive ends keep text appended next to the range outside the span.
        mSpannableString.setSpan(object, mStart, mEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns the live builder, not a copy.
     */
    public Spannable getSpannable() {
        return mSpannableString;
    }

}

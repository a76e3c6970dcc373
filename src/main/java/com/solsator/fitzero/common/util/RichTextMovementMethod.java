/*
 * Movement method for a TextView that fires ClickableSpans on tap and highlights the pressed span
 * while the finger stays on it. onTouchEvent maps each touch to a text offset. ACTION_DOWN on a
 * span records mLine and mY and applies the two color spans. ACTION_UP fires onClick only when
 * isTouchOnRichText still holds, and every other outcome removes the highlight. Every touch event
 * is reported as handled.
 */
package com.solsator.fitzero.common.util;

import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class RichTextMovementMethod extends ScrollingMovementMethod {

    /**
     * Line and y recorded at ACTION_DOWN, against which later moves and the release are compared.
     */
    private int mLine;
    private int mY;

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    protected boolean handleMovementKey(TextView widget, Spannable buffer, int keyCode, int movementMetaState, KeyEvent event) {
        // A first, unrepeated press of Enter or the centre key with no modifiers is consumed and
        // does nothing. Repeats, releases and modified presses go to the scrolling behaviour.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (KeyEvent.metaStateHasNoModifiers(movementMetaState)) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN &&
                            event.getRepeatCount() == 0) {
                        return true;
                    }
                }
                // fall through
            default:
                return super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
        }
    }

    private boolean mIsSelection = false;
    private BackgroundColorSpan mBackgroundColorSpan;
    private ForegroundColorSpan mForegroundColorSpan;
    private final float mTextSize;

    public RichTextMovementMethod(int backgroundColor, int foregroundColor, float textSize) {
        mBackgroundColorSpan = new BackgroundColorSpan(backgroundColor);
        mForegroundColorSpan = new ForegroundColorSpan(foregroundColor);
        mTextSize = textSize;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {

            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            // Reset on each down, move or up, so it reflects only the latest of those events.
            isClickCommonText = false;
            if (layout.getHeight() > y && layout.getWidth() > x) {
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // Only the first span found at the offset is used when spans overlap.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    int start = buffer.getSpanStart(link[0]);
                    int end = buffer.getSpanEnd(link[0]);
                    int flag = buffer.getSpanFlags(link[0]);
                    //click
                    if (action == MotionEvent.ACTION_UP && isTouchOnRichText(y, line, off, start, end)) {
                        // The highlight is removed after the click by the shared removeSelection
                        // below.
                        link[0].onClick(widget);
                    } else {
                        //touch down
                        if (action == MotionEvent.ACTION_DOWN) {
                            // Recording the press position here is what lets a later release on
                            // another line, or far above or below it, be treated as no click.
                            mLine = line;
                            mY = y;
                            addSelection(buffer, start, end, flag);
                            return true;
                            //moving
                        } else if (isTouchOnRichText(y, line, off, start, end)) {

                            // Keeps the highlight while the finger stays on the span. Leaving the
                            // span falls through to removal.
                            return true;
                        }
                    }
                    removeSelection(buffer);
                    return true;
                } else {
                    isClickCommonText = true;
                }
            }
        }
        // Reached for touches outside the laid-out text and for other actions such as cancel. In
        // both cases isClickCommonText is not set to true.
        removeSelection(buffer);

        return true;
    }

    /**
     * Counts as on the span only on the line pressed at ACTION_DOWN and within mTextSize pixels of
     * that y. The offset must lie at or after start and before end.
     */
    private boolean isTouchOnRichText(int y, int line, int off, int start, int end) {


        // With mTextSize 40 and mY 100, y must lie strictly between 60 and 140.
        return off < end && off >= start && (mLine == line) && (y < mY + mTextSize) && (y > mY - mTextSize);


    }

    /**
     * The same two span objects are reused, so setting them again moves the highlight and at most
     * one range is highlighted at a time.
     */
    private void addSelection(Spannable buffer, int start, int end, int flag) {
        mIsSelection = true;
        buffer.setSpan(mBackgroundColorSpan, start, end, flag);
        buffer.setSpan(mForegroundColorSpan, start, end, flag);
    }

    /**
     * mIsSelection skips the span removal when nothing was highlighted.
     */
    private void removeSelection(Spannable buffer) {
        if (mIsSelection) {
            mIsSelection = false;
            buffer.removeSpan(mBackgroundColorSpan);
            buffer.removeSpan(mForegroundColorSpan);
        }
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        removeSelection(text);
        text.removeSpan(FROM_BELOW);
    }

    @Override
    public void onTakeFocus(TextView view, Spannable text, int dir) {
        removeSelection(text);
        if ((dir & View.FOCUS_BACKWARD) != 0) {
            // Marks the text with a zero-width point span at offset 0 when focus arrives backward,
            // and clears the mark for any other direction.
            text.setSpan(FROM_BELOW, 0, 0, Spannable.SPAN_POINT_POINT);
        } else {
            text.removeSpan(FROM_BELOW);
        }
    }

    /**
     * NoCopySpan, so the marker is not carried into copies of the text.
     */
    private static Object FROM_BELOW =
    new NoCopySpan.Concrete();

    /**
     * True only when the latest down, move or up hit laid-out text carrying no ClickableSpan.
     */
    private boolean isClickCommonText = false;

    public boolean isClickCommonText() {
        return isClickCommonText;
    }
}

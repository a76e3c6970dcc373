// Stand-in for com.tomergoldst.tooltips.ToolTip (a fork of the tooltips library, not served):
// what to show and where, built by ToolTip.Builder and shown by CustomToolTipsManager.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {

    /** Position codes as the callers pass them: 0 above the anchor, 1 below it, 4 right of it. */
    public static final int POSITION_ABOVE = 0;
    public static final int POSITION_BELOW = 1;
    public static final int POSITION_RIGHT_TO = 4;

    /** Align codes: 0 centred on the anchor, 1 on its left edge, 2 on its right edge. */
    public static final int ALIGN_CENTER = 0;
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;

    final Context context;
    final View anchorView;
    final ViewGroup rootView;
    final String message;
    final int position;
    final int align;
    final int backgroundColor;
    final View contentView;
    final int textViewId;
    final int arrowGravity;
    final int arrowOffset;
    final int arrowWidth;
    final int arrowHeight;
    final int offsetX;
    final int offsetY;
    final View.OnClickListener onClickListener;
    final boolean closeAfterClick;
    final long duration;

    protected ToolTip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        rootView = builder.rootView;
        message = builder.message;
        position = builder.position;
        align = builder.align;
        backgroundColor = builder.backgroundColor;
        contentView = builder.contentView;
        textViewId = builder.textViewId;
        arrowGravity = builder.arrowGravity;
        arrowOffset = builder.arrowOffset;
        arrowWidth = builder.arrowWidth;
        arrowHeight = builder.arrowHeight;
        offsetX = builder.offsetX;
        offsetY = builder.offsetY;
        onClickListener = builder.onClickListener;
        closeAfterClick = builder.closeAfterClick;
        duration = builder.duration;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public static class Builder {
        final Context context;
        final View anchorView;
        final ViewGroup rootView;
        final String message;
        final int position;
        int align = ALIGN_CENTER;
        int backgroundColor = Color.DKGRAY;
        View contentView;
        int textViewId;
        int arrowGravity = Gravity.CENTER;
        int arrowOffset = -1;
        int arrowWidth;
        int arrowHeight;
        int offsetX;
        int offsetY;
        View.OnClickListener onClickListener;
        boolean closeAfterClick = true;
        long duration;

        public Builder(Context context, View anchorView, ViewGroup rootView, String message, int position) {
            this.context = context;
            this.anchorView = anchorView;
            this.rootView = rootView;
            this.message = message;
            this.position = position;
        }

        public Builder setAlign(int align) {
            this.align = align;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /** The view shown as the tip; the message goes into its TextView with the given id. */
        public Builder contentView(View view, int textViewId) {
            contentView = view;
            this.textViewId = textViewId;
            return this;
        }

        /** Where the arrow sits along the tip's edge: Gravity.START, CENTER or END. */
        public Builder arrowGravity(int gravity) {
            arrowGravity = gravity;
            return this;
        }

        /** Inset of the arrow from the START or END edge, in pixels. */
        public Builder arrowOffset(float offset) {
            arrowOffset = (int) offset;
            return this;
        }

        public Builder arrowSize(int width, int height) {
            arrowWidth = width;
            arrowHeight = height;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            onClickListener = listener;
            return this;
        }

        /** Whether a click on the tip also closes it (it does unless set to false). */
        public Builder setNeedAfterClickCloseTips(boolean close) {
            closeAfterClick = close;
            return this;
        }

        /** Closes the tip this many milliseconds after it is shown; 0 keeps it. */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}

// Stand-in for the tooltips fork's ToolTip under its obfuscated name com.tomergoldst.tooltips.g,
// with its builder g.b_2: ToolTip.Builder under the callers' method names.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class g extends ToolTip {

    g(b_2 builder) {
        super(builder);
    }

    /** The anchor (getAnchorView). */
    public View c() {
        return getAnchorView();
    }

    public static class b_2 extends ToolTip.Builder {

        public b_2(Context context, View anchorView, ViewGroup rootView, String message, int position) {
            super(context, anchorView, rootView, message, position);
        }

        /** setAlign */
        public b_2 b(int align) {
            setAlign(align);
            return this;
        }

        /** setBackgroundColor */
        public b_2 e(int color) {
            setBackgroundColor(color);
            return this;
        }

        /** contentView */
        public b_2 a(View view, int textViewId) {
            contentView(view, textViewId);
            return this;
        }

        /** arrowGravity */
        public b_2 h(int gravity) {
            arrowGravity(gravity);
            return this;
        }

        /** arrowOffset */
        public b_2 b(float offset) {
            arrowOffset(offset);
            return this;
        }

        /** arrowSize */
        public b_2 a(int width, int height) {
            arrowSize(width, height);
            return this;
        }

        /** setOffsetX */
        public b_2 c(int offsetX) {
            setOffsetX(offsetX);
            return this;
        }

        /** setOffsetY */
        public b_2 d(int offsetY) {
            setOffsetY(offsetY);
            return this;
        }

        /** setOnClickListener */
        public b_2 a(View.OnClickListener listener) {
            setOnClickListener(listener);
            return this;
        }

        /** build */
        public g a() {
            return new g(this);
        }
    }
}

// Stand-in for com.tomergoldst.tooltips.CustomToolTipsManager (the tooltips fork, not served):
// shows a ToolTip as a view in its root view, next to its anchor, and keeps one tip per anchor
// (keyed by the anchor's hashCode) until it is dismissed.
package com.tomergoldst.tooltips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CustomToolTipsManager {

    private final Map<Integer, View> mTips = new HashMap<>();

    /** Shows the tip unless its anchor already has one; returns the tip's view. */
    public View show(final ToolTip toolTip) {
        final int key = toolTip.anchorView.hashCode();
        View shown = mTips.get(key);
        if (shown != null) {
            return shown;
        }
        final View tipView = createTipView(toolTip);
        mTips.put(key, tipView);
        tipView.setVisibility(View.INVISIBLE);
        toolTip.rootView.addView(tipView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tipView.getViewTreeObserver().removeOnPreDrawListener(this);
                place(toolTip, tipView);
                tipView.setVisibility(View.VISIBLE);
                animateIn(tipView);
                return false;
            }
        });
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (toolTip.onClickListener != null) {
                    toolTip.onClickListener.onClick(v);
                }
                if (toolTip.closeAfterClick) {
                    dismiss(tipView, key);
                }
            }
        });
        if (toolTip.duration > 0) {
            tipView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss(tipView, key);
                }
            }, toolTip.duration);
        }
        return tipView;
    }

    /** The tip shown for the anchor whose hashCode is the key, or null. */
    public View find(int key) {
        return mTips.get(key);
    }

    public boolean dismiss(int key) {
        View tipView = mTips.get(key);
        return tipView != null && dismiss(tipView, key);
    }

    public boolean findAndDismiss(View anchorView) {
        return dismiss(anchorView.hashCode());
    }

    public boolean isShowing(View anchorView) {
        return find(anchorView.hashCode()) != null;
    }

    /** Runs once the tip is placed; the base shows it without animation. */
    protected void animateIn(View tipView) {
    }

    private boolean dismiss(View tipView, int key) {
        if (mTips.get(key) != tipView) {
            return false;
        }
        mTips.remove(key);
        ViewParent parent = tipView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(tipView);
        }
        return true;
    }

    private static View createTipView(ToolTip toolTip) {
        Context context = toolTip.context;
        View content = toolTip.contentView;
        if (content == null) {
            TextView text = new TextView(context);
            text.setTextColor(0xFFFFFFFF);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding / 2, padding, padding / 2);
            text.setText(toolTip.message);
            content = text;
        } else {
            View text = content.findViewById(toolTip.textViewId);
            if (text instanceof TextView) {
                ((TextView) text).setText(toolTip.message);
            }
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.backgroundColor);
        background.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        content.setBackground(background);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }

        boolean horizontal = toolTip.position == ToolTip.POSITION_RIGHT_TO;
        LinearLayout tip = new LinearLayout(context);
        tip.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        ArrowView arrow = new ArrowView(context, toolTip.backgroundColor, toolTip.position);
        LinearLayout.LayoutParams arrowParams = horizontal
                ? new LinearLayout.LayoutParams(toolTip.arrowHeight, toolTip.arrowWidth)
                : new LinearLayout.LayoutParams(toolTip.arrowWidth, toolTip.arrowHeight);
        int inset = toolTip.arrowOffset >= 0 ? toolTip.arrowOffset : toolTip.arrowWidth;
        int gravity = Gravity.getAbsoluteGravity(toolTip.arrowGravity, View.LAYOUT_DIRECTION_LTR);
        if (horizontal) {
            arrowParams.gravity = Gravity.CENTER_VERTICAL;
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            arrowParams.gravity = Gravity.LEFT;
            arrowParams.leftMargin = inset;
        } else if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            arrowParams.gravity = Gravity.RIGHT;
            arrowParams.rightMargin = inset;
        } else {
            arrowParams.gravity = Gravity.CENTER_HORIZONTAL;
        }
        if (toolTip.position == ToolTip.POSITION_ABOVE) {
            tip.addView(content);
            tip.addView(arrow, arrowParams);
        } else {
            tip.addView(arrow, arrowParams);
            tip.addView(content);
        }
        return tip;
    }

    /** Moves the laid-out tip next to its anchor, in the root view's coordinates. */
    private static void place(ToolTip toolTip, View tipView) {
        int[] anchor = new int[2];
        int[] root = new int[2];
        toolTip.anchorView.getLocationOnScreen(anchor);
        toolTip.rootView.getLocationOnScreen(root);
        int anchorLeft = anchor[0] - root[0];
        int anchorTop = anchor[1] - root[1];
        int anchorWidth = toolTip.anchorView.getWidth();
        int anchorHeight = toolTip.anchorView.getHeight();
        int width = tipView.getWidth();
        int height = tipView.getHeight();
        int x;
        int y;
        if (toolTip.position == ToolTip.POSITION_RIGHT_TO) {
            x = anchorLeft + anchorWidth;
            y = anchorTop + (anchorHeight - height) / 2;
        } else {
            y = toolTip.position == ToolTip.POSITION_ABOVE ? anchorTop - height : anchorTop + anchorHeight;
            if (toolTip.align == ToolTip.ALIGN_LEFT) {
                x = anchorLeft;
            } else if (toolTip.align == ToolTip.ALIGN_RIGHT) {
                x = anchorLeft + anchorWidth - width;
            } else {
                x = anchorLeft + (anchorWidth - width) / 2;
            }
        }
        tipView.setTranslationX(x + toolTip.offsetX - tipView.getLeft());
        tipView.setTranslationY(y + toolTip.offsetY - tipView.getTop());
    }

    /** The triangle that points from the tip to its anchor. */
    private static class ArrowView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final int mPosition;

        ArrowView(Context context, int color, int position) {
            super(context);
            mPaint.setColor(color);
            mPosition = position;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            mPath.reset();
            if (mPosition == ToolTip.POSITION_ABOVE) {
                mPath.moveTo(0, 0);
                mPath.lineTo(w, 0);
                mPath.lineTo(w / 2f, h);
            } else if (mPosition == ToolTip.POSITION_RIGHT_TO) {
                mPath.moveTo(w, 0);
                mPath.lineTo(w, h);
                mPath.lineTo(0, h / 2f);
            } else {
                mPath.moveTo(0, h);
                mPath.lineTo(w, h);
                mPath.lineTo(w / 2f, 0);
            }
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}

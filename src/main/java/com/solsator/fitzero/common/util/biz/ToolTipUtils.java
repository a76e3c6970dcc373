/*
 * Builds tooltips from the third-party ToolTip library with one shared look: a red background, a
 * content view inflated from a layout whose text goes into tv_tooltip, and a 12 by 7 dp arrow. The
 * convenience methods pick a position (0 above, 1 below, as the inline comments mark) and pass it
 * to three builder variants. The variants differ only in arrow offset, arrow gravity and layout.
 * Callers take either a Builder to adjust further or a built ToolTip, then hand it to show, which
 * clears any tooltip already on that anchor before displaying the new one.
 */
package com.solsator.fitzero.common.util.biz;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.DisplayUtils;
import com.tomergoldst.tooltips.CustomToolTipsManager;
import com.tomergoldst.tooltips.ToolTip;

public class ToolTipUtils {

    /**
     * Shortcut for a below-anchor tooltip with the 14 dp arrow offset. The returned tooltip is not
     * visible until it is passed to show.
     */
    public static ToolTip createToolTipBelow(Context context, ViewGroup rootView, View anchorView, String text, int align) {
        ToolTip.Builder toolTipBuilder = getToolTipBuilderBelow(context, rootView, anchorView, text, align);
        return toolTipBuilder.build();
    }

    /**
     * Like createToolTipBelow, but the caller chooses the position, which is passed straight to
     * the builder with the same offset styling.
     */
    public static ToolTip createToolTip(Context context, ViewGroup rootView, View anchorView, String text, int toolTipPosition,
                                        int align) {
        ToolTip.Builder toolTipBuilder = getHasDefaultArrowOffsetToolTipBuilder(context, rootView, anchorView, text, toolTipPosition,
                align);
        return toolTipBuilder.build();
    }

    public static ToolTip.Builder getToolTipBuilderBelow(Context context, ViewGroup rootView, View anchorView, String text, int align) {
        // 1: below the anchor
        return getHasDefaultArrowOffsetToolTipBuilder(context, rootView, anchorView, text, 1, align);
    }

    public static ToolTip.Builder getToolTipBuilderAbove(Context context, ViewGroup rootView, View anchorView, String text, int align) {
        // 0: above the anchor
        return getHasDefaultArrowOffsetToolTipBuilder(context, rootView, anchorView, text, 0, align);
    }

    public static ToolTip.Builder getToolTipWithIconBuilderAbove(Context context, ViewGroup rootView, View anchorView, String text, int align) {
        // 0: above the anchor
        return getToolTipWithIconBuilder(context, rootView, anchorView, text, 0, align);
    }

    /**
     * The arrow sits toward the end edge and is pushed 14 dp in from it. Each call inflates a
     * fresh content view, so two builders never share one view.
     */
    public static ToolTip.Builder getHasDefaultArrowOffsetToolTipBuilder(Context context, ViewGroup rootView, View anchorView, String text,
                                                                         int toolTipPosition, int align) {
        return new ToolTip.Builder(context, anchorView, rootView, text, toolTipPosition)
                .setAlign(align)
                .setBackgroundColor(context.getResources().getColor(R.color.main_red))
                .contentView(LayoutInflater.from(context).inflate(R.layout.layout_tool_tips, null),
                        R.id.tv_tooltip)
                .arrowGravity(Gravity.END)
                .arrowOffset(DisplayUtils.dp2px(context, 14.0f))
                .arrowSize(getArrawWidth(context), getArrawHeight(context));
    }

    /**
     * Same styling as getHasDefaultArrowOffsetToolTipBuilder, but the arrow offset is left to the
     * library default.
     */
    public static ToolTip.Builder getToolTipBuilder(Context context, ViewGroup rootView, View anchorView, String text, int toolTipPosition,
                                                    int align) {
        return new ToolTip.Builder(context, anchorView, rootView, text, toolTipPosition)
                .setAlign(align)
                .setBackgroundColor(context.getResources().getColor(R.color.main_red))
                .contentView(LayoutInflater.from(context).inflate(R.layout.layout_tool_tips, null),
                        R.id.tv_tooltip)
                .arrowGravity(Gravity.END)
                .arrowSize(getArrawWidth(context), getArrawHeight(context));
    }

    /**
     * Uses the icon layout and a centred arrow. The text is still bound to tv_tooltip, so that
     * layout must contain a view with that id.
     */
    public static ToolTip.Builder getToolTipWithIconBuilder(Context context, ViewGroup rootView, View anchorView, String text,
                                                            int toolTipPosition, int align) {
        return new ToolTip.Builder(context, anchorView, rootView, text, toolTipPosition)
                .setAlign(align)
                .setBackgroundColor(context.getResources().getColor(R.color.main_red))
                .contentView(LayoutInflater.from(context).inflate(R.layout.layout_tool_tips_with_icon, null),
                        R.id.tv_tooltip)
                .arrowGravity(Gravity.CENTER)
                .arrowSize(getArrawWidth(context), getArrawHeight(context));
    }

    /**
     * Arrow sizes are converted from dp to pixels for the given context's density, so the arrow
     * keeps its size across screens.
     */
    public static int getArrawWidth(Context context) {
        return DisplayUtils.dp2px(context,12f);
    }

    public static int getArrawHeight(Context context) {
        return DisplayUtils.dp2px(context,7f);
    }

    /**
     * Any tooltip the manager finds on the same anchor view is dismissed first. Repeated calls for
     * one anchor therefore replace the tooltip rather than stack them.
     */
    public static void show(Context context, ToolTip toolTip, CustomToolTipsManager toolTipsManager) {
        toolTipsManager.findAndDismiss(toolTip.getAnchorView());
        toolTipsManager.show(toolTip);
    }
}

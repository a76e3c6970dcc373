/*
 * Builds tooltips with a red background, anchored to a view inside a root ViewGroup, using the
 * tomergoldst tooltips library. Every create and get…Above/Below helper ends in one of two builder
 * methods, and those methods set the content layout, color and arrow. The create methods build the
 * result at once. The get methods return the builder, so the caller can still change it. show then
 * replaces any tooltip already shown on the same anchor with the new one.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.tomergoldst.tooltips.ToolTip;
import com.tomergoldst.tooltips.ToolTipsManager;

public class ToolTipUtils {



    public static ToolTip createToolTipBelow(Context context, ViewGroup rootView, View view, String tip, int align) {
        ToolTip.Builder toolTipBuilder = getToolTipBuilderBelow(context, rootView, view, tip, align);
        return toolTipBuilder.build();
    }

    /**
     * Passes the position and align values to the library unchanged, so the caller decides the
     * placement.
     */
    public static ToolTip createToolTip(Context context, ViewGroup rootView, View view, String tip, int position, int align) {
        ToolTip.Builder toolTipBuilder = getToolTipBuilder(context, rootView, view, tip, position, align);
        return toolTipBuilder.build();
    }

    /**
     * Passes position 1 to getToolTipBuilder. getToolTipBuilderAbove passes 0 instead.
     */
    public static ToolTip.Builder getToolTipBuilderBelow(Context context, ViewGroup rootView, View view, String tip, int align) {
        return getToolTipBuilder(context, rootView, view, tip, 1, align);
    }

    public static ToolTip.Builder getToolTipBuilderAbove(Context context, ViewGroup rootView, View view, String tip, int align) {
        return getToolTipBuilder(context, rootView, view, tip, 0, align);
    }

    public static ToolTip.Builder getToolTipWithIconBuilderAbove(Context context, ViewGroup rootView, View view, String tip, int align) {
        return getToolTipWithIconBuilder(context, rootView, view, tip, 0, align);
    }

    /**
     * Each call inflates a new layout_tool_tips view with no parent, so builders never share a
     * content view. The tip text goes into its R.id.tv_tooltip view. The arrow sits at the END
     * side, 14dp in from that edge.
     */
    public static ToolTip.Builder getToolTipBuilder(Context context, ViewGroup rootView, View view, String tip, int position, int align) {
        // The align value is passed on as it is; the 14dp value and the arrow sizes go through dp2px.
        ToolTip.Builder builder = new ToolTip.Builder(context, view, rootView, tip, position)
            .setAlign(align)
            .setBackgroundColor(context.getResources().getColor(R.color.main_red))
            .contentView(LayoutInflater.from(context).inflate(R.layout.layout_tool_tips, null), R.id.tv_tooltip)
            .arrowGravity(Gravity.END)
            .arrowOffset((float) DisplayUtils.dp2px(14.0F));
        // The arrow size is set on the finished chain, so callers receive a builder they can still
        // adjust before calling build().
        builder.arrowSize(getArrawWidth(), getArrawHeight());
        return builder;
    }

    /**
     * Works like getToolTipBuilder, but uses the layout that has an icon, which must also contain
     * R.id.tv_tooltip. The arrow is centered and gets no offset. The arrow size is the same 12dp
     * by 7dp.
     */
    public static ToolTip.Builder getToolTipWithIconBuilder(Context context, ViewGroup rootView, View view, String tip, int position, int align) {
        ToolTip.Builder builder = new ToolTip.Builder(context, view, rootView, tip, position)
            .setAlign(align)
            .setBackgroundColor(context.getResources().getColor(R.color.main_red))
            .contentView(LayoutInflater.from(context).inflate(R.layout.layout_tool_tips_with_icon, null), R.id.tv_tooltip)
            .arrowGravity(Gravity.CENTER);
        builder.arrowSize(getArrawWidth(), getArrawHeight());
        return builder;
    }

    /**
     * The arrow width (12dp) and height (7dp) are converted to pixels on each call. Both builder
     * methods use the pair, so all tooltips here share one arrow size.
     */
    public static int getArrawWidth() {
        return DisplayUtils.dp2px(12.0F);
    }

    public static int getArrawHeight() {
        return DisplayUtils.dp2px(7.0F);
    }

    /**
     * Any tooltip the manager already shows for this anchor view is dismissed first, so repeated
     * calls replace it instead of stacking a second one.
     */
    public static void show(Context context, ToolTip tooltip, ToolTipsManager tooltipManager) {
        tooltipManager.findAndDismiss(tooltip.getAnchorView());
        tooltipManager.show(tooltip);
    }
}

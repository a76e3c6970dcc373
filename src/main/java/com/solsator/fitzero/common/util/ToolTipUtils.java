package com.solsator.fitzero.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsator.fitzero.R;
import com.tomergoldst.tooltips.f;
import com.tomergoldst.tooltips.g;

/**
 * Every builder here passes the main_red color and an arrow of 12dp by 7dp in pixels. Each
 * inflated layout must contain a view with id tv_tooltip.
 */
public class ToolTipUtils {



    public static g createToolTipBelow(Context context, ViewGroup rootView, View view, String tip, int xOffsetDp) {
        g.b_2 toolTipBuilder = getToolTipBuilderBelow(context, rootView, view, tip, xOffsetDp);
        return toolTipBuilder.a();
    }

    public static g createToolTip(Context context, ViewGroup rootView, View view, String tip, int position, int xOffsetDp) {
        g.b_2 toolTipBuilder = getToolTipBuilder(context, rootView, view, tip, position, xOffsetDp);
        return toolTipBuilder.a();
    }

    /**
     * Below and Above differ only in the position argument passed on: 1 for Below, 0 for Above.
     */
    public static g.b_2 getToolTipBuilderBelow(Context context, ViewGroup rootView, View view, String tip, int xOffsetDp) {
        return getToolTipBuilder(context, rootView, view, tip, 1, xOffsetDp);
    }

    public static g.b_2 getToolTipBuilderAbove(Context context, ViewGroup rootView, View view, String tip, int xOffsetDp) {
        return getToolTipBuilder(context, rootView, view, tip, 0, xOffsetDp);
    }

    public static g.b_2 getToolTipWithIconBuilderAbove(Context context, ViewGroup rootView, View view, String tip, int xOffsetDp) {
        return getToolTipWithIconBuilder(context, rootView, view, tip, 0, xOffsetDp);
    }

    public static g.b_2 getToolTipBuilder(Context context, ViewGroup rootView, View view, String tip, int position, int xOffsetDp) {
        // xOffsetDp is passed through unconverted, unlike the 14dp value and the arrow sizes,
        // which go through dp2px.
        g.b_2 builder = new g.b_2(context, view, rootView, tip, position)
            .b(xOffsetDp)
            .e(context.getResources().getColor(R.color.main_red))
            .a(LayoutInflater.from(context).inflate(R.layout.layout_tool_tips, null), R.id.tv_tooltip)
            .h(Gravity.END)
            .b((float) DisplayUtils.dp2px(14.0F));
        // The arrow size is set on the finished chain, so callers receive a builder they can still
        // adjust before calling a().
        builder.a(getArrawWidth(), getArrawHeight());
        return builder;
    }

    /**
     * The icon variant uses layout_tool_tips_with_icon with Gravity.CENTER and omits the 14dp
     * value that the plain variant sets.
     */
    public static g.b_2 getToolTipWithIconBuilder(Context context, ViewGroup rootView, View view, String tip, int position, int xOffsetDp) {
        g.b_2 builder = new g.b_2(context, view, rootView, tip, position)
            .b(xOffsetDp)
            .e(context.getResources().getColor(R.color.main_red))
            .a(LayoutInflater.from(context).inflate(R.layout.layout_tool_tips_with_icon, null), R.id.tv_tooltip)
            .h(Gravity.CENTER);
        builder.a(getArrawWidth(), getArrawHeight());
        return builder;
    }

    public static int getArrawWidth() {
        return DisplayUtils.dp2px(12.0F);
    }

    public static int getArrawHeight() {
        return DisplayUtils.dp2px(7.0F);
    }

    public static void show(Context context, g tooltip, f tooltipManager) {
        tooltipManager.b(tooltip.c());
        tooltipManager.a(tooltip);
    }
}

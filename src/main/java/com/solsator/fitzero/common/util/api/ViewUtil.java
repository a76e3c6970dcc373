/*
 * Toggles a view between visible and invisible; hidden views use INVISIBLE, so they still take up
 * layout space.
 */
package com.solsator.fitzero.common.util.api;

import android.view.View;

public final class ViewUtil {

    private ViewUtil() {

    }

    /**
     * 控制控件的可见性
     */
    public static void hiedAndShowView(View view, boolean isShow) {
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}

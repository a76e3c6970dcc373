/*
 * Two shared, stateless actions for ButterKnife.apply over a list of views; the index argument is
 * ignored, so every view gets the same visibility.
 */
package com.solsator.fitzero.common.util;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Actions to apply to a bound list of views at once.
 */
public final class ButterKnifeUtils {

    public static final ButterKnife.Action<View> VISIBLE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.VISIBLE);
        }
    };

    /**
     * GONE also removes the views from layout, unlike INVISIBLE.
     */
    public static final ButterKnife.Action<View> GONE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.GONE);
        }
    };

    private ButterKnifeUtils() {
    }
}

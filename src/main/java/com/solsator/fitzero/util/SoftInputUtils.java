/*
 * Shows and hides the soft keyboard for a view. Each request is posted to the main thread after a
 * delay, and one InputMethodManager fetched from the app context is reused.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solsator.fitzero.global.ResourceUtils;

public class SoftInputUtils {
    /**
     * Fetched lazily from ResourceUtils' context on first use and reused by every later call.
     */
    private static InputMethodManager sInputManager;

    public static InputMethodManager getInputManager() {
        if (sInputManager == null) {
            sInputManager = (InputMethodManager) ResourceUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return sInputManager;
    }

    public static void showSoftInput(final View view, long delayMillis) {
        showSoftInput(view, delayMillis, false);
    }

    /**
     * Focus is requested right away, while the keyboard request waits delayMillis. force selects
     * SHOW_FORCED; otherwise SHOW_IMPLICIT is used.
     */
    public static void showSoftInput(final View view, long delayMillis, final boolean force) {
        view.requestFocus();
        view.setFocusable(true);
        HandlerUtils.mainThreadPostDelayed(new Runnable() {
            @Override
            public void run() {
                if (force) {
                    getInputManager().showSoftInput(view, InputMethodManager.SHOW_FORCED);
                } else {
                    getInputManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, delayMillis);
    }

    /**
     * Uses the given context's manager rather than the cached one, and returns isAcceptingText.
     */
    public static boolean isShown(Context context) {
        return ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isAcceptingText();
    }

    public static void hideSoftInput(final View view) {
        hideSoftInput(view, 0L);
    }

    /**
     * The window token is read when the task runs, after the delay, not when hideSoftInput is
     * called; flags 0 adds no extra hide options.
     */
    public static void hideSoftInput(final View view, long delayMillis) {
        HandlerUtils.mainThreadPostDelayed(new Runnable() {
            @Override
            public void run() {
                getInputManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, delayMillis);
    }

}

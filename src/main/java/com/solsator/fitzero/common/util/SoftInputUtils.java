/*
 * Shows and hides the soft keyboard for a view, each after a delay posted through
 * HandlerUtils.mainThreadPostDelayed. Both use one InputMethodManager, fetched lazily from
 * ResourceUtils.getContext() and kept in a static field.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.util.HandlerUtils;

public class SoftInputUtils {

    /**
     * Set on first use by getInputManager and nowhere else.
     */
    private static InputMethodManager sInputManager;

    public static InputMethodManager getInputManager() {
        if (null == sInputManager) {
            sInputManager = (InputMethodManager) ResourceUtils.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return sInputManager;
    }

    public static void showSoftInput(final View view, long delayMillis) {
        showSoftInput(view, delayMillis, false);
    }

    /**
     * @param force  是否强制显示
     */
    public static void showSoftInput(final View view, long delayMillis, final boolean force) {
        // Focus is requested at once; only the keyboard request waits for delayMillis.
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

    public static boolean isShown(Context context) {
        // Uses the given context's manager rather than the cached one and returns its
        // isAcceptingText result.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isAcceptingText();
    }

    public static void hideSoftInput(View view) {
        hideSoftInput(view, 0);
    }

    public static void hideSoftInput(final View view, long delayMillis) {
        HandlerUtils.mainThreadPostDelayed(new Runnable() {
            @Override
            public void run() {
                // The window token is read when the runnable runs, not when it is posted.
                getInputManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, delayMillis);
    }

}

/*
 * Switches system UI between immersive full screen and normal display. hideNavBar replaces the
 * root view's visibility flags with a fixed set. The show and hide methods change the window's
 * full-screen flag, then flip the view's hide-navigation, full-screen and immersive-sticky bits
 * relative to their current values.
 */
package com.solsator.fitzero.component.videoplayer.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public final class NavBarUtils {
    private NavBarUtils() {

    }

    public static void hideNavBar(View rootView) {
        if (rootView != null) {
            // The hide-navigation flag works from API 14; layout and full-screen flags are added
            // from API 16 and immersive sticky from API 19.
            int mSystemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mSystemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mSystemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            // This sets the whole visibility value, dropping any other flags the view had.
            rootView.setSystemUiVisibility(mSystemUiVisibility);
        }
    }

    public static void showNavigationBar(Activity activity, View rootView) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        //取消 Window 的 LAYOUT_NO_LIMITS 标志
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // toggleNavigationBar flips bits rather than clearing them, so the bar is shown only if
        // those bits are currently set; a second call sets them again.
        toggleNavigationBar(rootView);
    }

    public static void hideNavigationBar(Activity activity, View rootView) {

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        toggleNavigationBar(rootView);
    }

    private static void toggleNavigationBar(View rootView) {
        int uiOptions = rootView.getSystemUiVisibility();
        int newUiOptions = uiOptions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // XOR flips the bit: set becomes cleared and cleared becomes set.
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        rootView.setSystemUiVisibility(newUiOptions);
    }
}

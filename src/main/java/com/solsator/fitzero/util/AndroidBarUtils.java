package com.solsator.fitzero.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import com.solsator.fitzero.common.util.api.RomHelper;
import com.solsator.fitzero.global.ResourceUtils;

/**
 * The system bars: the status bar's height, and Meizu's smart bar, which screens hide.
 */
public final class AndroidBarUtils {

    private AndroidBarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources resources = ResourceUtils.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** On a Meizu phone the smart bar is hidden with the navigation bar; elsewhere nothing happens. */
    public static void hideSmartBar(Activity activity) {
        if (RomHelper.MEIZU.isCorrect()) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}

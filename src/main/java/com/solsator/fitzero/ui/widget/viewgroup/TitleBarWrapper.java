/*
 * Moves a title bar into this FrameLayout so the bar's area extends under the status bar on KitKat
 * and later. After the bar's first layout, the wrapper takes the bar's place and index in its
 * parent and is padded at the top by the status bar height. It also takes over the bar's
 * background.
 */
package com.solsator.fitzero.ui.widget.viewgroup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class TitleBarWrapper extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private View titleBar;

    public TitleBarWrapper(Context context) {
        super(context);
    }

    public void attachTitleBar(View bar) {
        // On older versions nothing is attached and the bar stays where it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleBar = bar;
            titleBar.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes the swap run only once.
        titleBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        ViewGroup titleBarParent = (ViewGroup) titleBar.getParent();
        if (titleBarParent != null) {
            int statusBarHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // When the system dimension is not found, the padding stays 0.
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            setPadding(0, statusBarHeight, 0, 0);

            int index = titleBarParent.indexOfChild(titleBar);

            ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
            titleBarParent.removeView(titleBar);

            // The wrapper reuses the bar's layout params with the height grown by the status bar,
            // e.g. 48 + 24 = 72 pixels.
            layoutParams.height = statusBarHeight + titleBar.getHeight();
            titleBarParent.addView(this, index, layoutParams);

            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(titleBar, params);

            Drawable background = titleBar.getBackground();
            titleBar.setBackgroundDrawable(null);
            setBackgroundDrawable(background);
        }
    }
}

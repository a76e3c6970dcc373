package com.solsator.fitzero.ui.widget.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets a screen's own title bar reach under a translucent status bar: the window's status bar is
 * made translucent, and the bar grows by the status bar's height as top padding, so its content
 * stays below the system icons while its background colours the status bar too.
 */
public class StatusBarHelper {

    private final Context mContext;
    private View mBar;

    public StatusBarHelper(Context context) {
        mContext = context;
    }

    public void apply(View bar) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (bar != mBar) {
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + getStatusBarHeight(),
                    bar.getPaddingRight(), bar.getPaddingBottom());
            if (bar.getLayoutParams() != null && bar.getLayoutParams().height > 0) {
                bar.getLayoutParams().height += getStatusBarHeight();
            }
        }
        mBar = bar;
    }

    public void attach(View bar) {
        apply(bar);
    }

    /**
     * The attached bar's height, status bar included; 0 before apply or layout.
     */
    public int getHeight() {
        return mBar == null ? 0 : mBar.getHeight();
    }

    public void setBackgroundColor(int color) {
        if (mBar != null) {
            mBar.setBackgroundColor(color);
        }
    }

    public int getStatusBarHeight() {
        Resources res = mContext.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

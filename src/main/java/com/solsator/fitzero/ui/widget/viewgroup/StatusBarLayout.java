package com.solsator.fitzero.ui.widget.viewgroup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Wraps a screen's top bar so that it reaches under a translucent status bar: the layout takes the
 * bar's place in its parent and holds the bar below a band as high as the status bar. Its
 * background colours band and bar alike, and its height is both together.
 */
public class StatusBarLayout extends FrameLayout {

    public StatusBarLayout(Context context) {
        super(context);
        setPadding(0, new StatusBarHelper(context).getStatusBarHeight(), 0, 0);
    }

    /** Makes the status bar translucent and puts the bar inside this layout, where the bar was. */
    public void attachTo(View bar) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup parent = (ViewGroup) bar.getParent();
        ViewGroup.LayoutParams params = bar.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(bar);
            parent.removeView(bar);
            parent.addView(this, index, params);
        }
        if (params != null && params.height > 0) {
            params.height += getPaddingTop();
        }
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void fitStatusBar(View bar) {
        attachTo(bar);
    }
}

// Stand-in for com.gyf.barlibrary.ImmersionBar (not served): one per activity (or per fragment),
// it makes the status bar transparent with content drawn under it, switches the bar's text and
// icons to dark when asked (or, where the platform can't, tints the bar toward black), and pads a
// title bar down by the status bar's height so that it is not covered.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {

    private static final Map<String, ImmersionBar> sBars = new HashMap<>();
    /** Title bars already padded, so that a second init() does not pad them again. */
    private static final Map<View, Boolean> sPaddedTitleBars = new WeakHashMap<>();

    private final Activity mActivity;
    private final String mKey;
    private final BarParams mBarParams = new BarParams();

    private ImmersionBar(Activity activity, String key) {
        mActivity = activity;
        mKey = key;
    }

    public static ImmersionBar with(Activity activity) {
        return get(activity, String.valueOf(activity));
    }

    /** The fragment's own bar; with no activity yet, a bar whose calls change nothing. */
    public static ImmersionBar with(Fragment fragment) {
        return get(fragment.getActivity(), fragment.getActivity() + "#" + fragment);
    }

    private static ImmersionBar get(Activity activity, String key) {
        ImmersionBar bar = sBars.get(key);
        if (bar == null) {
            bar = new ImmersionBar(activity, key);
            if (activity != null) {
                sBars.put(key, bar);
            }
        }
        return bar;
    }

    public BarParams getBarParams() {
        return mBarParams;
    }

    /**
     * Dark status bar text; where the platform has no dark text (before API 23), the bar is
     * blended toward black by darkFontAlpha instead.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float darkFontAlpha) {
        mBarParams.darkFont = darkFont;
        mBarParams.darkFontAlpha = darkFontAlpha;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        mBarParams.titleBarView = view;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        return titleBar(mActivity == null ? null : mActivity.findViewById(viewId));
    }

    public void init() {
        if (mActivity == null) {
            return;
        }
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        boolean lightStatusBar = mBarParams.darkFont && Build.VERSION.SDK_INT >= 23;
        int color = mBarParams.statusBarColor;
        if (mBarParams.darkFont && !lightStatusBar) {
            color = ColorUtils.blendARGB(color, mBarParams.statusBarColorTransform, mBarParams.darkFontAlpha);
        }
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        padTitleBar(mBarParams.titleBarView);
    }

    private void padTitleBar(View titleBar) {
        if (titleBar == null || sPaddedTitleBars.containsKey(titleBar)) {
            return;
        }
        sPaddedTitleBars.put(titleBar, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    private int getStatusBarHeight() {
        int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : mActivity.getResources().getDimensionPixelSize(id);
    }

    public void destroy() {
        sBars.remove(mKey);
    }
}

/*
 * Adjusts the status bar of one activity, working with the gyf ImmersionBar library that the
 * constructor binds to that activity or fragment. statusBarDarkFont stores the wanted font mode in
 * the library's BarParams, then applies it by the first matching route: MIUI V5 to V8 reflection,
 * Flyme 4 or later, the API 23 light-status-bar flag, or tinting the bar color on API 21 and 19.
 * statusBarLowProfile edits the decor view's visibility bits directly. destroy releases both the
 * activity and the ImmersionBar.
 */
package com.solsator.fitzero.common.util.biz;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.barlibrary.BarParams;
import com.gyf.barlibrary.FlymeOSStatusBarFontUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.solsator.fitzero.common.util.api.RomHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ImmersionBarHelper {

    private Activity mActivity;

    private ImmersionBar mImmersionBar;

    public ImmersionBarHelper(Activity activity) {
        mActivity = activity;
        mImmersionBar = ImmersionBar.with(mActivity);
    }
    /**
     * A fragment's getActivity() can be null when the fragment is detached, and statusBarDarkFont
     * then does nothing.
     */
    public ImmersionBarHelper(Fragment fragment){
        mActivity = fragment.getActivity();
        mImmersionBar = ImmersionBar.with(fragment);
    }

    public ImmersionBar getImmersionBar() {
        return mImmersionBar;
    }


    /**
     * Explain 修改状态栏字体颜色<br>
     * ex.
     * this.statusBarDarkFont(true)<br>
     *
     * @param isDarkFont 是否使用深色字体
     */
    public void statusBarDarkFont(boolean isDarkFont) {
        // After destroy() clears mActivity, every call is ignored.
        if (mActivity != null) {
            BarParams barParams = mImmersionBar.getBarParams();
            if (barParams != null) {
                // Returns early when the stored mode already matches, so repeated calls with the
                // same value touch no window flags.
                if (barParams.darkFont == isDarkFont) {
                    return;
                }
                barParams.darkFont = isDarkFont;
            }
            Window window = mActivity.getWindow();

            // MIUI is tested first, so those ROMs use the MIUI extra flag even on API 23 and
            // above.
            if (isMIUICustomStatusBarDarkModeImpl()) {
                setMIUIStatusBarDarkFont(window, isDarkFont);
            } else if (OSUtils.isFlymeOS4Later()) {
                setStatusBarDarkFont(window, isDarkFont);
                FlymeOSStatusBarFontUtils.setStatusBarDarkIcon(mActivity, isDarkFont ? Color.BLACK : Color.WHITE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setStatusBarDarkFont(window, isDarkFont);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Before API 23 the font color cannot be switched, so the bar is darkened instead.
                setStatusBarLollipop(isDarkFont);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setStatusBarBellowLollipop(isDarkFont);
            }
        }
    }

    private boolean isMIUICustomStatusBarDarkModeImpl() {
        return RomHelper.isMIUIV5() || RomHelper.isMIUIV6() || RomHelper.isMIUIV7() || RomHelper.isMIUIV8();
    }

    private void setStatusBarDarkFont(Window window, boolean isDarkFont) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uiVisibility = window.getDecorView().getSystemUiVisibility();
            if (isDarkFont) {
                uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing with the inverted mask keeps every other visibility bit as it was.
                uiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(uiVisibility);
        }
    }

    @RequiresApi(21)
    private void setStatusBarLollipop(boolean isDarkFont) {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        BarParams barParams = mImmersionBar.getBarParams();
        // A ratio of 0.2 takes 80% of statusBarColor and 20% of statusBarColorTransform, while 0.0
        // returns statusBarColor unchanged, so turning dark font off restores the plain color.
        window.setStatusBarColor(ColorUtils.blendARGB(barParams.statusBarColor,
                        barParams.statusBarColorTransform,
                        isDarkFont ? 0.2f : 0.0f)
        );
    }

    private void setStatusBarBellowLollipop(boolean isDarkFont) {
        BarParams barParams = mImmersionBar.getBarParams();
        // On KitKat the color is painted on the library's statusBarView, and nothing happens when
        // that view does not exist.
        if (barParams.statusBarView != null) {
            barParams.statusBarView.setBackgroundColor(
                    ColorUtils.blendARGB(barParams.statusBarColor,
                            barParams.statusBarColorTransform,
                            isDarkFont ? 0.2f : 0.0f)
            );
        }
    }

    private void setMIUIStatusBarDarkFont(Window window, boolean darkmode) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask: passing the flag as both sets it, and
                // passing 0 with the flag as mask clears only that bit.
                Method extraFlagField = clazz.getDeclaredMethod("setExtraFlags", int.class, int.class);
                if (darkmode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void statusBarLowProfile(boolean isLowProfile) {
        // mActivity is used without a null check, so this must be called before destroy().
        Window window = mActivity.getWindow();
        int uiVisibility = window.getDecorView().getSystemUiVisibility();
        if (isLowProfile) {
            // Only bit 0x00000001 is toggled, and all other decor view visibility bits are
            // preserved.
            uiVisibility |= 0x00000001;
        } else {
            uiVisibility &= ~0x00000001;
        }
        window.getDecorView().setSystemUiVisibility(uiVisibility);
    }

    public void destroy() {
        mActivity = null;
        mImmersionBar.destroy();
    }



}

// Stand-in for com.gyf.barlibrary.BarParams (ImmersionBar, not served): the settings an
// ImmersionBar applies to its window's status bar.
package com.gyf.barlibrary;

import android.graphics.Color;
import android.view.View;

public class BarParams {
    /** Dark status bar text and icons. */
    public boolean darkFont;
    /** The status bar's colour; transparent, so content shows under it. */
    public int statusBarColor = Color.TRANSPARENT;
    /** The colour the status bar is blended toward when dark text can't be shown. */
    public int statusBarColorTransform = Color.BLACK;
    /** How far (0..1) it is blended toward statusBarColorTransform in that case. */
    float darkFontAlpha;
    /** A view standing in for the status bar's background, where the platform gives none. */
    public View statusBarView;
    /** The view that is padded down by the status bar's height. */
    View titleBarView;
}

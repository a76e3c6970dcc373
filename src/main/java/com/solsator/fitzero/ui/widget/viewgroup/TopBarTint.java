package com.solsator.fitzero.ui.widget.viewgroup;

import android.content.Context;
import android.view.View;

/**
 * The name the certification screen uses for StatusBarHelper: applyTo lays its top bar under the
 * translucent status bar.
 */
public class TopBarTint extends StatusBarHelper {

    public TopBarTint(Context context) {
        super(context);
    }

    public void applyTo(View topBar) {
        apply(topBar);
    }
}

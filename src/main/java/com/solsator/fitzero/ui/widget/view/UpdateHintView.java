package com.solsator.fitzero.ui.widget.view;

import android.content.Context;
import android.view.View;

/**
 * The "new" mark on a button whose screen has news: a badge on the button's top right corner,
 * hidden until shown.
 */
public class UpdateHintView extends BadgeView {

    public UpdateHintView(Context context, View target) {
        super(context, target);
    }

    public void show() {
        show(false);
    }

    public void hide() {
        hide(false);
    }
}

package com.solsator.fitzero.ui.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * The share panel of the promotion and question screens: their share view at the bottom of the
 * screen, shown once built.
 */
public class ShareDialog extends CustomViewDialog {

    public ShareDialog(Context context, View contentView) {
        super(context, contentView);
    }

    public void dismissDialog() {
        dismiss();
    }
}

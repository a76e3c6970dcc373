package com.solsator.fitzero.ui.widget.dialog;

import android.content.Context;

/**
 * The older screens' name for the app's plain dialog.
 */
public class CustomDialog extends com.solsator.fitzero.ui.module.base.CustomDialog {

    public CustomDialog(Context context) {
        super(context);
    }
}

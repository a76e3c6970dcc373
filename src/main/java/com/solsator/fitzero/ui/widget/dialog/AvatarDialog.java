package com.solsator.fitzero.ui.widget.dialog;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * The avatar source dialog of the older profile editor, as AvatarPickerDialog shows it.
 */
public class AvatarDialog {

    private AvatarDialog() {
    }

    public static AlertDialog show(Fragment fragment, File tempImage) {
        return AvatarPickerDialog.show(fragment, tempImage);
    }
}

package com.solsator.fitzero.ui.widget.dialog;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import java.io.File;

/**
 * Asks, under the given title, whether a picture comes from the camera (which writes it to the
 * given file) or from the gallery; the fragment gets either answer under the one request code.
 */
public class ImagePickerDialog {

    private ImagePickerDialog() {
    }

    public static AlertDialog show(final Fragment fragment, File photoFile, String title, int requestCode) {
        return AvatarPickerDialog.show(fragment.getActivity(), new AvatarPickerDialog.Starter() {
            @Override
            public void start(Intent intent, int request) {
                fragment.startActivityForResult(intent, request);
            }
        }, photoFile, title, requestCode, requestCode);
    }
}

package com.solsator.fitzero.ui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.solsator.fitzero.R;
import com.solsator.fitzero.common.util.api.IntentUtils;

import java.io.File;

/**
 * Asks where a new avatar comes from: the camera, which writes the photo to the given file, or
 * the gallery. The screen gets the result in onActivityResult under REQUEST_CAMERA or
 * REQUEST_GALLERY and turns it into the avatar file.
 */
public class AvatarPickerDialog {

    public static final int REQUEST_CAMERA = 201;
    public static final int REQUEST_GALLERY = 405;

    private AvatarPickerDialog() {
    }

    public static AlertDialog show(final Activity activity, final File avatarFile) {
        return show(activity, new Starter() {
            @Override
            public void start(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        }, avatarFile);
    }

    public static AlertDialog show(final Fragment fragment, final File avatarFile) {
        return show(fragment.getActivity(), new Starter() {
            @Override
            public void start(Intent intent, int requestCode) {
                fragment.startActivityForResult(intent, requestCode);
            }
        }, avatarFile);
    }

    interface Starter {
        void start(Intent intent, int requestCode);
    }

    private static AlertDialog show(final Context context, final Starter starter, final File avatarFile) {
        return show(context, starter, avatarFile, context.getString(R.string.avatar_picker_title), REQUEST_CAMERA, REQUEST_GALLERY);
    }

    /** The camera writes its photo to photoFile; each choice starts its activity under its request code. */
    static AlertDialog show(final Context context, final Starter starter, final File photoFile, CharSequence title,
                            final int cameraRequest, final int galleryRequest) {
        String[] items = {context.getString(R.string.avatar_picker_camera), context.getString(R.string.avatar_picker_gallery)};
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            starter.start(IntentUtils.takePictureUseSystemCamera(context, photoFile), cameraRequest);
                        } else {
                            starter.start(IntentUtils.choosePictureInSystemGallery(), galleryRequest);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

/*
 * Builds intents for taking a photo with the system camera and for picking an image from the
 * gallery. The camera intent carries the output location for the photo. On Android N and later
 * that location is a FileProvider content URI with read permission granted; on older versions it
 * is a plain file URI.
 */
package com.solsator.fitzero.common.util.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class IntentUtils {

    /**
     * 使用系统相机拍照。
     */
    public static Intent takePictureUseSystemCamera(Context context, File takeResultFile) {
        Intent intent = new Intent();

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 设置临时访问授权。
            // The authority is the package name plus ".fileprovider", which must match a
            // FileProvider declared in the manifest. Without a matching provider, getUriForFile
            // fails.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", takeResultFile);
        } else {
            uri = Uri.parse("file://" + takeResultFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        return intent;
    }

    /**
     * 使用系统相册进行图片选取
     */
    public static Intent choosePictureInSystemGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        return intent;
    }
}

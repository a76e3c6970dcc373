/*
 * Turns a filesystem path into a file URI by wrapping it in a File.
 */
package com.solsator.fitzero.common.util.api;

import android.net.Uri;

import java.io.File;

public final class UriUtils {

    private UriUtils() {

    }

    public static Uri parseUriWithFilePath(String path){
        File file = new File(path);
        return Uri.fromFile(file);
    }

}

package com.solsator.fitzero.common.util;

import android.net.Uri;

import java.io.File;

public class UriUtils {
    /**
     * Produces a file-scheme Uri, and the path is not checked for existence.
     */
    public static Uri parseUriWithFilePath(String filePath) {
        File file = new File(filePath);
        return Uri.fromFile(file);
    }
}

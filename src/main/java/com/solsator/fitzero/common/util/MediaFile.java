package com.solsator.fitzero.common.util;

import android.content.ContentResolver;

import java.io.File;
import java.io.IOException;

/**
 * A file or folder on external storage, made through the content resolver's owner (the app).
 */
public class MediaFile {

    private final ContentResolver mContentResolver;
    private final File mFile;

    public MediaFile(ContentResolver contentResolver, File file) {
        mContentResolver = contentResolver;
        mFile = file;
    }

    /** Makes the folder with its parents; true when it exists afterwards. */
    public boolean mkdir() throws IOException {
        if (mFile.isDirectory()) {
            return true;
        }
        if (!mFile.mkdirs() && !mFile.isDirectory()) {
            throw new IOException("Cannot make " + mFile);
        }
        return true;
    }
}

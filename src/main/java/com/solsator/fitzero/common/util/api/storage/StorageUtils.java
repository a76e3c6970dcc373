package com.solsator.fitzero.common.util.api.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sizes of a storage volume, and the volumes this device has: the primary one first, then each
 * removable one the app has a folder on.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    public static long getAvailableSize(String path) {
        if (path == null || !new File(path).exists()) {
            return 0;
        }
        return new StatFs(path).getAvailableBytes();
    }

    public static long getTotalSize(String path) {
        if (path == null || !new File(path).exists()) {
            return 0;
        }
        return new StatFs(path).getTotalBytes();
    }

    public static List<Storage> getStorageData(Context context) {
        List<Storage> storages = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 0; dirs != null && i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            // The volume root is the part before "/Android/data/".
            String path = dirs[i].getAbsolutePath();
            int appPart = path.indexOf("/Android/data/");
            Storage storage = new Storage();
            storage.setPath(appPart > 0 ? path.substring(0, appPart) : path);
            storage.setMounted(Environment.getExternalStorageState(dirs[i]));
            storage.setRemovable(i > 0);
            storage.setTotalSize(getTotalSize(storage.getPath()));
            storage.setAvailableSize(getAvailableSize(storage.getPath()));
            storages.add(storage);
        }
        return storages;
    }
}

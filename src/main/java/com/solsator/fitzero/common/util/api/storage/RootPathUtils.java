/*
 * Resolves the app's storage roots: its own folder on primary external storage, the matching
 * folder on a second storage volume, and the private data folder as a fallback. The availability
 * checks and the size texts all go through getDefaultRootPath or getExternalRootPath, so each call
 * asks the platform and StorageUtils again rather than caching a result.
 */
package com.solsator.fitzero.common.util.api.storage;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.solsator.fitzero.common.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 内部或外部存储的根目录
 */
public final class RootPathUtils {

    private RootPathUtils() {

    }

    /**
     * 判断内部存储
     */
    public static boolean isInternalStorageAvailable(Context context) {
        // True whenever the platform hands back an app external files directory, which
        // getExternalFilesDir reports as null while shared storage is unavailable.
        return getDefaultRootPath(context) != null;
    }

    /**
     * 判断外部存储
     */
    public static boolean isExternalStorageAvailable(Context context) {
        return getExternalRootPath(context) != null;
    }

    /**
     * 返回内部存储的空闲空间和总空间, 格式为空闲空间/总空间
     */
    public static String getInternalStorageSizeFormatted(Context context) {
        String internalStoragePath = getDefaultRootPath(context);
        // A null path from getDefaultRootPath lands here, so an unavailable volume yields the
        // fixed text 0MB instead of a free/total pair.
        if (TextUtils.isEmpty(internalStoragePath)) {
            return "0MB";
        }
        long freeInternalSpace = StorageUtils.getAvailableSize(internalStoragePath);
        long totalInternalSpace = StorageUtils.getTotalSize(internalStoragePath);
        return getFreeSpaceAndTotalSpaceText(context, freeInternalSpace, totalInternalSpace);
    }

    /**
     * 返回外部存储的空闲空间和总空间, 格式为空闲空间/总空间
     */
    public static String getExternalStorageSizeFormatted(Context context) {
        String externalStoragePath = getExternalRootPath(context);
        if (TextUtils.isEmpty(externalStoragePath)) {
            return "0MB";
        }
        long freeExternalSpace = StorageUtils.getAvailableSize(externalStoragePath);
        long totalExternalSpace = StorageUtils.getTotalSize(externalStoragePath);
        return getFreeSpaceAndTotalSpaceText(context, freeExternalSpace, totalExternalSpace);
    }

    /**
     * 构造"空闲空间/总空间"的文本
     */
    private static String getFreeSpaceAndTotalSpaceText(Context context, long freeSpace, long totalSpace) {
        // Free space comes first and total second, so formatted values A and B give A/B; the unit
        // text is whatever FileUtils.getFileSizeFormatted produces.
        return String.format("%s/%s",
            FileUtils.getFileSizeFormatted(context, freeSpace),
            FileUtils.getFileSizeFormatted(context, totalSpace));
    }

    /**
     * 默认存储目录路径, 不可用时返回应用私有数据目录路径
     *
     * @return 返回的字符串没有尾部斜杠
     */
    public static String getDefaultOrAppDataRootPath(Context context) {
        String path = getDefaultRootPath(context);
        if (path == null) {
            path = getAppDataRootPath(context);
        }
        return path;
    }

    /**
     * 默认存储目录路径, 即 getExternalFilesDir() 的上一级目录
     *
     * @return 目录不可用时返回 null, 返回的字符串没有尾部斜杠
     */
    public static String getDefaultRootPath(Context context) {
        // An empty type asks for the base external files directory, and its parent is taken only
        // when that directory exists.
        File externalFilesDir = context.getExternalFilesDir("");
        return externalFilesDir != null ? externalFilesDir.getParentFile().getAbsolutePath() : null;
    }

    /**
     * 应用私有数据目录路径, 即 getFilesDir() 的上一级目录. 类似: /data/data/&lt;包名&gt;
     */
    public static String getAppDataRootPath(Context context) {
        return context.getFilesDir().getParentFile().getAbsolutePath();
    }

    /**
     * 获取外部存储的基本路径.
     * 比如, getDefaultRootPath() 获取到的路径为 /storage/emulated/0/Android/data/&lt;包名&gt;
     * StorageUtils.getStorageData()[0] 获取到的路径为 /storage/emulated/0/
     * StorageUtils.getStorageData()[1] 获取到的路径为 /storage/sdcard1/
     * Environment.getExternalStorageDirectory() 方法获取到的路径为 /storage/emulated/0/
     */
    public static String getExternalRootPath(Context context) {
        List<Storage> storageData = StorageUtils.getStorageData(context);
        File externalFilesDir = context.getExternalFilesDir("");
        // Index 1 is treated as the second volume, so at least two storage entries are required;
        // fewer entries, or no app external directory, gives null.
        if (storageData == null || storageData.isEmpty() || storageData.size() <= 1 || externalFilesDir == null) {
            return null;
        }
        Storage extSdCardStorage = storageData.get(1);
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // Removing the primary storage path from the app folder path leaves its relative part,
        // e.g. /storage/emulated/0/Android/data/<package> minus /storage/emulated/0 gives
        // /Android/data/<package>, which is appended unchanged to the second storage's path.
        String extSdCardPathAppDataPath = externalFilesDir.getParentFile().getAbsolutePath().replace(externalStorageDirectory.getAbsolutePath(), "");
        return extSdCardStorage.getPath() + extSdCardPathAppDataPath;
    }

}

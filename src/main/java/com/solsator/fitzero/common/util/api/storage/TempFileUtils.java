/*
 * Creates and clears temporary files inside the temp folder supplied by UserSettingsConfig,
 * resolving that folder again on every call.
 */
package com.solsator.fitzero.common.util.api.storage;

import android.content.Context;

import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.util.FileUtils;

import java.io.File;
import java.util.UUID;

public final class TempFileUtils {

  private TempFileUtils() {

  }

  public static File getTempFile(Context context) {
    // A random UUID name makes repeated calls produce distinct files, whereas the named overload
    // maps the same name to the same path.
    String randomFileName = getRandomTempFileName();
    return getTempFile(context, randomFileName);
  }

  public static File getTempFile(Context context, String fileName) {
    File cacheFolderPath = getTempFolderPath(context);
    File targetFile = new File(cacheFolderPath, fileName);
    FileUtils.createNewFile(targetFile);
    return targetFile;
  }

  public static boolean clearAllTempFile(Context context) {
    File cacheFolderPath = getTempFolderPath(context);
    // Returns whatever FileUtils.delete reports for the folder itself.
    return FileUtils.delete(cacheFolderPath);
  }

  public static File getTempFolderPath(Context context) {
    return UserSettingsConfig.FolderPathConfig.getTempFolder(context);
  }

  private static String getRandomTempFileName() {
    return UUID.randomUUID().toString();
  }

}

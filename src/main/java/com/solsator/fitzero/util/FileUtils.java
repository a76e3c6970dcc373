/*
 * Gathers file helpers: creating directories, sizing, moving and deleting trees, resolving the
 * app's internal and external folders, preparing temp image files, copying raw resources and
 * streams to disk, and reporting free space. Most path getters pass through checkDirectoryPath,
 * which creates the directory as a side effect, so calling a getter can change the file system.
 * Two preference values are kept here: whether to save photos, and which storage volume to use.
 * The volume index combines with the shared sPackageExternalDirNames segments to form the external
 * directory path.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.solsator.fitzero.global.ResourceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class FileUtils {

    private static final String SAVE_PHOTO_FILE_KEY = "save_photo_file";

    private static final String EXTERNAL_PATH_INDEX = "external_path_index";

    /**
     * Path segments appended under a storage root to form the app's external files folder. The
     * array is built when the class loads, so ResourceUtils must already return the package name
     * by then. setPackageExternalDirNames replaces it for every later call.
     */
    public static String[] sPackageExternalDirNames = {"Android", "data", ResourceUtils.getPackageName(), "files"};

    /**
     * 判断某文件是否存在并且有内容
     */
    public static boolean isNotEmpty(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * 检查目录路径，若不存在，则创建
     */
    public static String checkDirectoryPath(String dirPath) {
        // Null or empty input returns null without touching the disk.
        if (TextUtils.isEmpty(dirPath)) {
            return null;
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The mkdirs result is ignored, so the path is returned even if the directory could
            // not be created; missing parents are created too.
            dir.mkdirs();
        }

        return dirPath;
    }

    /**
     * 取得文件/文件夹大小
     */
    public static long getFileSize(File file) {
        long size = 0;
        // A file adds its length and a directory recurses into its children. A missing path, or a
        // directory whose listFiles returns null, contributes 0.
        if (file.isFile()) {
            size += file.length();
        } else {
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    size += getFileSize(subFile);
                }
            }
        }

        return size;
    }

    /**
     * 移动文件/文件夹
     *
     * @param srcPathName  源文件/文件夹路径
     * @param destPathName 目标文件夹路径
     * @return 是否移动成功
     */
    public static boolean move(String srcPathName, String destPathName) {
        File srcFile = new File(srcPathName);
        boolean result = false;
        // A missing source returns false without touching the destination.
        if (srcFile.exists()) {
            if (srcFile.isFile()) {
                result = moveFile(srcPathName, destPathName);
            } else if (srcFile.isDirectory()) {
                result = moveFolder(srcPathName, destPathName);
            }
        }
        return result;
    }

    /**
     * 移动文件
     *
     * @param srcFileName  源文件路径
     * @param destDirName 目标文件夹路径
     * @return 是否移动成功
     */
    public static boolean moveFile(String srcFileName, String destDirName) {
        boolean result = false;
        File srcFile = new File(srcFileName);
        if (srcFile.exists() && srcFile.isFile()) {
            // destDirName is treated as a directory and created first. The file keeps its own name
            // inside it, so moving a/x.jpg to b yields b/x.jpg.
            checkDirectoryPath(destDirName);

            // renameTo signals failure by returning false instead of throwing, and it does not
            // copy data, so a move it cannot do as a rename returns false.
            result = srcFile.renameTo(new File(destDirName, srcFile.getName()));
        }
        return result;
    }

    /**
     * 移动文件夹
     *
     * @param srcPathName  源文件夹路径
     * @param destDirName 目标文件夹路径
     * @return 是否移动成功
     */
    public static boolean moveFolder(String srcPathName, String destDirName) {
        boolean result = false;
        File srcDir = new File(srcPathName);
        if (srcDir.exists() && srcDir.isDirectory()) {
            checkDirectoryPath(destDirName);

            // Child results are ignored and only the final delete decides the result. That delete
            // succeeds only if every child was moved out, because File.delete refuses a non-empty
            // directory.
            File[] files = srcDir.listFiles();
            for (File srcFile: files) {
                if (srcFile.isFile()) {
                    moveFile(srcFile.getAbsolutePath(), destDirName);
                } else if (srcFile.isDirectory()) {
                    // A subdirectory is moved into destDirName/<its name>, and getFilePath creates
                    // that folder before the recursive call.
                    moveFolder(srcFile.getAbsolutePath(), getFilePath(destDirName, srcFile.getName()));
                }
            }

            result = srcDir.delete();
        }
        return result;
    }


    /**
     * Children are deleted before their directory because File.delete fails on a non-empty one.
     * All delete results are ignored, and a path that is neither file nor directory is left alone.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (File childFile : childFiles) {
                delete(childFile);
            }
            file.delete();
        }
    }

    public static String formatByteToMb(long fileSize) {
        // Divides by 1024 twice and keeps one decimal, so 1572864 bytes gives 1.5M. The decimal
        // mark follows the default locale.
        return String.format(Locale.getDefault(), "%.1fM", fileSize / 1024f / 1024f);
    }

    public static boolean isSavePhotoFile() {
        // Defaults to true when the preference has never been set.
        return PreferencesUtils.getBoolean(SAVE_PHOTO_FILE_KEY, true);
    }

    public static void setSavePhotoFile(boolean isSaved) {
        PreferencesUtils.putBoolean(SAVE_PHOTO_FILE_KEY, isSaved);
    }

    public static int getExternalPathIndex() {
        // Without a stored choice the default is 2 when two storage volumes exist and 1 otherwise.
        // getPackageExternalDirPath() treats 2 as the secondary volume.
        return PreferencesUtils.getInt(EXTERNAL_PATH_INDEX, ExternalHelper.getInstance().hasTwoStorageVolumes() ? 2 : 1);
    }

    public static void setExternalPathIndex(int pathIndex) {
        PreferencesUtils.putInt(EXTERNAL_PATH_INDEX, pathIndex);
    }

    public static void setPackageExternalDirNames(String[] packageExternalDirNames) {
        sPackageExternalDirNames = packageExternalDirNames;
    }

    public static String getPackageExternalDirPath(String parentPathName) {
        // Segments are joined with the platform separator and the result is created as a
        // directory. With the default segments, a root of /sdcard gives
        // /sdcard/Android/data/<package>/files.
        StringBuilder pathNameBuilder = new StringBuilder(parentPathName);
        for (String name : sPackageExternalDirNames) {
            pathNameBuilder.append(File.separator).append(name);
        }
        return checkDirectoryPath(pathNameBuilder.toString());
    }

    public static File getPackageExternalDir(String parentPathName) {
        return new File(getPackageExternalDirPath(parentPathName));
    }

    public static String getPackageExternalDirPath() {
        // The secondary volume is used only when it exists, is available and the stored index is
        // 2; in every other case the primary volume is used.
        boolean useSecondary = ExternalHelper.getInstance().hasTwoStorageVolumes() && ExternalHelper.getInstance().getSecondary().isAvailable();
        String externalDir = useSecondary && getExternalPathIndex() == 2 ? ExternalHelper.getInstance().getSecondary().getFile().getAbsolutePath() : ExternalHelper.getInstance().getPrimary().getFile().getAbsolutePath();
        return checkDirectoryPath(getPackageExternalDirPath(externalDir));
    }

    public static String getInternalFilesDirPath() {
        return checkDirectoryPath(getFilePath(ResourceUtils.getFilesDir().getAbsolutePath(), "Download"));
    }

    public static String getInternalCacheDirPath() {
        return checkDirectoryPath(ResourceUtils.getCacheDir().getAbsolutePath());
    }

    public static String getTempFilePath(String fileName) {
        return String.format("%s/%s", getInternalCacheDirPath(), fileName);
    }

    public static File getTempFile(String fileName) {
        return new File(getTempFilePath(fileName));
    }

    public static String getTempImageFilePath() {
        return getTempFilePath("temp_image.jpg");
    }

    public static File getTempImageFile() {
        return new File(getTempImageFilePath());
    }

    public static File getExternalTempImageFile() {
        // mkdirs on this path creates the Downloads folder and, if nothing exists there yet, a
        // directory with the file's name. The delete then removes that empty directory or an older
        // file, so createNewFile leaves a fresh empty file. An IOException is ignored and the File
        // is still returned.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "solsator_temp_image.jpg");
        if (!file.exists()) {
            file.mkdirs();
        }
        try {
            file.delete();
            file.createNewFile();
        } catch (IOException e) {
        }
        return file;
    }

    public static File getCroppedImageFile() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "solsator_temp_cropped_image.jpg");
        // An existing file is kept with its contents. If creation fails, the error is printed and
        // the File is returned anyway.
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getTempCropFilePath() {
        return getTempFilePath("temp_crop_image.jpg");
    }

    public static File getTempCropFile() {
        return new File(getTempCropFilePath());
    }

    public static String getFilePath(String dirPath, String fileName) {
        // The joined path itself goes through checkDirectoryPath, so it is created as a directory;
        // getFile therefore returns a File naming an existing directory.
        return checkDirectoryPath(String.format("%s/%s", dirPath, fileName));
    }

    public static File getFile(String dirPath, String fileName) {
        return new File(getFilePath(dirPath, fileName));
    }

    public static String getDownloadFilePath(String filePath) {
        // Appends a suffix, so /a/b.jpg becomes /a/b.jpg.download.
        return String.format("%s.download", filePath);
    }

    // 判断存储卡是否能用
    public static boolean isExternalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    //保存到相册
    public static void saveImageToGallery(File file) {
        Context context = ResourceUtils.getContext();
        try {
            // insertImage adds a copy to the media store, and the scanner broadcast asks the
            // system to index the original file as well. A missing file goes to ExceptionUtils
            // instead of being thrown.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file
                    .getAbsolutePath(), file.getName(), null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (FileNotFoundException e) {
            ExceptionUtils.handleException(e);
        }
    }

    public static long getExternalFreeSpace() {
        File packageExternalDir = new File(FileUtils.getPackageExternalDirPath());
        return getFileFreeSpace(packageExternalDir);
    }

    public static long getFileFreeSpace(File file) {
        // Returns 0 unless the file exists, has a positive length and has non-empty paths.
        if (FileUtils.isNotEmpty(file) && !TextUtils.isEmpty(file.getPath())
                && !TextUtils.isEmpty(file.getAbsolutePath())) {
            StatFs statFs = new StatFs(file.getPath());
            // Blocks are widened to long before the multiply, so 1,000,000 blocks of 4096 bytes
            // give 4,096,000,000 instead of overflowing int.
            long blocks = statFs.getAvailableBlocks();
            long blockSize = statFs.getBlockSize();
            return blocks * blockSize;
        }
        return 0;
    }

    /**
     * 保存res/raw中的文件到指定路径
     */
    public static void saveRawFileTospecifiedPath(Context context, int resId, String filePath) throws IOException {
        // The copy is skipped when a file of the same size already exists at filePath. Otherwise
        // the resource stream is copied, and it is closed even if the copy throws.
        if (!checkFileExist(context, resId, filePath)) {
            InputStream inputStream = null;
            try {
                inputStream = context.getApplicationContext().getResources().openRawResource(resId);
                saveInputStreamToFile(inputStream, filePath);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }
    }

    /**
     *检查是否存在，将会检查文件大小，如果文件大小不匹配将报告为不存在
     */
    private static boolean checkFileExist(Context context, int resId, String filePath) {
        File file = new File(filePath);

        if (file.exists()) {
            try {
                long fileSizeLocal = file.length();
                int fileSizeInRaw = getRawFileSize(context, resId);
                // Only sizes are compared, not contents. Any error while reading the resource size
                // reports the file as missing, so it is copied again.
                return fileSizeLocal == fileSizeInRaw;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    public static void saveInputStreamToFile(InputStream inputStream, String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            file.createNewFile();
        }

        FileOutputStream outputStream = null;
        long fileSizeInStream = 0;
        try {
            byte[] buffer = new byte[4096];
            int readBuffSize = 0;
            // FileOutputStream truncates an existing file, so the target ends up holding exactly
            // the stream's bytes. The input stream is left open for the caller to close.
            outputStream = new FileOutputStream(filePath);
            // Reads in 4096-byte chunks until read returns -1, and each pass writes only the bytes
            // it read.
            while ((readBuffSize = inputStream.read(buffer)) != -1) {
                fileSizeInStream += readBuffSize;
                outputStream.write(buffer, 0, readBuffSize);
            }
            outputStream.flush();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }

    }


    public static int getRawFileSize(Context context, int resId) throws Exception {
        InputStream inputStream = context.getResources().openRawResource(resId);
        try {
            // available() serves as the resource's size, and the stream is closed in finally
            // either way.
            return inputStream.available();
        } finally {
            inputStream.close();
        }
    }



}

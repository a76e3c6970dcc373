/*
 * Builds and creates storage paths, moves, sizes and deletes files, copies streams and raw
 * resources to disk, reads and writes text, and saves bitmaps to a public folder and the gallery.
 * Path builders funnel through checkDirectoryPath, which creates the named directory as a side
 * effect, so getting a path usually also makes it exist. The external package path appends
 * sPackageExternalDirNames to a storage root chosen by getStorageVolume, which reads the stored
 * volume index from preferences. Cache helpers for temp, crop and running-trace files only name
 * the file, while the create variants recreate it empty. Many methods print or swallow I/O errors
 * and report through a boolean or empty result, while read and write throw instead.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.util.BitmapUtils;
import com.solsator.fitzero.util.ExceptionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * 文件操作工具类
 */
public class FileUtils {

    /**
     * 目录
     */
    private static final String FOLDER_SAVE_IMAGE = "/solsator/image";
    /**
     * Fixed names for the running-trace pair in the cache directory: createRunningTrace* recreates
     * these files empty and getRunningTrace* only names them, so a create call discards an earlier
     * trace.
     */
    private static final String RUNNING_TRACE_IMAGE_FILENAME = "trace.png";
    private static final String RUNNING_TRACE_JSON_FILENAME = "trace.json";
    /**
     * Path segments appended under a storage root by getPackageExternalDirPath(String); the
     * package name is read once, when this class is first initialised, and
     * setPackageExternalDirNames can replace the whole array.
     */
    public static String[] sPackageExternalDirNames = {"Android", "data", ResourceUtils.getPackageName(), "files"};

    /**
     * 判断文件存在且大小大于0
     *
     * @return 非空为true
     */
    public static boolean isNotEmpty(File file) {
        // getFileFreeSpace relies on this check, so it returns 0 for any file that fails here,
        // including an existing zero-length one.
        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * file存在则直接返回原路径，不存在则新建path对应目录后返回原路径，若path为空字符串，返回null
     * @param path
     * @return
     */
    public static String checkDirectoryPath(String path) {
        // Null and "" both return null without touching the disk.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is ignored: the path is returned even when the directory could
            // not be created, so this value does not tell callers whether creation worked.
            dir.mkdirs();
        }

        return path;
    }

    /**
     * 获取文件总大小
     *
     * @param file
     * @return
     */
    public static long getFileSize(File file) {
        long size = 0;
        if (file.isFile()) {
            size +=+file.length();
        } else {
            File[] subFiles = file.listFiles();
            // listFiles returns null for a missing, unreadable or non-directory path, which adds 0
            // rather than failing; only regular file lengths are summed through the recursion.
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    size += getFileSize(subFile);
                }
            }
        }

        return size;
    }

    /**
     * 移动文件或文件夹
     * @param srcPath 原文件或文件夹路径
     * @param targetPath 移动到目的文件或文件夹路径
     * @return
     */
    public static boolean move(String srcPath, String targetPath) {
        // False when the source does not exist, otherwise the result of moveFile or moveFolder; a
        // file keeps its name inside targetPath, while a folder's contents, not the folder itself,
        // land in targetPath.
        boolean ret = false;
        File srcFile = new File(srcPath);
        if (srcFile.exists()) {
            if (srcFile.isFile()) {
                ret = moveFile(srcPath, targetPath);
            } else if (srcFile.isDirectory()) {
                ret = moveFolder(srcPath, targetPath);
            }
        }

        return ret;
    }

    /**
     * 将源文件移动到目标文件夹下
     * @param srcFilePath
     * @param targetFolderPath
     * @return
     */
    public static boolean moveFile(String srcFilePath, String targetFolderPath) {
        boolean ret = false;
        File srcFile = new File(srcFilePath);
        if (srcFile.exists() && srcFile.isFile()) {
            // The target folder is created first because renameTo does not create missing parents;
            // the file keeps its name, e.g. /a/f.jpg moved to /t becomes /t/f.jpg.
            checkDirectoryPath(targetFolderPath);
            // renameTo reports failure by returning false rather than throwing, and that value is
            // returned as is.
            ret = srcFile.renameTo(new File(targetFolderPath, srcFile.getName()));
        }

        return ret;
    }

    /**
     * 将源文件夹及其内容以及其子文件夹及其内容移动到目标文件夹下
     * @param srcFolderPath
     * @param targetFolderPath
     * @return
     */
    public static boolean moveFolder(String srcFolderPath, String targetFolderPath) {
        boolean ret = false;
        File srcFolder = new File(srcFolderPath);
        if (srcFolder.exists() && srcFolder.isDirectory()) {
            checkDirectoryPath(targetFolderPath);
            File[] subFiles = srcFolder.listFiles();
            // Contents are merged straight into targetFolderPath: moving /a/x to /t puts
            // /a/x/f.txt at /t/f.txt, and subfolder /a/x/y is moved recursively into /t/y, which
            // getFilePath creates.
            for (File subFile : subFiles) {
                if (subFile.isFile()) {
                    // Results of the child moves are ignored; a child that fails to move stays
                    // behind in the source folder.
                    moveFile(subFile.getAbsolutePath(), targetFolderPath);
                } else if (subFile.isDirectory()) {
                    moveFolder(subFile.getAbsolutePath(), getFilePath(targetFolderPath, subFile.getName()));
                }
            }
            // The return value is only whether the emptied source folder could be deleted, which
            // fails if any child was left behind.
            ret = srcFolder.delete();
        }

        return ret;
    }


    /**
     * 删除目录以及其子文件（文件夹）
     * @param file
     */
    public static boolean delete(File file) {
        // Depth-first: children are removed before their parent because a non-empty directory
        // cannot be deleted. Individual failures are ignored; the result tells whether the file
        // is gone.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] contentFiles = file.listFiles();
            if (contentFiles == null || contentFiles.length == 0) {
                file.delete();
            } else {
                for (File subFile : contentFiles) {
                    delete(subFile);
                }
                file.delete();
            }
        }
        // Also true when nothing existed at the path to begin with, since only the absence
        // afterwards is checked.
        return !file.exists();
    }

    /**
     * 把byte类型的大小格式化
     */
    public static String formatByteToMb(long sizeInByte) {
        // Divides by 1024 twice in float, e.g. 1572864 bytes gives 1.5 and prints "1.5M"; the
        // decimal separator follows the default locale.
        return String.format(Locale.getDefault(), "%.1fM", sizeInByte / 1024f / 1024f);
    }

    private static final String SAVE_PHOTO_FILE_KEY = "save_photo_file";
    public static boolean isSavePhotoFile() {
        // Defaults to true when the flag was never set.
        return PreferencesUtils.getExitRemovePreferences().getBoolean(SAVE_PHOTO_FILE_KEY, true);
    }

    public static void setSavePhotoFile(boolean isSave) {
        PreferencesUtils.getExitRemovePreferences().putBoolean(SAVE_PHOTO_FILE_KEY, isSave);
    }

    private static final String EXTERNAL_PATH_INDEX = "external_path_index";
    //1为primary，2为secondary
    public static int getExternalPathIndex() {
        // When no index was stored, the default is 2 if two storage volumes exist, else 1;
        // getStorageVolume still falls back to primary if the secondary is unavailable.
        return PreferencesUtils.getExitRemovePreferences().getInt(EXTERNAL_PATH_INDEX, ExternalHelper.getInstance().hasTwoStorageVolumes() ? 2 : 1);
    }

    public static void setExternalPathIndex(int index) {
        PreferencesUtils.getExitRemovePreferences().putInt(EXTERNAL_PATH_INDEX, index);
    }

    /********************************文件路径 Start**************************************/

    /**
     * 外部存储路径
     *
     * primary: /storage/emulated/0/Android/data/{packageName}/files
     * secondary: /storage/11AB-0E1E/Android/data/{packageName}/files
     */
    public static void setPackageExternalDirNames(String[] defNames) {
        // Replaces the shared array read by every later getPackageExternalDirPath call.
        sPackageExternalDirNames = defNames;
    }

    /**
     * 包目录文件路径
     * primary: /storage/emulated/0/Android/data/{packageName}/files
     *
     * @param rootPath
     * @return
     */
    public static String getPackageExternalDirPath(String rootPath) {
        // Each segment is joined with File.separator, e.g. root "/r" with segments
        // {"Android","data","p","files"} gives "/r/Android/data/p/files", which is then created as
        // a directory.
        StringBuilder sb = new StringBuilder(rootPath);
        for (String str : sPackageExternalDirNames) {
            sb.append(File.separator).append(str);
        }

        return FileUtils.checkDirectoryPath(sb.toString());
    }

    /**
     * 包目录文件夹
     * primary: /storage/emulated/0/Android/data/{packageName}/files
     *
     * @param rootPath
     * @return
     */
    public static File getPackageExternalDir(String rootPath) {
        return new File(getPackageExternalDirPath(rootPath));
    }

    /**
     * 外部存储空间的包目录文件路径
     * primary: /storage/emulated/0/Android/data/{packageName}/files
     * secondary: /storage/11AB-0E1E/Android/data/{packageName}/files
     *
     * @return
     */
    public static String getPackageExternalDirPath() {
        // getStorageVolume decides which root is used; the directory is created on that volume
        // before the path is returned.
        File storage = getStorageVolume();
        return FileUtils.checkDirectoryPath(getPackageExternalDirPath(storage.getAbsolutePath()));
    }

    @NonNull
    private static File getStorageVolume() {
        // The secondary volume is used only when there are two volumes, the secondary is available
        // and the stored index is 2; every other case uses the primary.
        return ExternalHelper.getInstance().hasTwoStorageVolumes()
                && ExternalHelper.getInstance().getSecondary().isAvailable()
                && getExternalPathIndex() == 2 ? ExternalHelper.getInstance().getSecondary().getFile() : ExternalHelper.getInstance().getPrimary().getFile();
    }

    /**
     * 获取内置存储空间目录
     *
     * @return
     */
    public static String getInternalFilesDirPath() {
        // Returns the Download subfolder of the internal files directory, created through
        // getFilePath, not the files directory itself.
        return FileUtils.checkDirectoryPath(getFilePath(ResourceUtils.getFilesDir().getAbsolutePath(), Environment.DIRECTORY_DOWNLOADS));
    }

    /**
     * 获取内置存储空间的cache目录
     *
     * @return
     */
    public static String getInternalCacheDirPath() {
        return FileUtils.checkDirectoryPath(ResourceUtils.getCacheDir().getAbsolutePath());
    }

    /**
     * 获取内置存储空间（Cache目录）的临时文件路径
     * /data/data/{package}/cache/{fileName}
     *
     * @param fileName
     * @return
     */
    public static String getTempFilePath(String fileName) {
        // Only the cache directory is created here, not the named file, e.g. "a.txt" gives
        // "<cache>/a.txt".
        return String.format("%s/%s", FileUtils.getInternalCacheDirPath(), fileName);
    }

    /**
     * 获取内置存储空间（Cache目录）的临时文件
     * /data/data/{package}/cache/{fileName}
     *
     * @param fileName
     * @return
     */
    public static File getTempFile(String fileName) {
        return new File(getTempFilePath(fileName));
    }

    /**
     * 获取内置存储空间Cache目录的临时文件路径
     * /data/data/{package}/cache/temp_image.jpg
     *
     * @return
     */
    public static String getTempImageFilePath() {
        return getTempFilePath("temp_image.jpg");
    }

    /**
     * 获取内置存储空间Cache目录的临时文件
     * /data/data/{package}/cache/temp_image.jpg
     *
     * @return
     */
    public static File getTempImageFile() {
        return new File(getTempImageFilePath());

    }

    public static File getExternalTempImageFile() {
        // Lives in the public Downloads folder rather than the app cache, unlike getTempImageFile.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "solsator_temp_image.jpg");
        if (!file.exists()) {
            // mkdirs makes missing parents and also the file path itself as a directory; the
            // delete below removes that empty directory, or an earlier file, before createNewFile
            // makes a fresh empty file.
            file.mkdirs();
        }

        try {
            file.delete();
            // An IOException is ignored and the File is still returned, so callers get a path
            // whether or not the file was created.
            file.createNewFile();
        } catch (IOException e) {

        }

        return file;
    }

    /**
     * 创建跑步轨迹图片
     *
     * @return
     */
    public static File createRunningTraceImage() {
        return createTempFile(RUNNING_TRACE_IMAGE_FILENAME);
    }

    /**
     * 获取跑步轨迹图片
     */
    public static File getRunningTraceImage() {
        return getTempFile(RUNNING_TRACE_IMAGE_FILENAME);
    }

    /**
     * 创建跑步轨迹文件
     *
     * @return
     */
    public static File createRunningTraceFile() {
        return createTempFile(RUNNING_TRACE_JSON_FILENAME);
    }

    /**
     * 获取原有的跑步轨迹
     * @return
     */
    public static File getRunningTraceFile() {
        return getTempFile(RUNNING_TRACE_JSON_FILENAME);
    }

    /**
     * Same recreate steps as getExternalTempImageFile but in the cache directory: any earlier file
     * of this name is deleted and an empty one created.
     */
    private static File createTempFile(String fileName) {
        File file = getTempFile(fileName);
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

    /**
     * Created only when missing, so earlier cropped content is kept; unlike getTempCropFile it
     * lives in the public Downloads folder.
     */
    public static File getCroppedImageFile() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "solsator_temp_cropped_image.jpg");
        try {
            if(!file.exists()){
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

    /**
     * 获取子文件夹（需要传入已检查的父文件夹路径）
     *
     * @return
     */
    public static String getFilePath(String dirPath, String fileDirName) {
        // The last part is treated as a folder and created, so getFilePath(dir, "img.jpg") makes a
        // directory named img.jpg.
        return FileUtils.checkDirectoryPath(String.format("%s/%s", dirPath, fileDirName));
    }

    /**
     * 获取子文件夹
     *
     * @param dirPath
     * @param fileDirName
     * @return
     */
    public static File getFile(String dirPath, String fileDirName) {
        return new File(getFilePath(dirPath, fileDirName));
    }

    /**
     * 下载文件的目标路径
     *
     * @param filePath
     * @return
     */
    public static String getDownloadFilePath(String filePath) {
        // Appends ".download" to the final path, e.g. "/x/a.zip" becomes "/x/a.zip.download".
        return String.format("%s.download", filePath);
    }

    /********************************文件路径 End**************************************/
    /**
     * 检查外部内存是否有效
     *
     * @return
     */
    public static boolean isExternalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts; a read-only mount reports a different state and yields false.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    public static boolean saveImageToGallery(File file) {
        Context context = ResourceUtils.getContext();
        boolean ret = false;
        try {
            // Inserts the image into MediaStore under the file's name, then broadcasts a scan
            // request for the file; false comes back only on FileNotFoundException, and other
            // exceptions propagate.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ret = true;
        } catch (FileNotFoundException e) {
            ExceptionUtils.handleException(e);
        }

        return ret;
    }

    /** saveImageToGallery, as the post screen calls it. */
    public static void saveImageFileToGallery(Context context, File file) throws FileNotFoundException {
        saveImageToGallery(file);
    }

    /** Writes the bitmap to the file as a JPEG at full quality. */
    public static void saveBitmapToFile(Bitmap bitmap, File file) throws IOException {
        BitmapUtils.bitmapToFile(bitmap, file);
    }

    public static boolean isExist(File file) {
        return file != null && file.exists();
    }

    /**
     * 获取外部储存的可用空间
     *
     * @return 可用空间
     */
    public static long getExternalFreeSpace() {
        File externalFile = new File(FileUtils.getPackageExternalDirPath());
        // Measures the package directory on the volume getStorageVolume selects;
        // getPackageExternalDirPath creates that directory first.
        return getFileFreeSpace(externalFile);
    }


    /**
     * 获取文件的可用空间
     *
     * @return 可用空间
     */
    public static long getFileFreeSpace(File file) {
        long freeSpace = 0;
        // A file failing isNotEmpty gives 0 without any StatFs lookup.
        if (FileUtils.isNotEmpty(file) && !TextUtils.isEmpty(file.getPath()) && !TextUtils.isEmpty(file.getAbsolutePath())) {
            StatFs statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            // Free bytes are block size times available blocks, e.g. 4096 × 1000 gives 4096000.
            freeSpace = blockSize * availableBlocks;
        }

        return freeSpace;
    }

    /**
     * 保存raw文件
     *
     * @param context
     * @param id            raw文件id
     * @param specifiedPath 目标文件路径
     * @throws IOException
     */
    public static void saveRawFileTospecifiedPath(Context context, int id, String specifiedPath) throws IOException {
        // The copy is skipped when a file of the same size as the raw resource already exists at
        // the path; contents are not compared.
        if (checkFileExist(context, id, specifiedPath)) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getApplicationContext().getResources().openRawResource(id);
            saveInputStreamToFile(inputStream, specifiedPath);
        } finally {
            if (inputStream != null) {
                // The input stream is closed here because saveInputStreamToFile leaves it open.
                inputStream.close();
            }
        }
    }

    private static boolean checkFileExist(Context context, int id, String specifiedPath) {
        File existedFile = new File(specifiedPath);
        boolean exist = false;
        if (existedFile.exists()) {
            try {
                // Any exception while reading the resource size counts as not existing, so the
                // copy goes ahead.
                if (existedFile.length() == getRawFileSize(context, id)) {
                    exist = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return exist;
    }

    /**
     * The caller owns inputStream and must close it; only the output stream is closed here.
     */
    public static void saveInputStreamToFile(InputStream inputStream, String specifiedPath) throws IOException {
        int len;
        File outPutFile = new File(specifiedPath);
        if (!outPutFile.exists()) {
            outPutFile.createNewFile();
        }
        FileOutputStream outputStream = null;
        try {
            byte[] buf = new byte[1024 * 4];
            // FileOutputStream truncates an existing file, so it ends up holding only the copied
            // bytes, moved in 4 KB chunks until read returns -1.
            outputStream = new FileOutputStream(specifiedPath);
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
        } finally {
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    public static int getRawFileSize(Context context, int id) throws Exception {
        InputStream inputStream = context.getResources().openRawResource(id);
        try {
            return inputStream.available();
        } finally {
            inputStream.close();
        }
    }

    public static void createNewFile(File file) {
        //如果文件不存在，创建文件
        if (file != null && !file.exists()) {
            // An IOException from createNewFile is ignored, so the file may still be missing on
            // return; an existing file is left untouched.
            try {
                //文件夹会自动创建
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {

            }
        }
    }

    public static File getDownloadBitmapFolder() {
        // Path is <external storage>/solsator/image. File joins the leading "/" of
        // FOLDER_SAVE_IMAGE onto the parent.
        File file = new File(Environment.getExternalStorageDirectory(), FOLDER_SAVE_IMAGE);
        File filePath;
        if (!file.exists()) {
            file.mkdirs();
        }
        filePath = file;

        return filePath;
    }

    public static boolean saveBitmap(Bitmap bitmap, String imageName, boolean isNotifyAlbum) {
        boolean isSaveSuccess = false;
        // Returns false without writing for an empty name or a null or recycled bitmap.
        if (TextUtils.isEmpty(imageName) || bitmap == null || bitmap.isRecycled()) {
            //检查参数
            return false;
        }
        File path = getDownloadBitmapFolder();
        String fileName = imageName;
        // ".jpg" is appended unless already present: "run" becomes "run.jpg" and "a.png" becomes
        // "a.png.jpg".
        if (!imageName.endsWith(FileUtils.SUFFIX_IMAGE_FILE)) {
            fileName += FileUtils.SUFFIX_IMAGE_FILE;
        }

        File destFile = new File(path, fileName);
        try {
            BitmapUtils.bitmapToFile(bitmap, destFile);
            isSaveSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isNotifyAlbum) {
            // When isNotifyAlbum is true, the gallery result replaces the write result, so only
            // the gallery insert decides the return value.
            isSaveSuccess = saveImageToGallery(destFile);
        }

        return isSaveSuccess;
    }

    public static final String SUFFIX_IMAGE_FILE = ".jpg";

    public static String formatFileSize(int fileSize) {
        // The first division is integer, so bytes below a whole KB are dropped: 1572864 gives
        // 1536, then 1.5, printed "1.5" with no unit.
        float fileSizeMb = fileSize / 1024 / 1024f;
        String fileSizeFormat = String.format(Locale.getDefault(), "%.1f", fileSizeMb);
        return fileSizeFormat;
    }

    public static void writeFile(String jsonData, File file) {
        FileWriter fileWriter = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter replaces the file's content using the platform default charset; I/O
            // errors are printed and swallowed, so the caller cannot detect a failed write.
            fileWriter = new FileWriter(file);
            fileWriter.write(jsonData);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFile(File file) {
        if(!file.exists()){
            // Returns "" for a missing file as well as an empty one; on a read error the text read
            // so far is returned.
            return "";
        }
        StringBuilder allText = new StringBuilder();
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            char[] buffer = new char[1024];
            int len = 0;
            while ((len = fileReader.read(buffer)) != -1) {
                allText.append(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return allText.toString();
    }

    /** Reads like readFile for the running screens, which catch an IOException; read errors are thrown. */
    public static String read(File file) throws IOException {
        if (!file.exists()) {
            // A missing file still gives "" rather than an exception; only errors from opening
            // onward are thrown.
            return "";
        }
        StringBuilder allText = new StringBuilder();
        FileReader fileReader = new FileReader(file);
        try {
            char[] buffer = new char[1024];
            int len;
            while ((len = fileReader.read(buffer)) != -1) {
                allText.append(buffer, 0, len);
            }
        } finally {
            // Closed in finally so the reader is released even when read throws.
            fileReader.close();
        }
        return allText.toString();
    }

    /** Writes like writeFile for the running screens, which catch an IOException; write errors are thrown. */
    public static void write(File file, String text) throws IOException {
        // FileWriter creates or overwrites the file but not its parent folders.
        FileWriter fileWriter = new FileWriter(file);
        try {
            fileWriter.write(text);
        } finally {
            fileWriter.close();
        }
    }

    public static long getDirectorySize(File directory) {
        // A null or missing directory gives 0; otherwise the recursive sum from getFileSize.
        return directory == null || !directory.exists() ? 0 : getFileSize(directory);
    }

    /** A size for people to read, e.g. 1572864 gives "1.57 MB". */
    public static String getFileSizeFormatted(Context context, long size) {
        return android.text.format.Formatter.formatFileSize(context, size);
    }

    /** formatByteToMb, as the lesson and offline-map screens call it. */
    public static String getFileSizeMBUnit(long size) {
        // e.g. 1048576 gives "1.0M".
        return formatByteToMb(size);
    }
}

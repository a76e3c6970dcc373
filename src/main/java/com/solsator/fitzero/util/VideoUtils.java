/*
 * Locates, measures and deletes cached category media files, and stores the auto-download
 * preference. A file lives at "<video dir>/<name>.nomedia", where the video dir is "<package
 * external dir>/Download/Videos" on the primary volume. When ExternalHelper reports two volumes, a
 * second video dir exists on the secondary one, and lookups try the primary first.
 * isAllActionFilesExsit remembers successful checks in DOWNLOADED_CATEGODRY. deleteVideoFiles
 * clears that memory and posts a VideoEvent through BusProvider.
 */
package com.solsator.fitzero.util;

import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.common.util.ExternalHelper;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.VideoEvent;
import com.solsator.fitzero.global.AppResources;
import com.solsator.fitzero.service.CategoryDownloadService;

import java.io.File;
import java.util.HashMap;

public class VideoUtils {

    /**
     * %s receives the file name that CommonUtils.getNameByUrl extracts from a resource URL.
     */
    public static final String CDN_FORMAT = "http://resource.cdn.example/%s";

    private static final String IS_AUTO_DOWNLOAD_CATEOGRY = "is_auto_download_category";

    /**
     * Maps a category id to the index the category had when all of its action files were last
     * found present. The map is static, so entries last until cleared.
     */
    private static final HashMap<Long, Integer> DOWNLOADED_CATEGODRY = new HashMap<>();

    public static boolean isAutoDownloadCategory() {
        // Returns true when the preference has never been written.
        return PreferencesUtils.getBoolean(IS_AUTO_DOWNLOAD_CATEOGRY, true);
    }

    public static void setIsAutoDownloadCateogry(boolean autoDownloadCategory) {
        PreferencesUtils.putBoolean(IS_AUTO_DOWNLOAD_CATEOGRY, autoDownloadCategory);
    }

    /**
     * Only the name taken from the URL is kept, so whatever host or path the URL had is replaced
     * by the CDN base.
     */
    public static String getCdnUrl(String url) {
        return String.format(CDN_FORMAT, CommonUtils.getNameByUrl(url));
    }

    /*
     * 把动作的预览视频和视频地址转为 CDN 地址
     */
    public static void addCdnInLesson(LessonActionResult lessonActionResult) {
        // Rewrites both URLs in place on the passed object.
        lessonActionResult.preview_video = getCdnUrl(lessonActionResult.preview_video);
        lessonActionResult.video = getCdnUrl(lessonActionResult.video);
    }

    /**
     * A null category, lesson or action list is ignored. Otherwise the category goes to
     * service.markCompleted, and this method starts nothing itself.
     */
    public static void downloadCategoryActively(CategoryDownloadService service, CategoryResult categoryResult) {
        if (categoryResult == null || categoryResult.lesson == null || categoryResult.lesson.actions == null) {
            return;
        }
        service.markCompleted(categoryResult);
    }

    /**
     * Uses the same null checks as above, but hands the category to service.markReady.
     */
    public static void downloadCategoryAllActions(CategoryDownloadService service, CategoryResult categoryResult) {
        if (categoryResult == null || categoryResult.lesson == null || categoryResult.lesson.actions == null) {
            return;
        }
        service.markReady(categoryResult);
    }

    /**
     * Uses the same null checks again, but hands the category to service.markPending.
     */
    public static void downloadCategorySilently(CategoryDownloadService service, CategoryResult categoryResult) {
        if (categoryResult == null || categoryResult.lesson == null || categoryResult.lesson.actions == null) {
            return;
        }
        service.markPending(categoryResult);
    }

    /**
     * The icon and background image are checked before any action file. An empty URL for either
     * one counts as present, because of isCategoryFileExist.
     */
    public static boolean isAllCategoryFilesExsit(CategoryResult categoryResult) {
        return categoryResult != null
                && categoryResult.lesson != null
                && isCategoryFileExist(categoryResult.icon)
                && isCategoryFileExist(categoryResult.background_image)
                && isAllActionFilesExsit(categoryResult);
    }

    /**
     * A stored entry matches only if its index equals the category's current index, so a category
     * whose index has changed is checked on disk again.
     */
    private static boolean containsDownloadedCategory(CategoryResult categoryResult) {
        return categoryResult != null
                && DOWNLOADED_CATEGODRY.containsKey(categoryResult.id)
                && DOWNLOADED_CATEGODRY.get(categoryResult.id) == categoryResult.index;
    }

    private static void putDownloadedCategory(CategoryResult categoryResult) {
        if (categoryResult == null) {
            return;
        }
        DOWNLOADED_CATEGODRY.put(categoryResult.id, categoryResult.index);
    }

    public static void clearDownloadedCategories() {
        DOWNLOADED_CATEGODRY.clear();
    }

    public static boolean hasUrlFile(String url) {
        return FileUtils.isNotEmpty(VideoUtils.getCategoryFile(url));
    }

    public static boolean isAllActionFilesExsit(CategoryResult categoryResult) {
        return isAllActionFilesExsit(categoryResult, true);
    }

    public static boolean isAllActionFilesExsit(CategoryResult categoryResult, boolean needCache) {
        boolean isAllActionFilesExsit = true;
        // A null category, lesson or action list gives false, and so does an empty action list.
        if (categoryResult == null
                || categoryResult.lesson == null
                || categoryResult.lesson.actions == null
                || categoryResult.lesson.actions.size() == 0) {
            isAllActionFilesExsit = false;
        } else {
            // With needCache true, a category already recorded at its current index counts as
            // complete without touching the disk. With needCache false, every file is checked
            // again.
            if (!needCache || !containsDownloadedCategory(categoryResult)) {
                for (LessonActionResult action : categoryResult.lesson.actions) {
                    if (!VideoUtils.isCategoryFileExist(action.icon)) {
                        isAllActionFilesExsit = false;
                        break;
                    }
                    // Every action needs its icon. Only actions that are not breaks also need a
                    // preview video and a video, and the first missing file ends the scan.
                    if (!action.isBreak()) {
                        if (!VideoUtils.isCategoryFileExist(action.preview_video)) {
                            isAllActionFilesExsit = false;
                            break;
                        }
                        if (!VideoUtils.isCategoryFileExist(action.video)) {
                            isAllActionFilesExsit = false;
                            break;
                        }
                    }
                }
                // Only a full successful pass is recorded, so a later cached check can skip the
                // disk for this category.
                if (isAllActionFilesExsit) {
                    putDownloadedCategory(categoryResult);
                }
            }
        }
        return isAllActionFilesExsit;
    }

    /**
     * A null or empty URL counts as present, so an asset with no URL never keeps a category from
     * being complete.
     */
    public static boolean isCategoryFileExist(String url) {
        return TextUtils.isEmpty(url) || FileUtils.isNotEmpty(VideoUtils.getCategoryFile(url));
    }

    /**
     * Tries the primary volume first. It falls back to the secondary volume only when
     * FileUtils.isNotEmpty rejects the primary file and a secondary dir exists.
     */
    public static File getCategoryFile(String videoUrl) {
        File file = null;
        if (!TextUtils.isEmpty(videoUrl)) {
            file = new File(getVideoFilePath(getPrimaryVideoDirFilePath(), videoUrl));
            if (!FileUtils.isNotEmpty(file)) {
                String secondaryFilePath = getSecondaryVideoDirFilePath();
                if (!TextUtils.isEmpty(secondaryFilePath)) {
                    file = new File(getVideoFilePath(secondaryFilePath, videoUrl));
                }
            }
        }
        // The caller gets a file only when the file finally chosen passes FileUtils.isNotEmpty;
        // otherwise it gets null.
        return FileUtils.isNotEmpty(file) ? file : null;
    }

    public static void deleteVideoFiles() {
        FileUtils.delete(new File(getPrimaryVideoDirFilePath()));
        String secondaryVideoDirFilePath = getSecondaryVideoDirFilePath();
        if (!TextUtils.isEmpty(secondaryVideoDirFilePath)) {
            FileUtils.delete(new File(secondaryVideoDirFilePath));
        }
        // Also removes a "Fitzero" folder at the root of external storage if one exists.
        File primaryDir = new File(Environment.getExternalStorageDirectory(), "Fitzero");
        if (primaryDir.exists()) {
            FileUtils.delete(primaryDir);
        }
        // The memory must be cleared, or cached checks would still report deleted categories as
        // complete.
        clearDownloadedCategories();
        BusProvider.mainThreadPost(new VideoEvent(true));
    }

    public static long getVideoFilesSize() {
        long videoFilesSize = 0;
        // Sums the sizes of both volume dirs as returned by FileUtils.getFileSize.
        videoFilesSize += FileUtils.getFileSize(new File(getPrimaryVideoDirFilePath()));
        String secondaryVideoDirFilePath = getSecondaryVideoDirFilePath();
        if (!TextUtils.isEmpty(secondaryVideoDirFilePath)) {
            videoFilesSize += FileUtils.getFileSize(new File(secondaryVideoDirFilePath));
        }
        return videoFilesSize;
    }

    public static String getVideoFilesSizeString() {
        // Formats the byte count for display using the application context.
        return Formatter.formatFileSize(AppResources.getContext(), getVideoFilesSize());
    }

    public static String getPrimaryVideoDirFilePath() {
        return getVideoDirFilePath(FileUtils.getPackageExternalDirPath(ExternalHelper.getInstance().getPrimary().getFilePath()));
    }

    public static String getSecondaryVideoDirFilePath() {
        // Returns null when only one storage volume exists, which is why callers test the result
        // with TextUtils.isEmpty before use.
        return ExternalHelper.getInstance().hasTwoStorageVolumes() ? getVideoDirFilePath(
                FileUtils.getPackageExternalDirPath(ExternalHelper.getInstance().getSecondary().getFilePath())) : null;
    }

    public static String getVideoDirFilePath(String packageDirPath) {
        // The video dir is always the "Download/Videos" subfolder of the given package dir;
        // FileUtils.checkDirectoryPath then processes that path before it is returned.
        String videoDirFilePath = String.format("%s/Download/Videos", packageDirPath);
        return FileUtils.checkDirectoryPath(videoDirFilePath);
    }

    /**
     * Built from FileUtils.getPackageExternalDirPath() without naming a volume.
     * getVideoFilePath(url) and getVideoDownloadFile use this dir, while lookups search the
     * per-volume dirs.
     */
    public static String getVideoDirFilePath() {
        return getVideoDirFilePath(FileUtils.getPackageExternalDirPath());
    }

    public static File getVideoDirFile() {
        return new File(getVideoDirFilePath(FileUtils.getPackageExternalDirPath()));
    }

    public static String getVideoFilePath(String url) {
        return getVideoFilePath(getVideoDirFilePath(), url);
    }

    public static String getVideoFilePath(String videoDirPath, String url) {
        // Appends ".nomedia" to whatever name getNameByUrl yields, so the same URL maps to the
        // same file name in every video dir.
        return String.format("%s/%s.nomedia", videoDirPath, CommonUtils.getNameByUrl(url));
    }

    public static File getVideoDownloadFile(String url) {
        return new File(getVideoFilePath(getVideoDirFilePath(), url));
    }
}

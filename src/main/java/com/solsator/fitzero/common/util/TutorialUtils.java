/*
 * Gathers helpers for lessons (tutorials): level labels, CDN URL rewriting, and where lesson
 * videos are stored on one or two storage volumes, how big they are and how to delete them. It
 * also keeps preference-backed records of downloaded and enrolled lessons. Downloaded state lives
 * in two places that should agree. One is the files and the downloader's records of them. The
 * other is a preference set of indices for each lesson, where "all" marks the whole lesson.
 * deleteAllDownloadedFiles clears both, together with the in-memory sCheckedCategories cache.
 * Enrolled lessons are stored as lesson id mapped to index, and startTutorialActivity reads this
 * to choose a screen.
 */
package com.solsator.fitzero.common.util;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.solsator.fitzero.bean.LessonActionResult;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.EnrolledTurorialEvent;
import com.solsator.fitzero.data.bean.event.VideoEvent;
import com.solsator.fitzero.data.bean.model.CategoryResult;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.training.fragment.NewLessonDetailFragment;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TutorialUtils {

    /**
     * Only levels 1 to 5 have a label. Level 3, for example, gives "L3 ", then the level-3 label
     * and a trailing space. Any other level returns "" with no "L" prefix.
     */
    public static String getLevelStr(int level) {
        String levelStr = "";
        switch (level) {
            case 1:
                levelStr = "基础";
                break;
            case 2:
                levelStr = "进阶";
                break;
            case 3:
                levelStr = "强化";
                break;
            case 4:
                levelStr = "突破";
                break;
            case 5:
                levelStr = "极限";
                break;
            default:
                return "";
        }
        return String.format("L%s %s ", level, levelStr);
    }

    /**
     * Uses the same labels as getLevelStr, but with a leading space and no level number. Levels
     * outside 1 to 5 give "".
     */
    public static String getLevelDesc(int level) {
        String levelDesc = "";
        switch (level) {
            case 1:
                levelDesc = "基础";
                break;
            case 2:
                levelDesc = "进阶";
                break;
            case 3:
                levelDesc = "强化";
                break;
            case 4:
                levelDesc = "突破";
                break;
            case 5:
                levelDesc = "极限";
                break;
            default:
                return "";
        }
        return String.format(" %s", levelDesc);
    }

    /**
     * The OSS check runs before the Qiniu check. A URL that matches neither is returned unchanged.
     */
    public static String getCdnUrl(String url) {
        if (OssUtils.isOssUrl(url)) {
            url = OssUtils.getCdnUrl(url);
        } else if (QiniuUtils.isQiniuUrl(url)) {
            url = QiniuUtils.getCdnUrl(url);
        }
        return url;
    }

    /**
     * onDownloadSuccess is called only when every URL of the item is recorded as downloaded. An
     * empty URL fails the check, so an item holding one never succeeds. An item with no URLs at
     * all succeeds at once, because the loop never runs.
     */
    public static boolean checkIfDownloaded(DownloadService.DownloadItem item) {
        if (item != null) {
            for (String url : item.getUrls()) {
                if (!isDownloadedFile(url)) {
                    return false;
                }
            }
            item.onDownloadSuccess();
            return true;
        }
        return false;
    }

    /**
     * The old lesson screens' form: onDownloadSuccess runs only when every URL of the callback is
     * downloaded. A null callback returns false.
     */
    public static boolean checkIfDownloaded(DownloadService.DownloadCallback callback) {
        if (callback != null) {
            for (String url : callback.getUrls()) {
                if (!isDownloadedFile(url)) {
                    return false;
                }
            }
            callback.onDownloadSuccess();
            return true;
        }
        return false;
    }

    /**
     * A null or empty URL counts as not downloaded. Any other URL is decided by the downloader's
     * records through DownloadUtils.
     */
    public static boolean isDownloadedFile(String url) {
        return !TextUtils.isEmpty(url) && DownloadUtils.isLessonDownloaded(url);
    }

    /**
     * Returns null when the downloader has no record for the URL, or when its record has no path.
     * The file at that path is not checked for existence.
     */
    public static File getDownloadedFile(String url) {
        File targetFile = null;
        FileDownloadModel model = DownloadUtils.find(url);
        if (model != null && !TextUtils.isEmpty(model.getPath())) {
            targetFile = new File(model.getPath());
        }
        return targetFile;
    }

    /**
     * Deletes the primary video folder, the secondary one when a second volume exists, and a
     * "Fitzero" folder at the external storage root. It then clears the downloaded-index
     * preferences. The cache must be cleared as well; otherwise isAllActionFilesDownloaded with
     * useCache would still report the deleted lessons as complete. Finally a VideoEvent(true) is
     * posted on the main thread.
     */
    public static void deleteAllDownloadedFiles() {
        File file = new File(getPrimaryFileDirPath());
        FileUtils.delete(file);
        String secondaryFileDirPath = getSecondaryFileDirPath();
        if (!TextUtils.isEmpty(secondaryFileDirPath)) {
            file = new File(secondaryFileDirPath);
            FileUtils.delete(file);
        }
        file = new File(Environment.getExternalStorageDirectory(), "Fitzero");
        if (file.exists()) {
            FileUtils.delete(file);
        }
        TutorialUtils.clearDownloadedTutorials(ResourceUtils.getContext());
        sCheckedCategories.clear();
        BusUtils.mainThreadPost(new VideoEvent(true));
    }

    /**
     * Sums the primary and secondary video folders. The "Fitzero" folder that
     * deleteAllDownloadedFiles also removes is not counted.
     */
    public static long getDownloadedFilesSize() {
        long fileSize = 0;
        File primaryFileDir = new File(getPrimaryFileDirPath());
        fileSize += FileUtils.getFileSize(primaryFileDir);
        String secondaryFileDirPath = getSecondaryFileDirPath();
        if (!TextUtils.isEmpty(secondaryFileDirPath)) {
            File secondaryFileDir = new File(secondaryFileDirPath);
            fileSize += FileUtils.getFileSize(secondaryFileDir);
        }
        return fileSize;
    }

    /**
     * The byte count is turned into a readable size string by the platform Formatter, which picks
     * the unit and the locale format.
     */
    public static String getDownloadedFilesSizeString() {
        long fileSize = getDownloadedFilesSize();
        return Formatter.formatFileSize(ResourceUtils.getContext(), fileSize);
    }

    public static String getPrimaryFileDirPath() {
        return getFileDirPath(FileUtils.getPackageExternalDirPath(ExternalHelper.getInstance().getPrimary().getFilePath()));
    }

    /**
     * Returns null when the device has only one storage volume. Callers test for this with
     * TextUtils.isEmpty.
     */
    public static String getSecondaryFileDirPath() {
        if (ExternalHelper.getInstance().hasTwoStorageVolumes()) {
            return getFileDirPath(FileUtils.getPackageExternalDirPath(ExternalHelper.getInstance().getSecondary().getFilePath()));
        }
        return null;
    }

    /**
     * Appends "/Download/Videos/" to the package directory. For example, "/storage/a" becomes
     * "/storage/a/Download/Videos/" before FileUtils.checkDirectoryPath receives it.
     */
    public static String getFileDirPath(String packageExternalDirPath) {
        return FileUtils.checkDirectoryPath(String.format("%s/Download/Videos/", packageExternalDirPath));
    }

    /**
     * Uses FileUtils.getPackageExternalDirPath() with no volume argument, unlike the primary and
     * secondary paths above.
     */
    public static File getFileDir() {
        return new File(getFileDirPath(FileUtils.getPackageExternalDirPath()));
    }

    /**
     * The file name is the text after the URL's last "/" plus ".nomedia", so ".../v/a.mp4" gives
     * "a.mp4.nomedia". A URL with no "/" keeps its whole text, since lastIndexOf returns -1. Any
     * query string stays in the name.
     */
    public static File getDownloadFile(String dirPath, String url) {
        return new File(dirPath, url.substring(url.lastIndexOf("/") + 1) + ".nomedia");
    }

    public static File getDownloadFile(String url) {
        return new File(getFileDir(), url.substring(url.lastIndexOf("/") + 1) + ".nomedia");
    }


    /**
     * Marker stored in a lesson's index set. It makes every index of that lesson count as
     * downloaded.
     */
    public static final String DOWNLOADED_TUTORIAL_ALL = "all";

    /**
     * Each lesson has its own string set, keyed by the lesson id written in decimal.
     */
    private static Set<String> getDownloadedTutorialIndexSet(Context context, long lessonId) {
        return PreferencesUtils.getDownloadedTutorialNamePreferences().getStringSet(String.valueOf(lessonId));
    }

    /**
     * Reads the lesson's set, adds one entry and writes the set back. With isAll, the index is
     * ignored and only the "all" marker is added. Adding an entry that is already there changes
     * nothing.
     */
    public static void addDownloadedTutorials(Context context, long lessonId, int index, boolean isAll) {
        Set<String> downloadedTutorialIndexSet = getDownloadedTutorialIndexSet(context, lessonId);
        downloadedTutorialIndexSet.add(isAll ? DOWNLOADED_TUTORIAL_ALL : String.valueOf(index));

        PreferencesUtils.getDownloadedTutorialNamePreferences().putStringSet(String.valueOf(lessonId), downloadedTutorialIndexSet);
    }

    /**
     * Empty URLs are skipped. Every other URL needs a downloader record, and the (id, index) pair
     * must also be recorded in preferences. Both conditions must hold.
     */
    public static boolean isDownloadedTutorials(CategoryResult result) {
        for (String url : result.getUrls()) {
            if (!TextUtils.isEmpty(url)) {
                if (TutorialUtils.getDownloadedFile(url) == null) {
                    return false;
                }
            }
        }
        return TutorialUtils.isDownloadedTutorials(ResourceUtils.getContext(), result.id, result.index);
    }

    /** The old lesson screens' form of {@link #isDownloadedTutorials(CategoryResult)}. */
    public static boolean isDownloadedTutorials(com.solsator.fitzero.bean.CategoryResult result) {
        for (String url : result.getUrls()) {
            if (!TextUtils.isEmpty(url) && TutorialUtils.getDownloadedFile(url) == null) {
                return false;
            }
        }
        return TutorialUtils.isDownloadedTutorials(ResourceUtils.getContext(), result.id, result.index);
    }

    /**
     * @return True when the tutorial specified by {@code lessonId} {@code index}, or the whole lesson,
     * has been recorded as downloaded.
     */
    public static boolean isDownloadedTutorials(Context context, long lessonId, int index) {
        String indexStr = String.valueOf(index);
        Set<String> downloadedTutorialIndexSet = getDownloadedTutorialIndexSet(context, lessonId);
        return downloadedTutorialIndexSet.contains(indexStr) || downloadedTutorialIndexSet.contains(DOWNLOADED_TUTORIAL_ALL);
    }

    /**
     * True only for the whole-lesson marker. A lesson with single indices recorded still returns
     * false.
     */
    public static boolean isDownloadedTutorialsAll(Context context, long lessonId) {
        return getDownloadedTutorialIndexSet(context, lessonId).contains(DOWNLOADED_TUTORIAL_ALL);
    }

    /**
     * Removes every index recorded for the lesson. The files on disk are left as they are.
     */
    public static void removeDownloadedTutorials(Context context, long lessonId) {
        PreferencesUtils.getDownloadedTutorialNamePreferences().removeKey(String.valueOf(lessonId));
    }

    public static void clearDownloadedTutorials(Context context) {
        PreferencesUtils.getDownloadedTutorialNamePreferences().clearAll();
    }


    /**
     * Replaces the whole store rather than merging into it. When ids repeat, the last index wins
     * because putInt overwrites. The event is posted only for a non-empty list, so setting an
     * empty list clears the store without notice.
     */
    public static void setEnrolledTutorials(Context context, @NonNull List<CategoryResult> enrolledTutorials) {
        PreferencesUtils.getEnrolledTutorialName().clearAll();
        for (CategoryResult result : enrolledTutorials) {
            PreferencesUtils.getEnrolledTutorialName().putInt(String.valueOf(result.id), result.index);
        }
        if (!enrolledTutorials.isEmpty()) {
            BusUtils.mainThreadPost(new EnrolledTurorialEvent());
        }
    }


    public static boolean isLessonV3(long id) {
        return id > 234;
    }


    public static void startTutorialActivity(Context context, long id, String source) {
        startTutorialActivity(context, id, false, source);
    }

    /**
     * An index of 0 or more means the lesson is enrolled, and that index opens the lesson detail.
     * -1 means not enrolled, and the lesson opens by id alone.
     */
    public static void startTutorialActivity(Context context, long id, boolean isToCheckin, String source) {
        int index = TutorialUtils.getEnrolledTutorialIndex(context, id);
        if (index >= 0) {
            showLessonDetail(context, id, index, isToCheckin, source);
        } else {
            NewLessonDetailFragment.openFreeTrainLessonById(context, id, source);
        }
    }

    /**
     * Builds a CategoryResult that holds only the id, the index and train_count set to -1, and
     * passes it to the fragment.
     */
    public static void showLessonDetail(Context context, long id, int index, boolean isToCheckin, String source) {
        CategoryResult lesson = new CategoryResult();
        lesson.id = id;
        lesson.index = index;
        lesson.train_count = -1;

        NewLessonDetailFragment.openFreeTrainLessonWithFlag(context, lesson, isToCheckin, source);
    }

    /**
     * 报名后的课程，-1 表示尚未报名
     */
    public static int getEnrolledTutorialIndex(Context context, long lessonId) {
        return PreferencesUtils.getEnrolledTutorialName().getInt(String.valueOf(lessonId), -1);
    }

    /**
     * 动作下载地址
     */
    public static File getLessonActionDownloadFile(String url) {
        // Action files go in a "slomo_actions" subfolder of the video folder and follow the same
        // naming rule. For example, ".../b.mp4" gives "slomo_actions/b.mp4.nomedia" under
        // getFileDir().
        return new File(getFileDir(), "slomo_actions" + File.separator + url.substring(url.lastIndexOf("/") + 1) + ".nomedia");
    }

    // region The tutorial download service (DownloadTutorialService): one file per url, named as
    // getDownloadFile names it, in the video folder.

    /** Set by no screen yet, so videos of enrolled lessons are fetched on Wi-Fi by default. */
    private static final String KEY_AUTO_DOWNLOAD = "is_auto_download_category";

    /**
     * Returns true when the key has never been stored.
     */
    public static boolean isAutoDownload() {
        return PreferencesUtils.getBoolean(KEY_AUTO_DOWNLOAD, true);
    }

    /** A lesson can be fetched once its actions are known. */
    public static boolean checkAllowDownload(com.solsator.fitzero.bean.CategoryResult category) {
        return category != null && category.lesson != null && category.lesson.actions != null;
    }

    /**
     * Same folder as getFileDir.
     */
    public static File getDirFile() {
        return getFileDir();
    }

    /**
     * Same path as getDownloadFile(url).
     */
    public static File getNomediaFile(String url) {
        return getDownloadFile(url);
    }

    /** An empty url has nothing to fetch, so it counts as downloaded. */
    public static boolean isFileDownloaded(String url) {
        // Looks at the ".nomedia" file on disk, not at the downloader's records that
        // isDownloadedFile uses.
        return TextUtils.isEmpty(url) || FileUtils.isNotEmpty(getNomediaFile(url));
    }

    /** The lesson's icon, background and every action file are on disk. */
    public static boolean isAllFilesDownloaded(com.solsator.fitzero.bean.CategoryResult category) {
        // A null category gives false. The checks stop at the first missing file, and the action
        // check uses the cache.
        return category != null && isFileDownloaded(category.icon)
                && isFileDownloaded(category.background_image)
                && isAllActionFilesDownloaded(category, true);
    }

    /** Lessons whose action files were all found, by id, with the index they were found at. */
    private static final Map<Long, Integer> sCheckedCategories = new HashMap<>();

    /**
     * Every action's icon, and the preview and video of each action that is no break, are on
     * disk. With useCache a lesson found complete before at the same index is not looked at
     * again; a lesson without actions is never complete.
     */
    public static boolean isAllActionFilesDownloaded(com.solsator.fitzero.bean.CategoryResult category, boolean useCache) {
        // The cache lookup comes after this check, so a lesson with no actions is rejected before
        // the cache can report it as complete.
        if (!checkAllowDownload(category) || category.lesson.actions.isEmpty()) {
            return false;
        }
        // A cached entry counts only when it was stored for the lesson's current index. If the
        // index has changed, the files are checked again.
        Integer checkedIndex = sCheckedCategories.get(category.id);
        if (useCache && checkedIndex != null && checkedIndex == category.index) {
            return true;
        }
        // A break action needs only its icon. For example, a break whose icon is on disk passes
        // even with no preview or video. Any other action needs its icon, preview video and video.
        for (LessonActionResult action : category.lesson.actions) {
            if (!isFileDownloaded(action.icon)
                    || !action.isBreak() && (!isFileDownloaded(action.preview_video) || !isFileDownloaded(action.video))) {
                return false;
            }
        }
        // Stored only after every action has passed, so the next useCache call at this index
        // returns early.
        sCheckedCategories.put(category.id, category.index);
        return true;
    }

    // endregion
}

/*
 * Static helpers for tutorial downloads and enrollment. They turn URLs into CDN URLs, and map
 * download URLs to local files with a ".nomedia" suffix under per-volume "Download/Videos"
 * directories, which they can measure or wipe. Two SharedPreferences files hold the state. One
 * maps a tutorial id to the set of downloaded lesson indices or the "all" marker. The other maps
 * an enrolled tutorial id to its current index. Download checks combine DownloadUtils records with
 * that index set, and opening a tutorial reads the enrolled index to choose which detail screen to
 * start.
 */
package com.solsator.fitzero.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.solsator.fitzero.bean.CategoryResult;
import com.solsator.fitzero.bean.event.VideoEvent;
import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.model.event.EnrolledTurorialEvent;
import com.solsator.fitzero.rebirth.ui.fragment.NewLessonDetailFragment;
import com.solsator.fitzero.service.DownloadService;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TutorialUtils {

    /**
     * Levels 1 to 5 give "L<level> <label> " with a trailing space, so level 3 gives "L3 "
     * followed by its label. Any other level returns an empty string, not a partial prefix.
     */
    public static String getLevelStr(int level) {
        String type;
        switch (level) {
            case 1:
                type = "基础";
                break;
            case 2:
                type = "进阶";
                break;
            case 3:
                type = "强化";
                break;
            case 4:
                type = "突破";
                break;
            case 5:
                type = "极限";
                break;
            default:
                return "";
        }

        return String.format("L%s %s ", level, type);
    }

    /**
     * The OSS check runs first, so a URL that matches both gets the OSS mapping; a URL that
     * matches neither comes back unchanged.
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
     * A null callback returns false and is never called back. onDownloadSuccess fires only when
     * every URL of the callback is already downloaded, and an empty list counts as all downloaded.
     * An empty URL in the list makes the result false, because isDownloadedFile rejects it.
     */
    public static boolean checkIfDownloaded(DownloadService.DownloadCallback callback) {
        if (callback != null) {
            List<String> urls = callback.getUrls();
            for (String url : urls) {
                if (!isDownloadedFile(url)) {
                    return false;
                }
            }

            callback.onDownloadSuccess();
            return true;
        }

        return false;
    }

    public static boolean isDownloadedFile(String url) {
        return !TextUtils.isEmpty(url) && DownloadUtils.checkDownloaded(url);
    }

    /**
     * Returns null when DownloadUtils finds no model for the URL or when the model's c() value is
     * empty.
     */
    public static File getDownloadedFile(String url) {
        FileDownloadModel model = DownloadUtils.find(url);
        return model != null && !TextUtils.isEmpty(model.c()) ? new File(model.c()) : null;
    }

    /**
     * Removes both volume directories and a "Fitzero" folder at the external storage root. It then
     * clears the downloaded-index preferences so no tutorial still reads as downloaded, and posts
     * a VideoEvent on the main thread.
     */
    public static void deleteAllDownloadedFiles() {
        FileUtils.delete(new File(getPrimaryFileDirPath()));
        String secondaryFileDirPath = getSecondaryFileDirPath();
        if (!TextUtils.isEmpty(secondaryFileDirPath)) {
            FileUtils.delete(new File(secondaryFileDirPath));
        }

        File dir = new File(Environment.getExternalStorageDirectory(), "Fitzero");
        if (dir.exists()) {
            FileUtils.delete(dir);
        }

        clearDownloadedTutorials(ResourceUtils.getContext());

        BusUtils.mainThreadPost(new VideoEvent(true));
    }

    /**
     * Result is in bytes; the secondary volume is added only when getSecondaryFileDirPath returns
     * a non-empty path.
     */
    public static long getDownloadedFilesSize() {
        long fileSize = FileUtils.getFileSize(new File(getPrimaryFileDirPath()));
        String secondaryFileDirPath = getSecondaryFileDirPath();
        if (!TextUtils.isEmpty(secondaryFileDirPath)) {
            fileSize += FileUtils.getFileSize(new File(secondaryFileDirPath));
        }
        return fileSize;
    }

    public static String getDownloadedFilesSizeString() {
        return Formatter.formatFileSize(ResourceUtils.getContext(), getDownloadedFilesSize());
    }

    public static String getPrimaryFileDirPath() {
        return getFileDirPath(FileUtils.getPackageExternalDirPath(ExternalHelper.getInstance().getPrimary().getFilePath()));
    }

    /**
     * Returns null when ExternalHelper reports a single storage volume, which is why callers test
     * the result with TextUtils.isEmpty.
     */
    public static String getSecondaryFileDirPath() {
        if (ExternalHelper.getInstance().hasTwoStorageVolumes()) {
            return getFileDirPath(FileUtils.getPackageExternalDirPath(ExternalHelper.getInstance().getSecondary().getFilePath()));
        } else {
            return null;
        }
    }

    /**
     * For example "/x" becomes "/x/Download/Videos/" before it passes through checkDirectoryPath.
     */
    public static String getFileDirPath(String externalFilePath) {
        return FileUtils.checkDirectoryPath(String.format("%s/Download/Videos/", externalFilePath));
    }

    /**
     * Uses FileUtils' default package external directory instead of the primary or secondary
     * volume from ExternalHelper.
     */
    public static File getFileDir() {
        return new File(getFileDirPath(FileUtils.getPackageExternalDirPath()));
    }

    /**
     * The name is everything after the last '/', so ".../clip.mp4" becomes "clip.mp4.nomedia". A
     * URL with no '/' keeps its whole text, since lastIndexOf returns -1.
     */
    public static File getDownloadFile(String dir, String url) {
        // 文件名加上.nomedia后缀
        String name = url.substring(url.lastIndexOf("/") + 1);
        return new File(dir, name + ".nomedia");
    }

    public static File getDownloadFile(String url) {
        return new File(getFileDir(), url.substring(url.lastIndexOf("/") + 1) + ".nomedia");
    }

    private static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static final String DOWNLOADED_TUTORIAL_NAME = "downloaded_tutorial_name";

    public static final String DOWNLOADED_TUTORIAL_ALL = "all";

    /**
     * Keyed by the tutorial id as a string; an id with no entry yields a new empty set.
     */
    private static Set<String> getDownloadedTutorialIndexSet(Context context, long id) {
        return getPreferences(context, DOWNLOADED_TUTORIAL_NAME).getStringSet(String.valueOf(id), new HashSet<>());
    }

    public static void addDownloadedTutorials(Context context, long id, int index, boolean all) {
        // Copies the stored set before adding, so the instance that SharedPreferences returned is
        // not changed in place.
        Set<String> set = new HashSet<>(getDownloadedTutorialIndexSet(context, id));
        // With id 12, index 3 and all false, "3" is added under key "12"; a value already present
        // is not duplicated.
        set.add(all ? DOWNLOADED_TUTORIAL_ALL : String.valueOf(index));
        getPreferences(context, DOWNLOADED_TUTORIAL_NAME).edit().putStringSet(String.valueOf(id), set).apply();
    }

    /**
     * Every non-empty URL must have a downloaded file record, and empty URLs are skipped. After
     * that, the stored set must hold the result's index or the "all" marker.
     */
    public static boolean isDownloadedTutorials(CategoryResult categoryResult) {
        List<String> urls = categoryResult.getUrls();
        for (String url : urls) {
            if (!TextUtils.isEmpty(url) && getDownloadedFile(url) == null) {
                return false;
            }
        }
        return isDownloadedTutorials(ResourceUtils.getContext(), categoryResult.id, categoryResult.index);
    }

    public static boolean isDownloadedTutorials(Context context, long id, int index) {
        String i = String.valueOf(index);
        Set<String> set = getDownloadedTutorialIndexSet(context, id);
        // The "all" marker counts as downloaded for every index of the tutorial.
        return set.contains(i) || set.contains(DOWNLOADED_TUTORIAL_ALL);
    }

    public static boolean isDownloadedTutorialsAll(Context context, long id) {
        return getDownloadedTutorialIndexSet(context, id).contains(DOWNLOADED_TUTORIAL_ALL);
    }

    public static void removeDownloadedTutorials(Context context, long id) {
        getPreferences(context, DOWNLOADED_TUTORIAL_NAME).edit().remove(String.valueOf(id)).apply();
    }

    public static void clearDownloadedTutorials(Context context) {
        // commit writes synchronously, so the cleared state is saved before
        // deleteAllDownloadedFiles posts its event.
        getPreferences(context, DOWNLOADED_TUTORIAL_NAME).edit().clear().commit();
    }

    private static final String ENROLLED_TUTORIAL_NAME = "enrolled_tutorial_name";

    /**
     * Clears and refills in one editor, so any enrolled id missing from the list is dropped. Each
     * remaining id maps to its current index.
     */
    public static void setEnrolledTutorials(Context context, @NonNull List<CategoryResult> tutorials) {
        SharedPreferences.Editor edit = getPreferences(context, ENROLLED_TUTORIAL_NAME).edit();
        edit.clear();
        for (CategoryResult result : tutorials) {
            edit.putInt(String.valueOf(result.id), result.index);
        }

        edit.apply();
        // An empty list still wipes the stored enrollments but posts no EnrolledTurorialEvent.
        if (!tutorials.isEmpty()) {
            // 通知已报名的课程有更新
            BusUtils.mainThreadPost(new EnrolledTurorialEvent());
        }
    }

    /**
     * -1 means not enrolled; startTutorialActivity relies on this value.
     */
    public static int getEnrolledTutorialIndex(Context context, long id) {
        return getPreferences(context, ENROLLED_TUTORIAL_NAME).getInt(String.valueOf(id), -1);
    }

    public static boolean isLessonV3(long tid) {
        return tid > 234;
    }

    public static void startTutorialActivity(Context context, long id, String from) {
        startTutorialActivity(context, id, false, from);
    }

    /**
     * An enrolled tutorial (index >= 0) opens its detail screen at the stored index. Otherwise the
     * screen opens by id alone, and startExercise is ignored.
     */
    public static void startTutorialActivity(Context context, long id, boolean startExercise, String from) {
        int index = getEnrolledTutorialIndex(context, id);
        if (index >= 0) {
            showLessonDetail(context, id, index, startExercise, from);
        } else {
            NewLessonDetailFragment.start(context, id, from);
        }
    }

    public static void showLessonDetail(Context context, long id, int index, boolean startExercise, String from) {
        // Builds a CategoryResult that carries only id and index.
        CategoryResult result = new CategoryResult();
        result.id = id;
        result.index = index;
        NewLessonDetailFragment.start(context, result, startExercise, from);
    }

    /**
     * Uses the same naming rule as getDownloadFile, but inside a "slomo_actions" subdirectory. For
     * example ".../a.mp4" maps to "<fileDir>/slomo_actions/a.mp4.nomedia".
     */
    public static File getLessonActionDownloadFile(String url) {
        // 文件名加上.nomedia后缀
        String dir = "slomo_actions";
        String name = url.substring(url.lastIndexOf("/") + 1);
        return new File(getFileDir(), dir + File.separator + name+ ".nomedia");
    }
}

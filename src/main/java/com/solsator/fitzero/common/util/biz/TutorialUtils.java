/*
 * Groups lesson helpers around three kinds of local state: downloaded video and slow-motion action
 * files on disk, a preference store of downloaded lesson ids, and a preference store mapping
 * enrolled lesson ids to their train count. Local file names are derived from the last path
 * segment of a URL. A file counts as downloaded only when FileUtils.isNotEmpty accepts it. Bulk
 * changes post bus events on the main thread so lists can refresh. startTutorialActivity reads the
 * enrolled store to seed a Lesson before opening its detail screen.
 */
package com.solsator.fitzero.common.util.biz;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.Formatter;

import com.solsator.fitzero.common.config.LoggedInUser;
import com.solsator.fitzero.common.config.UserSettingsConfig;
import com.solsator.fitzero.common.util.api.BusUtils;
import com.solsator.fitzero.common.util.FileUtils;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;
import com.solsator.fitzero.data.bean.event.EnrolledTurorialEvent;
import com.solsator.fitzero.data.bean.event.VideoEvent;
import com.solsator.fitzero.data.bean.model.Lesson;
import com.solsator.fitzero.data.bean.model.UserResult;
import com.solsator.fitzero.service.DownloadService;
import com.solsator.fitzero.ui.module.main.training.lesson_detail.LessonDetailFragment;

import java.io.File;
import java.util.List;

public class TutorialUtils {

    public static final String HAS_TRAINING_FREE = "HAS_TRAINING_FREE";
    public static final String HAS_TRAINING_PLAN = "HAS_TRAINING_PLAN";

    /**
     * Example: level 3 gives "L3", a space, the level-3 label and a trailing space. A level
     * outside 1 to 5 gets an empty label, so 7 gives "L7" followed by two spaces.
     */
    public static String getLevelStr(int level) {
        return String.format("L%s %s ", level, getLevelDesc(level));
    }

    /**
     * Levels 1 to 5 map to fixed labels. Any other value falls to default and returns the empty
     * string.
     */
    public static String getLevelDesc(int level) {
        String desc = "";
        switch (level) {
            case 1:
                desc = "零基础";
                break;
            case 2:
                desc = "初级";
                break;
            case 3:
                desc = "中级";
                break;
            case 4:
                desc = "高级";
                break;
            case 5:
                desc = "挑战";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * The keys of the download items are the URLs being checked, and the first key without an
     * accepted local file ends the loop with false. A null model gives false. A model with no
     * items gives true, because the loop never runs.
     */
    public static boolean checkIfDownloaded(Context context, DownloadService.DownloadModel downloadModel) {
        if (downloadModel != null) {
            for (String key : downloadModel.getDownloadItems().keySet()) {
                if (!isDownloadedFile(context, key)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    public static boolean isDownloadedFile(Context context, String videoURL) {
        return getDownloadedFile(context, videoURL) != null;
    }

    /**
     * Returns null both when the file is absent and when FileUtils.isNotEmpty rejects it. Callers
     * like isDownloadedFile rely on that null.
     */
    public static File getDownloadedFile(Context context, String videoURL) {
        File file = getDownloadFile(context, videoURL);
        return FileUtils.isNotEmpty(file) ? file : null;
    }

    /**
     * Clears the files and the downloaded-lesson ids together. The event is posted only after both
     * are cleared, so a listener that reloads sees the emptied state.
     */
    public static void deleteAllDownloadedFiles(Context context) {
        File videoFolder = getVideosFolder(context);
        File slomoActionsFolder = getSlomoActionsFolder(context);
        FileUtils.delete(videoFolder);
        FileUtils.delete(slomoActionsFolder);
        clearDownloadedTutorials(context);
        BusUtils.mainThreadPost(new VideoEvent(true));//刷新缓存列表
    }

    private static File getSlomoActionsFolder(Context context) {
        return UserSettingsConfig.FolderPathConfig.getSlomoActionsFolder(context);
    }

    private static File getVideosFolder(Context context) {
        return UserSettingsConfig.FolderPathConfig.getVideosFolder(context);
    }

    /**
     * Sums the bytes of the video folder and the slow-motion action folder.
     * getDownloadedFilesSizeString formats this same total with the platform Formatter.
     */
    public static long getDownloadedFilesSize(Context context) {
        File videoFolder = getVideosFolder(context);
        File slomoActionsFolder = getSlomoActionsFolder(context);
        return FileUtils.getDirectorySize(videoFolder) + FileUtils.getDirectorySize(slomoActionsFolder);
    }

    public static String getDownloadedFilesSizeString(Context context) {
        return Formatter.formatFileSize(context, getDownloadedFilesSize(context));
    }

    /**
     * The name is everything after the last slash plus ".nomedia", so a URL ending in /intro.mp4
     * maps to intro.mp4.nomedia in the videos folder. With no slash, lastIndexOf returns -1 and
     * the whole string is used. Two URLs with the same last segment map to the same file.
     */
    public static File getDownloadFile(Context context, String videoURL) {
        File folder = getVideosFolder(context);
        return new File(folder, videoURL.substring(videoURL.lastIndexOf("/") + 1) + ".nomedia");
    }

    // region Downloaded

    public static void addDownloadedTutorials(Context context, long tutorialId) {
        // Each downloaded lesson is stored as its id in decimal text mapped to true. An absent id
        // reads as false in isDownloadedTutorials.
        PreferencesUtils.getDownloadedLessonPreferences().putBoolean(String.valueOf(tutorialId), true);
    }

    public static void removeDownloadedTutorials(Context context, long tutorialId) {
        PreferencesUtils.getDownloadedLessonPreferences().removeKey(String.valueOf(tutorialId));
    }

    public static boolean isDownloadedTutorials(Context context, long tutorialId) {
        return PreferencesUtils.getDownloadedLessonPreferences().getBoolean(String.valueOf(tutorialId), false);
    }

    public static void clearDownloadedTutorials(Context context) {
        PreferencesUtils.getDownloadedLessonPreferences().clearAll();
    }

    // endregion Downloaded

    // region Enrolling

    public static void setEnrolledTutorials(Context context, @NonNull List<Lesson> enrolledLessons) {
        // Clearing first makes the list the whole enrolled set, so lessons missing from it stop
        // counting as enrolled. Null entries are skipped by addEnrolledLesson. The event is posted
        // only for a non-empty list, so clearing to nothing sends no event.
        PreferencesUtils.getEnrolledTutorialName().clearAll();
        for (Lesson enrolledLesson : enrolledLessons) {
            addEnrolledLesson(enrolledLesson);
        }
        if (!enrolledLessons.isEmpty()) {
            BusUtils.mainThreadPost(new EnrolledTurorialEvent());
        }
    }

    /**
     * Stores the lesson's train count under its id. Any stored value of 0 or more later counts as
     * enrolled.
     */
    public static void addEnrolledLesson(Lesson enrolledLesson) {
        if (enrolledLesson != null) {
            PreferencesUtils.getEnrolledTutorialName().putInt(String.valueOf(enrolledLesson.getId()), enrolledLesson.getTrainCount());
        }
    }

    public static void removeLesson(Lesson lesson) {
        if (lesson != null) {
            PreferencesUtils.getEnrolledTutorialName().removeKey(String.valueOf(lesson.getId()));
        }
    }

    /**
     * Returns -1 when the id is absent, which startTutorialActivity reads as not enrolled.
     */
    public static int getEnrolledLessonTrainCount(Context context, long tutorialId) {
        return PreferencesUtils.getEnrolledTutorialName().getInt(String.valueOf(tutorialId), -1);
    }

    /**
     * A stored negative count is treated the same as an absent id.
     */
    public static boolean isEnrollingLesson(long tutorialId) {
        return (PreferencesUtils.getEnrolledTutorialName().getInt(String.valueOf(tutorialId), -1) >= 0);
    }

    // endregion Enrolling

    public static void startTutorialActivity(Context context, long tutorialId, String jumpFrom) {
        startTutorialActivity(context, tutorialId, false, jumpFrom);
    }

    /**
     * Every lesson gets the id. Only a stored count of 0 or more also sets that count and the
     * enrolling flag; otherwise the detail screen receives a lesson carrying just the id.
     */
    public static void startTutorialActivity(Context context, long tutorialId, boolean autoStart, String jumpFrom) {
        int lastTrainCount = getEnrolledLessonTrainCount(context, tutorialId);
        Lesson lesson = new Lesson();
        lesson.setId(tutorialId);
        if (lastTrainCount >= 0) {
            lesson.setId(tutorialId);
            lesson.setTrainCount(lastTrainCount);
            lesson.setIsEnrolling(true);
        }
        LessonDetailFragment.startLesson(context, lesson, -1, autoStart, jumpFrom);
    }

    /**
     * Uses the same naming rule as getDownloadFile, but inside the slow-motion actions folder.
     */
    public static File getLessonActionDownloadFile(Context context, String url) {
        File folder = getSlomoActionsFolder(context);
        return new File(folder, url.substring(url.lastIndexOf("/") + 1) + ".nomedia");
    }


    /**
     * Both checks return false when no user info is logged in, so callers need no null check.
     */
    public static boolean hasTrainingPlan() {
        UserResult userInfo = LoggedInUser.getUserInfo();
        return userInfo != null && userInfo.hasTrainingPlan();
    }

    public static boolean hasTrainingFree() {
        UserResult userInfo = LoggedInUser.getUserInfo();
        return userInfo != null && userInfo.hasFreeTraining();
    }
}

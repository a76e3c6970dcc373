/*
 * Reads and writes device settings as typed keys in the preferences that are kept across logout,
 * with each nested class grouping one feature. Downloads go under a root folder chosen by
 * FileRootPathConfig. FolderPathConfig builds its named subfolders from that root on every call,
 * so a change of storage takes effect for the next folder asked for.
 */
package com.solsator.fitzero.common.config;

import android.content.Context;

import com.solsator.fitzero.common.util.api.storage.RootPathUtils;
import com.solsator.fitzero.common.util.api.storage.StorageUtils;
import com.solsator.fitzero.common.util.biz.preferences.IPreferences;
import com.solsator.fitzero.common.util.biz.preferences.PreferencesUtils;

import java.io.File;

/**
 * The user's settings on this device. They stay when the user logs out.
 */
public final class UserSettingsConfig {

    private UserSettingsConfig() {
    }

    private static IPreferences prefs() {
        return PreferencesUtils.getExitNotRemovePreferences();
    }

    public static final class PhotoConfig {

        private static final String KEY_SAVE_TO_ALBUM = "save_photo_file_to_album";

        public static boolean isSavePhotoFileToAlbum() {
            // Defaults to true: photos are saved to the album until the user turns this off.
            return prefs().getBoolean(KEY_SAVE_TO_ALBUM, true);
        }

        public static void setSavePhotoFileToAlbum(boolean save) {
            prefs().putBoolean(KEY_SAVE_TO_ALBUM, save);
        }
    }

    /** Where downloads are kept: 1 (or 0, never chosen) the phone, 2 the SD card. */
    public static final class FileRootPathConfig {

        private static final String KEY_STORAGE_TYPE = "user_choose_storage_type";
        public static final int STORAGE_SD_CARD = 2;

        /**
         * The context is not used, and the type is stored as given, with no check that it is 1 or
         * 2.
         */
        public static void saveUserChooseStorageType(Context context, int storageType) {
            prefs().putInt(KEY_STORAGE_TYPE, storageType);
        }

        /** The SD card's app folder when the user chose it and it is there, else the phone's. */
        public static String getRootPath(Context context) {
            // Example: with 2 stored but no card path found (external is null), the phone's path
            // below is returned instead.
            if (prefs().getInt(KEY_STORAGE_TYPE, 0) == STORAGE_SD_CARD) {
                String external = RootPathUtils.getExternalRootPath(context);
                if (external != null) {
                    return external;
                }
            }
            return RootPathUtils.getDefaultOrAppDataRootPath(context);
        }

        public static int getCurrentStorageIndex(Context context, String rootPath) {
            // A path equal to the card's app folder counts as the SD card, whatever was stored.
            if (rootPath != null && rootPath.equals(RootPathUtils.getExternalRootPath(context))) {
                return STORAGE_SD_CARD;
            }
            int stored = prefs().getInt(KEY_STORAGE_TYPE, 0);
            // Otherwise the stored choice decides. With 2 stored but the given path not the card's
            // (for example the card is gone, so getRootPath fell back to the phone), the answer is
            // 1, the phone; 0, the never-chosen default, stays 0.
            return stored == STORAGE_SD_CARD ? 1 : stored;
        }

        public static long getCurrentStorageFreeSpace(Context context) {
            // Measures free space at the root in use right now, so with the card chosen but absent
            // this is the phone's space.
            return StorageUtils.getAvailableSize(getRootPath(context));
        }
    }

    public static final class FolderPathConfig {

        private static File folder(Context context, String name) {
            File folder = new File(FileRootPathConfig.getRootPath(context), name);
            // mkdirs creates the folder and any missing parents; when the folder is already there
            // nothing changes and the same path is returned.
            folder.mkdirs();
            return folder;
        }

        public static File getTempFolder(Context context) {
            return folder(context, "temp");
        }

        public static File getVideosFolder(Context context) {
            return folder(context, "videos");
        }

        public static File getSlomoActionsFolder(Context context) {
            return folder(context, "slomo_actions");
        }

        public static File getSplashFolder(Context context) {
            return folder(context, "splash");
        }
    }

    /** The daily training reminder: on or off, and its time of day (20:00 until changed). */
    public static final class TrainingNoticeConfig {

        private static final String KEY_NEED_NOTIFICATION = "training_need_notification";
        private static final String KEY_HOUR = "training_notify_hour";
        private static final String KEY_MINUTE = "training_notify_minute";

        public static boolean isNeedNotification() {
            // The reminder is on by default, like the step counter notification.
            return prefs().getBoolean(KEY_NEED_NOTIFICATION, true);
        }

        public static void setIsNeedNotification(boolean need) {
            prefs().putBoolean(KEY_NEED_NOTIFICATION, need);
        }

        public static int getNotifyHourOfDay() {
            return prefs().getInt(KEY_HOUR, 20);
        }

        public static int getNotifyMinute() {
            return prefs().getInt(KEY_MINUTE, 0);
        }

        public static void setNotifyTime(int hourOfDay, int minute) {
            // Hour and minute are two separate writes, each stored as given with no range check.
            prefs().putInt(KEY_HOUR, hourOfDay);
            prefs().putInt(KEY_MINUTE, minute);
        }
    }

    public static final class StepCounterConfig {

        private static final String KEY_NOTIFICATION_ENABLE = "step_counter_notification_enable";

        public static boolean isNotificationEnable() {
            return prefs().getBoolean(KEY_NOTIFICATION_ENABLE, true);
        }

        public static void setNotificationEnable(boolean enable) {
            prefs().putBoolean(KEY_NOTIFICATION_ENABLE, enable);
        }
    }
}

/*
 * Describes one splash advertisement and decides whether it may be shown and where its image is
 * loaded from. shouldShow combines a platform check on type, a time window between sd and ed, and
 * a non-empty image. downloadImage fetches the image into the local file named by getImageFile
 * when DownloadUtils does not report it as downloaded. getImageUri then prefers that local file
 * over the remote URL. getImageFile also creates the directory and an empty file on first use.
 */
package com.solsator.fitzero.data.bean.model;

import android.net.Uri;
import android.text.TextUtils;

import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.common.util.DownloadUtils;
import com.solsator.fitzero.util.FrescoUtils;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class AdvertisementResult implements Serializable {

    public static final int TYPE_IOS = 1;
    public static final int TYPE_ANDROID = 2;
    public static final int TYPE_CHANNEL = 3;

    public long id;
    public String image;
    public String splash_name;
    public String uid;
    public String feed_uid;
    public int duration;
    public long sd; // start date in seconds
    public long ed; // end date in seconds
    public String url;
    public int type; // 1 = ios, 2 = android, 3 = channel
    public int click;
    public String channel;
    public String param;
    public String custom;

    public String getName() {
        return splash_name;
    }

    /**
     * A type outside the three constants leaves platformLegal true, so showing is blocked only by
     * the iOS type, a channel mismatch, a time outside the window or an empty image.
     */
    public boolean shouldShow() {
        // platform limit
        boolean platformLegal = true;
        if (type == TYPE_IOS) {
            platformLegal = false;
        } else if (type == TYPE_ANDROID) {
            platformLegal = true;
        } else if (type == TYPE_CHANNEL) {
            // Channel ads show only on a build whose channel, from ResourceUtils.getChannel,
            // equals this ad's channel string.
            platformLegal = ResourceUtils.getChannel().equals(channel);
        }
        // date limit
        boolean dateLegal = false;
        // Dividing by 1000 turns milliseconds into seconds to match sd and ed. Both bounds are
        // exclusive: with sd 100 and ed 200, now 150 passes, but 100 and 200 fail.
        long now = System.currentTimeMillis() / 1000;
        if (sd < now && now < ed) {
            dateLegal = true;
        }
        // image do not exist, do not show
        return platformLegal && dateLegal && !TextUtils.isEmpty(image);
    }

    /**
     * Uses the local file URI when the image is reported downloaded, otherwise the remote image
     * URL.
     */
    public Uri getImageUri() {
        return DownloadUtils.checkDownloaded(image)
                ? FrescoUtils.getFileUri(getImageFile())
                : FrescoUtils.getUrlUri(image);
    }

    public void downloadImage() {
        // Skips the download when the image is already reported downloaded; otherwise the file
        // downloader writes it to the path from getImageFile.
        if (!DownloadUtils.checkDownloaded(image)) {
            FileDownloader.getImpl()
                    .create(image)
                    .setPath(getImageFile().getAbsolutePath())
                    .start();
        }
    }

    public File getImageFile() {
        File file = null;
        // Returns null for a null or empty image. Otherwise the file name is the text after the
        // last slash, so "a/b/c.jpg" gives "c.jpg", and a name with no slash is kept whole because
        // lastIndexOf returns -1.
        if (!TextUtils.isEmpty(image)) {
            file = new File(ResourceUtils.getImageDir(),
                    image.substring(image.lastIndexOf("/") + 1));
            if (!file.exists()) {
                // Creates the parent directories and an empty file; an IOException is swallowed,
                // so the returned File may still not exist.
                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    public boolean isNull() {
        // An id of 0 or an empty image means there is no usable ad.
        return id == 0 || TextUtils.isEmpty(image);
    }
}

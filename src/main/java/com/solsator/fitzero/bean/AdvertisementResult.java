/*
 * Describes one advertisement from the server and decides whether it may be shown now on this
 * Android build. It keeps a local copy of its image and, once that is downloaded, points at the
 * local file instead of the remote address. shouldShow filters on platform, app channel, image
 * presence and the sd–ed time window. getImageFile fixes where the image lives on disk.
 * downloadImage and getImageUri both use that path, so downloads land where the URI later looks.
 * The object also travels as a Parcelable.
 */
package com.solsator.fitzero.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solsator.fitzero.global.ResourceUtils;
import com.solsator.fitzero.rebirth.tool.util.ImageLoader;
import com.solsator.fitzero.util.DownloadUtils;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;

public class AdvertisementResult implements Parcelable {

    public static final int TYPE_IOS = 1;
    public static final int TYPE_ANDROID = 2;
    public static final int TYPE_CHANNEL = 3;

    public AdvertisementResult() {
    }

    /**
     * Returns false for an iOS-only ad. For a channel-targeted ad it returns false unless the
     * app's channel equals the channel field.
     */
    public boolean shouldShow() {
        //判断渠道
        if (type == TYPE_IOS
                || (type == TYPE_CHANNEL && !ResourceUtils.getChannel().equals(channel))) {
            return false;
        }

        if (TextUtils.isEmpty(image)) {
            return false;
        }

        //假如广告已经下线或者未上线
        if (ed < System.currentTimeMillis() / 1000
                || sd > System.currentTimeMillis() / 1000) {
            return false;
        }

        return true;
    }

    /**
     * Uses the local file when DownloadUtils reports the image as downloaded, and otherwise uses
     * the remote image string.
     */
    public Uri getImageUri() {
        return DownloadUtils.checkDownloaded(image) ? ImageLoader.toUri(getImageFile()) : ImageLoader.toUri(image);
    }

    /**
     * Downloads into the same path getImageFile returns. If the image is already downloaded,
     * nothing starts.
     */
    public void downloadImage() {
        if (!DownloadUtils.checkDownloaded(image)) {
            FileDownloader.getImpl().create(image)
                    .setPath(getImageFile().getAbsolutePath())
                    .start();
        }
    }

    /**
     * Returns null for an empty image. Otherwise the file name is the text after the last slash,
     * so "a/b.png" becomes b.png in the image directory. When the file is missing, parent
     * directories and an empty file are created, and any IOException is ignored.
     */
    public File getImageFile() {
        if (TextUtils.isEmpty(image)) {
            return null;
        } else {
            File file = new File(ResourceUtils.getImageDirectory(), image.substring(image.lastIndexOf("/") + 1));
            if (!file.exists()) {
                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException e) {

                }
            }
            return file;
        }

    }

    public long id;
    public String splash_name;
    public int duration;
    public long sd;
    public int click;
    public String image;
    public int type;
    public String channel;
    public String url;
    public long ed;
    public String param;
    public String uid;
    public String feed_uid;
    public String custom;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the private Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.splash_name);
        dest.writeInt(this.duration);
        dest.writeLong(this.sd);
        dest.writeInt(this.click);
        dest.writeString(this.image);
        dest.writeInt(this.type);
        dest.writeString(this.channel);
        dest.writeString(this.url);
        dest.writeLong(this.ed);
        dest.writeString(this.param);
        dest.writeString(this.uid);
        dest.writeString(this.feed_uid);
        dest.writeString(this.custom);
    }

    private AdvertisementResult(Parcel in) {
        this.id = in.readLong();
        this.splash_name = in.readString();
        this.duration = in.readInt();
        this.sd = in.readLong();
        this.click = in.readInt();
        this.image = in.readString();
        this.type = in.readInt();
        this.channel = in.readString();
        this.url = in.readString();
        this.ed = in.readLong();
        this.param = in.readString();
        this.uid = in.readString();
        this.feed_uid = in.readString();
        this.custom = in.readString();
    }

    public static final Creator<AdvertisementResult> CREATOR = new Creator<AdvertisementResult>() {
        @Override
        public AdvertisementResult createFromParcel(Parcel source) {
            return new AdvertisementResult(source);
        }

        @Override
        public AdvertisementResult[] newArray(int size) {
            return new AdvertisementResult[size];
        }
    };
}

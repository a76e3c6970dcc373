/*
 * Immutable, parcelable description of content to share, sent across a Parcel as plain strings.
 * The builder takes bitmaps, writes each one as a JPEG to a fixed temp file in external storage,
 * and keeps only the path. Reading the thumbnail or the image decodes that file and then deletes
 * it, so each stored bitmap can be read only once. A later build overwrites the same temp files.
 * The share type is parceled by ordinal, with -1 for null.
 */
package com.solsator.thirdparty.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.solsator.thirdparty.R;
import com.solsator.thirdparty.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareModel implements Parcelable {

    private final ShareType shareType;
    private final String title;
    private final String summary;
    /**
     * These hold absolute paths of temp JPEG files, not image data. Each is null when no bitmap
     * was given or the write failed.
     */
    private final String thumbFile;
    private final String imageFile;
    private final String imageUrl;
    private final String webUrl;

    private ShareModel(Builder builder) {
        this.shareType = builder.shareType;
        this.title = builder.title;
        this.summary = builder.summary;
        // The bitmaps are written to disk here, at build time, so the model stores only the
        // resulting paths.
        this.thumbFile = builder.thumbFile();
        this.imageFile = builder.imageFile();
        this.imageUrl = builder.imageUrl;
        this.webUrl = builder.webUrl;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageFile() {
        return imageFile;
    }

    /**
     * The thumb temp file is decoded and deleted first. When that yields nothing (no thumb set,
     * the write failed, or it was already read once), the bundled share logo is decoded instead,
     * so callers get a logo rather than a missing thumbnail.
     */
    public Bitmap getThumbBitmap(Context context) {
        Bitmap thumbBitmap = decodeBitmap(thumbFile);
        if (thumbBitmap == null) {
            thumbBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_solsator_share_logo);
        }
        return thumbBitmap;
    }

    /**
     * Unlike the thumbnail, there is no fallback here. This returns null when no image was set,
     * and also on any second call, because decoding deletes the file.
     */
    public Bitmap getImageBitmap() {
        return decodeBitmap(imageFile);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public static class Builder {

        /**
         * These are fixed names in the external storage root, so successive builds overwrite each
         * other's files.
         */
        private static final String TEMP_THUMB_FILE_NAME = "temp_thumb.jpg";
        private static final String TEMP_IMAGE_FILE_NAME = "temp_image.jpg";

        private final ShareType shareType;
        private String title;
        private String summary;

        private Bitmap thumbBitmap;

        private Bitmap imageBitmap;
        private String imageUrl;

        private String webUrl;

        public Builder(ShareType shareType) {
            this.shareType = shareType;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder summary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder thumbBitmap(Bitmap thumbBitmap) {
            this.thumbBitmap = thumbBitmap;
            return this;
        }

        private String thumbFile() {
            // The thumbnail passes through Utils.createSquareBitmap before encoding; the image
            // bitmap below is written as is.
            return encodeBitmap(Utils.createSquareBitmap(thumbBitmap), TEMP_THUMB_FILE_NAME);
        }

        public Builder imageBitmap(Bitmap imageBitmap) {
            this.imageBitmap = imageBitmap;
            return this;
        }

        private String imageFile() {
            return encodeBitmap(imageBitmap, TEMP_IMAGE_FILE_NAME);
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder webUrl(String webUrl) {
            this.webUrl = webUrl;
            return this;
        }

        public ShareModel build() {
            return new ShareModel(this);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored by ordinal, with -1 standing for null. The Parcel constructor must
        // read the fields in exactly this order.
        dest.writeInt(this.shareType == null ? -1 : this.shareType.ordinal());
        dest.writeString(this.title);
        dest.writeString(this.summary);
        dest.writeString(this.thumbFile);
        dest.writeString(this.imageFile);
        dest.writeString(this.imageUrl);
        dest.writeString(this.webUrl);
    }

    protected ShareModel(Parcel in) {
        int tmpShareType = in.readInt();
        // The ordinal is mapped back through values(), which ties parcels to the current
        // declaration order of ShareType.
        this.shareType = tmpShareType == -1 ? null : ShareType.values()[tmpShareType];
        this.title = in.readString();
        this.summary = in.readString();
        this.thumbFile = in.readString();
        this.imageFile = in.readString();
        this.imageUrl = in.readString();
        this.webUrl = in.readString();
    }

    public static final Creator<ShareModel> CREATOR = new Creator<ShareModel>() {
        @Override
        public ShareModel createFromParcel(Parcel source) {
            return new ShareModel(source);
        }

        @Override
        public ShareModel[] newArray(int size) {
            return new ShareModel[size];
        }
    };

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns its absolute path. A null bitmap, or
     * a file that cannot be opened, yields null. The stream is closed whenever it was opened.
     */
    private static String encodeBitmap(Bitmap bitmap, String tmpFileName) {
        String encodeFile = null;
        if (bitmap != null) {
            File tmpFile = new File(Environment.getExternalStorageDirectory(), tmpFileName);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(tmpFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                encodeFile = tmpFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return encodeFile;
    }

    /**
     * Returns null for a null or empty path. Otherwise it decodes the file and deletes it whether
     * or not decoding succeeded, which makes each stored path single-use.
     */
    private static Bitmap decodeBitmap(String encodePath) {
        Bitmap decodeBitmap = null;
        if (!TextUtils.isEmpty(encodePath)) {
            decodeBitmap = BitmapFactory.decodeFile(encodePath);
            new File(encodePath).delete();
        }
        return decodeBitmap;
    }

}

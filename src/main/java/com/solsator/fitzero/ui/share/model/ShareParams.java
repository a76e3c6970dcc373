/*
 * Holds the content for one share action: texts, a link, remote and local image locations, a photo
 * flag and an in-memory bitmap. String fields start as empty strings rather than null.
 */
package com.solsator.fitzero.ui.share.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareParams implements Serializable {
    public String title = "";
    public String summary = "";
    public String shareUrl = "";
    public String imageUrl = "";
    public String imageLocalUrl = "";
    public boolean isSharePhoto = false;
    public Bitmap bitmap;

    /**
     * The bitmap appears through its own string form, not its pixels.
     */
    @Override
    public String toString() {
        return "ShareParams{" +
                "title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", imageLocalUrl='" + imageLocalUrl + '\'' +
                ", bitmap=" + bitmap +
                '}';
    }
}

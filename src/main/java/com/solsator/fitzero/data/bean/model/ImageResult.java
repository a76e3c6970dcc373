/*
 * A Gson-mapped image entry with id, owner ids, image and feed type, plus checks for video and
 * article types.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageResult implements Serializable {

    public long id;
    @SerializedName("msg_type")
    public int msgType;
    public String feed_uid;
    public String image;
    public String uid;

    /**
     * Uses the same codes as the feed wrapper: 15 for video and 13 for article.
     */
    public boolean isVideoType() {
        return msgType == 15;
    }


    public boolean isBlogType() {
        return msgType == 13;
    }

}

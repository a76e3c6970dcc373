/*
 * Media entry read by Gson, with an image, a message type and a feed uid, plus checks that
 * classify the message type.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMediaModel implements Serializable {

    private String image;

    @SerializedName("msg_type")
    private int msgType;

    @SerializedName("feed_uid")
    private String feedUid;

    public UserMediaModel() {

    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getFeedUid() {
        return feedUid;
    }

    public void setFeedUid(String feedUid) {
        this.feedUid = feedUid;
    }

    /**
     * Only msgType 15 counts as video and only 13 as blog; any other value, including the default
     * 0, makes both checks false.
     */
    public boolean isVideoType() {
        return msgType == 15;
    }

    public boolean isBlogType() {
        return msgType == 13;
    }
}

/*
 * Gson model of the user's notification settings. Each switch arrives as an int, and the boolean
 * accessors report true only for the value 1, so 0 or any other number reads as off. Only the
 * global switch and night silence have setters, which write 1 or 0 into the same fields.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 消息提醒接口返回值
 */
public class AlertsReceiveStatus implements Serializable {

    @SerializedName("id")
    private long mId;
    @SerializedName("recv_like_notif")
    private int mReceiveLikeAlert;
    @SerializedName("recv_comment_notif")
    private int mReceiveCommentAlert;
    @SerializedName("recv_relation_notif")
    private int mReceiveRelationAlert;
    @SerializedName("recv_training_notif")
    private int mReceiveTrainingAlert;
    /**
     * Kept as the raw server string; no time parsing happens here.
     */
    @SerializedName("remind_at")
    private String mRemindAt;
    @SerializedName("recv_global_notif")
    private int mReceiveGlobalAlert;
    /**
     * The JSON key is spelled slient_at_night; Gson fills this field only if the annotation
     * matches that key exactly.
     */
    @SerializedName("slient_at_night")
    private int mNightNoDisturb;

    public long getId() {
        return mId;
    }

    public boolean receiveLikeAlert() {
        return mReceiveLikeAlert == 1;
    }

    public boolean receiveCommentAlert() {
        return mReceiveCommentAlert == 1;
    }

    public boolean receiveRelationAlert() {
        return mReceiveRelationAlert == 1;
    }

    public boolean receiveTrainingAlert() {
        return mReceiveTrainingAlert == 1;
    }

    public String getRemindAt() {
        return mRemindAt;
    }

    public boolean receiveGlobalAlert() {
        return mReceiveGlobalAlert == 1;
    }

    public void setGlobalAlertStatus(boolean alert) {
        mReceiveGlobalAlert = alert ? 1 : 0;
    }

    public boolean nightNoDisturb(){
        return mNightNoDisturb == 1;
    }

    public  void setNightNoDisturb(boolean open){
        mNightNoDisturb = open ? 1 : 0;
    }
}

/*
 * Gson wrapper that reads the share_message_training_finish array into a list of share message
 * collections.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareMsgForPunch implements Serializable{
    @SerializedName("share_message_training_finish")
    public ArrayList<ShareMsgCollection> messages;
}

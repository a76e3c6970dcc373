/*
 * Holds the list of share message groups read from the "share_message_training_finish" JSON key.
 */
package com.solsator.fitzero.data.bean.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareMsgForPunch implements Serializable {

    @SerializedName("share_message_training_finish")
    public ArrayList<ShareMsgCollection> messages;

}

/*
 * Holds the list of per-category share message groups read from the "share_message_category" JSON
 * key.
 */
package com.solsator.fitzero.data.bean.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareMsgForCategory implements Serializable {

    @SerializedName("share_message_category")
    public ArrayList<ShareMsgCollection> messages;

}

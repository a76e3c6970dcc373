/*
 * Groups the share messages for one category id, with one ShareMessage for each sharing channel,
 * read by Gson from the keys wx, wx_moments, qzone and weibo.
 */
package com.solsator.fitzero.data.bean.config;

import com.google.gson.annotations.SerializedName;
import com.solsator.fitzero.data.bean.model.ShareMessage;

import java.io.Serializable;

public class ShareMsgCollection implements Serializable {

    @SerializedName("category_id")
    public long categoryId;

    @SerializedName("wx")
    public ShareMessage wechat;

    @SerializedName("wx_moments")
    public ShareMessage wechatMoment;

    @SerializedName("qzone")
    public ShareMessage qzone;

    @SerializedName("weibo")
    public ShareMessage weibo;

}

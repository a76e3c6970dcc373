/*
 * Groups one category id with a share message for each platform. Gson maps the JSON keys qzone,
 * wx, weibo and wx_moments onto these fields, and an absent key leaves its field null.
 */
package com.solsator.fitzero.data.bean.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareMsgCollection implements Serializable{
    @SerializedName("category_id")
    public long categoryId;
    @SerializedName("qzone")
    public ShareMessage qzone;
    @SerializedName("wx")
    public ShareMessage wechat;
    @SerializedName("weibo")
    public ShareMessage weibo;
    @SerializedName("wx_moments")
    public ShareMessage wechatMoment;
}

/*
 * Carries the texts, image link and target link for sharing one item to QQ, Weibo, WeChat chats or
 * WeChat moments, plus an open-type int, and lets that bundle pass between Android components as a
 * Parcelable. The public constructor fills every field at once. writeToParcel and the Parcel
 * constructor then copy the same ten values out and back in one fixed order, and CREATOR uses that
 * constructor to rebuild instances.
 */
package com.solsator.fitzero.rebirth.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
    /**
     * Integer passed through unchanged; nothing in this class checks or interprets its value.
     */
    public int mShareOpenType;
    public String mShareQQTitle;
    public String mShareQQDes;//朋友与qq空间使用
    /**
     * Set from the constructor's shareImageUrl argument, which comes second in the parameter list
     * even though this field is declared after the QQ title and description.
     */
    public String mShareQQImageUrl;

    public String mShareToWeiboDes;//分享内容
    public String mShareToWeixinSessionTitle;//微信聊天描述
    public String mShareToWeixinSessionSubtitle;//微信聊天子描述

    public String mShareToWeixinMomentTitle;//微信朋友圈使用
    public String mShareToWeixinMomentSubtitle;//微信朋友圈子描述
    public String mShareUrl;

    public ShareInfo(int openType ,String shareImageUrl,String shareQQTitle, String shareQQDes, String shareToWeiboDes,
                     String shareToWeixinSessionTitle, String shareToWeixinSessionSubtitle,
                     String shareToWeixinMomentTitle, String shareToWeixinMomentSubtitle, String shareUrl) {
        mShareOpenType = openType;
        mShareQQImageUrl = shareImageUrl;
        mShareQQTitle = shareQQTitle;
        mShareQQDes = shareQQDes;
        mShareToWeiboDes = shareToWeiboDes;
        mShareToWeixinSessionTitle = shareToWeixinSessionTitle;
        mShareToWeixinSessionSubtitle = shareToWeixinSessionSubtitle;
        mShareToWeixinMomentTitle = shareToWeixinMomentTitle;
        mShareToWeixinMomentSubtitle = shareToWeixinMomentSubtitle;
        mShareUrl = shareUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because a Parcel carries no field names; swapping two writeString calls would silently
        // swap those two texts on the receiving side.
        dest.writeInt(this.mShareOpenType);
        dest.writeString(this.mShareQQImageUrl);
        dest.writeString(this.mShareQQTitle);
        dest.writeString(this.mShareQQDes);
        dest.writeString(this.mShareToWeiboDes);
        dest.writeString(this.mShareToWeixinSessionTitle);
        dest.writeString(this.mShareToWeixinSessionSubtitle);
        dest.writeString(this.mShareToWeixinMomentTitle);
        dest.writeString(this.mShareToWeixinMomentSubtitle);
        dest.writeString(this.mShareUrl);
    }

    /**
     * Reads one int and then nine strings; a field written as null comes back as null.
     */
    protected ShareInfo(Parcel in) {
        this.mShareOpenType = in.readInt();
        this.mShareQQImageUrl = in.readString();
        this.mShareQQTitle = in.readString();
        this.mShareQQDes = in.readString();
        this.mShareToWeiboDes = in.readString();
        this.mShareToWeixinSessionTitle = in.readString();
        this.mShareToWeixinSessionSubtitle = in.readString();
        this.mShareToWeixinMomentTitle = in.readString();
        this.mShareToWeixinMomentSubtitle = in.readString();
        this.mShareUrl = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}

/*
 * Holds a certification record parsed from JSON and passed between Android components as a
 * Parcelable. parseData turns a JSON string into an instance using the shared Gson from JsonUtils
 * and the type token from getType. writeToParcel and the private Parcel constructor copy the same
 * twenty fields in one fixed order, and CREATOR relies on that order to rebuild the object.
 * Adding, removing or reordering a field means changing both methods together.
 */
package com.solsator.fitzero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.rebirth.tool.util.JsonUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

public class CertInfoResult implements Parcelable {

    /**
     * Builds a new anonymous TypeToken subclass on each call so Gson can read the class as a
     * runtime Type.
     */
    public static Type getType() {
        return new TypeToken<CertInfoResult>() {
        }.getType();
    }

    public static CertInfoResult parseData(String json) {
        Gson gson = JsonUtils.getGson();
        Type type = getType();
        // For any non-null Gson the instanceof test holds, so the negated branch is skipped and
        // parsing runs through NBSGsonInstrumentation.fromJson with the same Gson, JSON text and
        // type.
        return (CertInfoResult) (!(gson instanceof Gson) ? gson.fromJson(json, type)
                : NBSGsonInstrumentation.fromJson(gson, json, type));
    }

    public long user_id;
    public String name;
    public String phone; //手机号
    public String profile_photo;
    public String verifyinfo;//验证信息
    public String verification;
    public String specialty;
    public String corp;  //认证公司
    public String personprize;//个人标签
    /**
     * The same codes 0 to 4 are named by the KEY_ constants in CertStatusResult.
     */
    public int status; //status 状态0是从来没认证过，1是待审核，2是审核通过，3是拒绝，4是审核通过用户要修改认证资料，也是拒绝，为了区分个人页跳转要改资料还是查看资料
    public long created_at;
    public long updated_at;
    public String number; //编号
    public String image;
    public int verifydate;
    public String city;
    public String region; //大区
    public String wapurl;
    public String qrcodeurl;
    public long numid;

    public CertInfoResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor read for read; writing a long where an
        // int is read would shift every later field.
        dest.writeLong(this.user_id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.profile_photo);
        dest.writeString(this.verifyinfo);
        dest.writeString(this.verification);
        dest.writeString(this.specialty);
        dest.writeString(this.corp);
        dest.writeString(this.personprize);
        dest.writeInt(this.status);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeString(this.number);
        dest.writeString(this.image);
        dest.writeInt(this.verifydate);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.wapurl);
        dest.writeString(this.qrcodeurl);
        dest.writeLong(this.numid);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; instances are built this way only through
     * CREATOR.
     */
    private CertInfoResult(Parcel in) {
        this.user_id = in.readLong();
        this.name = in.readString();
        this.phone = in.readString();
        this.profile_photo = in.readString();
        this.verifyinfo = in.readString();
        this.verification = in.readString();
        this.specialty = in.readString();
        this.corp = in.readString();
        this.personprize = in.readString();
        this.status = in.readInt();
        this.created_at = in.readLong();
        this.updated_at = in.readLong();
        this.number = in.readString();
        this.image = in.readString();
        this.verifydate = in.readInt();
        this.city = in.readString();
        this.region = in.readString();
        this.wapurl = in.readString();
        this.qrcodeurl = in.readString();
        this.numid = in.readLong();
    }

    public static final Parcelable.Creator<CertInfoResult> CREATOR = new Parcelable.Creator<CertInfoResult>() {
        @Override
        public CertInfoResult createFromParcel(Parcel source) {
            return new CertInfoResult(source);
        }

        @Override
        public CertInfoResult[] newArray(int size) {
            return new CertInfoResult[size];
        }
    };
}

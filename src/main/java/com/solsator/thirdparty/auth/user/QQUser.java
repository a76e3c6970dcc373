/*
 * Holds a QQ profile response mapped by Gson and exposes it through the User interface. parse
 * turns the JSON object into a string and maps it onto the fields by their SerializedName keys. It
 * then fills in the access token and open id from the Tencent instance used for the login. The
 * getters reduce the raw fields to the common form: the avatar falls back between two image URLs,
 * and the gender is mapped to MALE or FEMALE.
 */
package com.solsator.thirdparty.auth.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.solsator.thirdparty.util.Utils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class QQUser implements User {

    @SerializedName("ret")
    private int ret;
    @SerializedName("msg")
    private String msg;
    @SerializedName("openid")
    private String openid;
    @SerializedName("is_lost")
    private int isLost;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("gender")
    private String gender;   // 性别("男"或"女")
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("yellow_vip_level")
    private String yellowVipLevel;
    @SerializedName("level")
    private String level;
    @SerializedName("is_yellow_vip")
    private String isYellowVip;
    @SerializedName("vip")
    private String vip;
    @SerializedName("is_yellow_year_vip")
    private String isYellowYearVip;
    @SerializedName("figureurl")
    private String figureurl;
    @SerializedName("figureurl_1")
    private String figureurl1;
    @SerializedName("figureurl_2")
    private String figureurl2;
    @SerializedName("figureurl_qq_1")
    private String figureurlQq1;
    @SerializedName("figureurl_qq_2")
    private String figureurlQq2;

    /**
     * Filled by parse from the Tencent instance rather than taken from the profile response.
     */
    private String accessToken;

    /**
     * Convert JSON Object to {@code QQUser} Object.
     *
     * @param tencent    Tencent 实例.
     * @param jsonObject QQ 获取用户信息返回的 JSON 对象
     * @return {@link QQUser}
     */
    public static QQUser parse(Tencent tencent, JSONObject jsonObject) {
        String jsonString = (jsonObject instanceof JSONObject) ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString() ;
        QQUser user = Utils.fromJson(jsonString, QQUser.class);
        // Both values come from the Tencent instance, so any openid or accessToken value read from
        // the response is overwritten with the login's own values.
        user.accessToken = tencent.getAccessToken();
        user.openid = tencent.getOpenId();
        return user;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getUserId() {
        return openid;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getAvatar() {
        // Example: if figureurl_qq_2 is null or "", the result is figureurl_qq_1; otherwise it is
        // figureurl_qq_2.
        return !TextUtils.isEmpty(figureurlQq2) ? figureurlQq2 : figureurlQq1;
    }

    @Override
    public String getGender() {
        // Only the exact string "男" gives MALE; any other value, including null when the key is
        // missing, gives FEMALE.
        return "男".equals(gender) ? MALE : FEMALE;
    }

    @Override
    public String toString() {
        // The access token is left out of this text.
        return "QQUser{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", figureurlQq1='" + figureurlQq1 + '\'' +
                ", figureurlQq2='" + figureurlQq2 + '\'' +
                '}';
    }
}

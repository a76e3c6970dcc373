/*
 * Ranking entry extending FeedModel with a rank, like count, user profile fields and images. The
 * fields carry no @SerializedName, so Gson mapping matches them by their Java names. The medal
 * type depends only on whether verify is non-empty.
 */
package com.solsator.fitzero.data.bean.model;

import android.text.TextUtils;

import com.solsator.ease.model.FeedModel;

import java.io.Serializable;
import java.util.ArrayList;

public class RankList extends FeedModel implements Serializable {

    public static final int TYPE_VIP = -1;
    public static final int TYPE_DEFAULT = 0;

    /**
     * verify : 认证身份, 勋章类型
     * count : 累计点赞数目
     */
    private int ranking;
    private String verify;
    private int count;
    private String avatar;
    private String username;
    private String uid;
    private ArrayList<ImageResult> images;

    public ArrayList<ImageResult> getImages() {
        return images;
    }

    public int getRanking() {
        return ranking;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVerify() {
        return verify;
    }

    public int getCount() {
        return count;
    }

    public String getUsername() {
        return username;
    }

    public int getMedalType() {
        return getMedalType(verify);
    }

    /**
     * Returns -1 (the value of TYPE_VIP) for any non-empty verify string, and 0 (TYPE_DEFAULT) for
     * null or empty.
     */
    public static int getMedalType(String verify) {
        int medalType = 0;
        if (!TextUtils.isEmpty(verify)) {
            medalType = -1;//认证为-1
        }
        return medalType;
    }

}

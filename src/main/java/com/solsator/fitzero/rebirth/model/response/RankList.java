/*
 * One ranking entry: count, rank, user fields, and a list of feed images. Fields carry no
 * @SerializedName and match the JSON keys by name. The verify string is reduced to a medal type.
 */
package com.solsator.fitzero.rebirth.model.response;

import android.text.TextUtils;

import com.solsator.ease.model.FeedModel;

import java.util.ArrayList;

public class RankList extends FeedModel {
    public static final int TYPE_DEFAULT=0;
    /**
     * Both constants are the only values getMedalType returns.
     */
    public static final int TYPE_VIP=-1;

    /**
     * count :
     * ranking :
     * uid :
     * avatar :
     * images : [{"image":"","feed_uid":""}]
     * verify :
     * username :
     */

    private int count;
    private int ranking;
    private String uid;
    private String avatar;
    private String verify;
    private String username;
    private ArrayList<FeedImageInfo> images;

    public ArrayList<FeedImageInfo> getImages() {
        return images;
    }
    public int getRanking(){
        return ranking;
    }
    public String getUid(){
        return uid;
    }
    public String getAvatar(){
        return avatar;
    }
    public String getVerify(){
        return verify;
    }
    public int getCount(){
        return count;
    }
    public String getUsername(){
        return username;
    }

    public  int getMedalType(){
        return getMedalType(verify);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. verify null or "" gives TYPE_DEFAULT (0), and
     * any non-empty text such as "x" gives TYPE_VIP (-1).
     */
    public static int getMedalType(String verify) {
        return TextUtils.isEmpty(verify)?TYPE_DEFAULT:TYPE_VIP;
    }
}

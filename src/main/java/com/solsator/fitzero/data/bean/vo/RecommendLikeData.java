/*
 * Public fields pairing recommended and liked user lists with their counts and a feed user id.
 */
package com.solsator.fitzero.data.bean.vo;

import com.solsator.fitzero.data.bean.model.UserResult;

import java.util.List;

public class RecommendLikeData {

    public int recommendCount;

    public List<UserResult> recommends;

    public int likeCount;

    public List<UserResult> likes;

    public String feedUid;
}

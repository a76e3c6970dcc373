/*
 * Fetches the tag list by POST to ctag/query, sending a limit of 100 and the caller's gender, then
 * reorders the parsed result before passing it on. onSuccessPreparing keeps only tags whose gender
 * equals the one this request was built with, and it moves the four ids declared as constants to
 * the front.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.bean.CTagResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class CTagQuery extends ApiRequestContent<ArrayList<CTagResult>> {
    /**
     * 易瘦瘦身 male
     */
    public static final long TAG_ID_LOSE_WEIGHT_MALE = 10;

    /**
     * 易瘦瘦身 female
     */
    public static final long TAG_ID_LOSE_WEIGHT_FEMALE = 16;

    /**
     * 斜腹肌训练
     */
    public static final long TAG_ID_OBLIQUE_ABS = 14;

    /**
     * 完美腹肌训练
     */
    public static final long TAG_ID_RIPPED_ABS = 6;

    /**
     * Used twice: it is sent as the gender parameter and compared with each returned tag's gender,
     * so both sides must use the same numbering.
     */
    private final int gender;

    public CTagQuery(int gender) {
        this.gender = gender;
    }

    /**
     * 以上 4 个标签放在列表前面
     */
    @Override
    public ArrayList<CTagResult> onSuccessPreparing(ArrayList<CTagResult> result) {
        // A new list is built, so the list passed in keeps its original order.
        final ArrayList<CTagResult> orderedCTags = new ArrayList<>();
        for (CTagResult ctag : result) {
            // Tags of another gender are dropped even when the server returned them.
            if (ctag.gender == gender) {
                // Each of the four ids is inserted at index 0, so they end up first in reverse
                // order of arrival, while the other tags keep their order. For ids 3, 10, 5, 6 in
                // that order, the output is 6, 10, 3, 5.
                if (ctag.id != TAG_ID_LOSE_WEIGHT_MALE && ctag.id != TAG_ID_LOSE_WEIGHT_FEMALE
                        && ctag.id != TAG_ID_OBLIQUE_ABS && ctag.id != TAG_ID_RIPPED_ABS) {
                    orderedCTags.add(ctag);
                    continue;
                }
                // 在最前面插入以上 4 个标签
                orderedCTags.add(0, ctag);
            }
        }
        return orderedCTags;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "ctag/query";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("limit", String.valueOf(100));
        params.put("gender", String.valueOf(gender));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<CTagResult>>() {
        }.getType();
    }

}

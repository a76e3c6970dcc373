/*
 * Same notification paging as NotificationQuery, narrowed to one category chosen from the nested
 * enum. Offset and since are left out when zero, while the category code is always sent. The reply
 * is a list of NotificationResult.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.model.NotificationResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class NotificationQueryByType extends ApiRequestContent<ArrayList<NotificationResult>> {

    private TYPE mTYPE;
    private long mOffset;
    private long mSince;

    public NotificationQueryByType(TYPE type, long offset, long since) {
        this.mTYPE = type;
        this.mOffset = offset;
        this.mSince = since;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "notification/queryByType_v2";
    }

    @Override
    public void getParams(Map<String, String> params) {
        if (mOffset != 0) {
            params.put("offset", String.valueOf(mOffset));
        }
        if (mSince != 0) {
            params.put("since", String.valueOf(mSince));
        }

        // Always sent. mTYPE is dereferenced here, so a null type fails when the parameters are
        // built.
        params.put("type", mTYPE.getValue());
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<NotificationResult>>() {
        }.getType();
    }

    /**
     * Each constant pairs the string code sent as the type parameter with a display title. The
     * codes run 1, 2, 3, 4 and 6; no constant uses 5.
     */
    public enum TYPE {
        FOLLOW("1", "关注我的"),
        LIKE("2", "赞"),
        COMMENT("3", "评论"),
        REPLY("4", "回复"),
        OFFICAL("6", "官方通知");

        private String value;
        private String title;

        TYPE(String value, String title) {
            this.value = value;
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        /**
         * The local label only; it never goes into the request.
         */
        public String getTitle() {
            return title;
        }
    }
}

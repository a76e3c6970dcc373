/*
 * Asks theme/query by POST for the sticker groups and has the reply parsed as a list of
 * StickerGroupResult; the request takes no constructor input.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.model.StickerGroupResult;
import com.solsator.fitzero.io.net.base.ApiRequestContent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

/**
 * 表情贴纸分组信息
 */
public class ThemeQuery extends ApiRequestContent<ArrayList<StickerGroupResult>> {

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "theme/query";
    }

    @Override
    public void getParams(Map<String, String> params) {
        // The page size is fixed at 100 and no offset is sent, so every call asks for the same
        // page.
        params.put("limit", String.valueOf(100));
    }

    @Override
    public Type getType() {
        return new TypeToken<ArrayList<StickerGroupResult>>(){}.getType();
    }
}

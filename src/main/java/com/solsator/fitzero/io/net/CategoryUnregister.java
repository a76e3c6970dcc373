/*
 * Leaves one category by POST to category/unregister with its id, and on success posts a
 * CategoryEvent with code 3 on the main thread. Unlike CategoryRegister, it logs no tracking
 * event.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.Map;

/***
 * 取消队列 等
 */
public class CategoryUnregister extends ApiRequestContent<Void> {

    private long categoryId;

    public CategoryUnregister(long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "category/unregister";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("id", String.valueOf(categoryId));
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {}.getType();
    }

    @Override
    public long getCacheExpireTime() {
        // Returns -1 in place of a positive lifetime, as CategoryRegister does.
        return -1;
    }

    @Override
    public Void onSuccessPreparing(Void result) {
        // Code 3 sets this apart from CategoryRegister's 2; the Void result passes through.
        BusUtils.mainThreadPost(new CategoryEvent(3));
        return result;
    }
}

/*
 * Enrolls the user in one category by POST to category/register. Building the object logs an
 * all_category_add_click event with the id. A successful reply posts a CategoryEvent with code 2
 * on the main thread for subscribers.
 */
package com.solsator.fitzero.io.net;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.solsator.fitzero.data.bean.event.CategoryEvent;
import com.solsator.fitzero.global.AppConfig;
import com.solsator.fitzero.global.EventTracker;
import com.solsator.fitzero.io.net.base.ApiRequestContent;
import com.solsator.fitzero.common.util.api.BusUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class CategoryRegister extends ApiRequestContent<Void>{

    private long categoryId;

    public CategoryRegister(long categoryId){
        this.categoryId = categoryId;
        // Logging happens at construction, not at send, so each new instance counts as one click
        // whether or not it is ever sent.
        EventTracker.getInstance().onEvent(AppConfig.getContext(),
                "all_category_add_click", categoryId);
    }

    @Override
    public int getRequestMethod() {
        return Request.Method.POST;
    }

    @Override
    public String getRelativeUrl() {
        return "category/register";
    }

    @Override
    public void getParams(Map<String, String> params) {
        params.put("id",String.valueOf(categoryId));
    }

    @Override
    public Type getType() {
        return new TypeToken<Void>() {}.getType();
    }

    @Override
    public long getCacheExpireTime() {
        return -1;
    }

    @Override
    public Void onSuccessPreparing(Void result) {
        // Code 2 here, against 3 in CategoryUnregister, tells listeners the two outcomes apart;
        // the Void result is returned unchanged.
        BusUtils.mainThreadPost(new CategoryEvent(2));
        return result;
    }
}
